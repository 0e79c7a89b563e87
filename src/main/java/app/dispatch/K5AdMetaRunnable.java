/*
 * Runnable that passes a captured k5_2 target and AdMetaInfo to k5_2.A when mode is 0, and to
 * k5_2.y for every other mode. Both references are final and set once in the constructor.
 */
package app.dispatch;

import com.inmobi.ads.AdMetaInfo;
import com.inmobi.media.k5_2;

public final class K5AdMetaRunnable implements Runnable {
    public final AdMetaInfo adMeta;
    public final int mode;
    public final k5_2 target;

    public K5AdMetaRunnable(k5_2 target, AdMetaInfo adMeta, int mode) {
        this.mode = mode;
        this.target = target;
        this.adMeta = adMeta;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int mode = this.mode;
        AdMetaInfo adMeta = this.adMeta;
        k5_2 target = this.target;
        switch (mode) {
            case 0:
                k5_2.A(target, adMeta);
                return;
            // Every nonzero mode reaches this branch.
            default:
                k5_2.y(target, adMeta);
                return;
        }
    }
}
