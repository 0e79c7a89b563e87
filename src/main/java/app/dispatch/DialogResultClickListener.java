/*
 * Dialog click listener in which the mode picks the handler that receives the stored target
 * together with the dialog and the pressed button index. Modes 0 to 2 treat the target as a
 * JsResult, and every other mode treats it as a NativeAdPresenter.
 */
package app.dispatch;

import android.content.DialogInterface;
import android.webkit.JsResult;

import com.inmobi.media.R9;
import com.vungle.ads.internal.presenter.NativeAdPresenter;

public final class DialogResultClickListener implements DialogInterface.OnClickListener {
    public final int mode;
    /**
     * Typed as Object so that one class can carry either target kind. A target that does not match
     * its mode fails with a ClassCastException at click time, not at construction.
     */
    public final Object target;

    public DialogResultClickListener(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialog, int which) {
        int mode = this.mode;
        Object target = this.target;
        switch (mode) {
            case 0:
                R9.b((JsResult) target, dialog, which);
                return;
            case 1:
                R9.c((JsResult) target, dialog, which);
                return;
            case 2:
                R9.a((JsResult) target, dialog, which);
                return;
            default:
                NativeAdPresenter.a((NativeAdPresenter) target, dialog, which);
                return;
        }
    }
}
