package chat;

import android.widget.PopupWindow;

import com.quadalio.aihomework.views.ModelChoosePopup;

import java.lang.ref.WeakReference;

/**
 * The kind value picks the dismiss behavior. Any value other than 0 resets the shown flag of
 * ModelChoosePopup.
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
                WeakReference popupRef = WritingRequirementsPopup.currentPopup;
                break;
            }
            default:
                // Clearing this flag lets the model popup be shown again.
                ModelChoosePopup.sHasShown = false;
                break;
        }
    }
}
