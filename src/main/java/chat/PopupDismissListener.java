package chat;

import android.widget.PopupWindow;

import com.quadalio.aihomework.views.ModelSelectPopup;

import java.lang.ref.WeakReference;

/**
 * The kind value picks the dismiss behavior. Any value other than 0 lets ModelSelectPopup forget the list it
 * showed, so that it may show again.
 */
public final class PopupDismissListener implements PopupWindow.OnDismissListener {
    public final int kind;

    public PopupDismissListener(int kind) {
        this.kind = kind;
    }

    @Override
    public final void onDismiss() {
        switch (kind) {
            case 0: {
                // Only reads the current popup reference; it is not cleared here.
                WeakReference popupRef = WritingRequirementsPopup.Companion.getCurrentPopup();
                break;
            }
            default:
                // Forgetting the shown list lets the model popup be shown again.
                ModelSelectPopup.INSTANCE.dismiss();
                break;
        }
    }
}
