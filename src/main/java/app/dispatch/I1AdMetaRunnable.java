/*
 * Runnable that passes a captured i1_2 target and AdMetaInfo to the static i1_2.a when mode is 0,
 * and to i1_2.b for every other mode.
 */
package app.dispatch;

import com.inmobi.ads.AdMetaInfo;
import com.inmobi.media.i1_2;

public final class I1AdMetaRunnable implements Runnable {
    public final AdMetaInfo adMeta;
    public final int mode;
    public final i1_2 target;

    public I1AdMetaRunnable(i1_2 target, AdMetaInfo adMeta, int mode) {
        this.mode = mode;
        this.target = target;
        this.adMeta = adMeta;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int mode = this.mode;
        AdMetaInfo adMeta = this.adMeta;
        i1_2 target = this.target;
        switch (mode) {
            case 0:
                i1_2.a(target, adMeta);
                return;
            // Any mode other than 0 ends here, so adding a mode needs a new case above this one.
            default:
                i1_2.b(target, adMeta);
                return;
        }
    }
}
