/*
 * Runnable that passes a captured Q7 target and AdMetaInfo to Q7.z when mode is 0, and to Q7.A for
 * every other mode. Both references are fixed in the constructor.
 */
package app.dispatch;

import com.inmobi.ads.AdMetaInfo;
import com.inmobi.media.Q7;

public final class Q7AdMetaRunnable implements Runnable {
    public final AdMetaInfo adMeta;
    public final int mode;
    public final Q7 target;

    public Q7AdMetaRunnable(Q7 target, AdMetaInfo adMeta, int mode) {
        this.mode = mode;
        this.target = target;
        this.adMeta = adMeta;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int mode = this.mode;
        AdMetaInfo adMeta = this.adMeta;
        Q7 target = this.target;
        switch (mode) {
            case 0:
                Q7.z(target, adMeta);
                return;
            // Every nonzero mode reaches this branch.
            default:
                Q7.A(target, adMeta);
                return;
        }
    }
}
