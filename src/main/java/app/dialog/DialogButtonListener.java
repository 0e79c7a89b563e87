/*
 * Forwards a dialog's positive button to OnLeftButtonClick and its negative button to
 * OnRightButtonClick on the stored callback. TextDialogBuilder creates it in mode 0 and
 * CustomViewDialogBuilder in mode 1.
 */
package app.dialog;

import android.content.DialogInterface;

/**
 * Routes dialog button clicks by mode; modes 0 and 1 treat callback as a ButtonClickCallback, and
 * the builders create no other mode. helper is stored but never read.
 */
final
public class DialogButtonListener implements DialogInterface.OnClickListener {

    /**
     * Selects the branch in onClick; any value other than 0 or 1 makes every click a no-op.
     */
    public final int mode;
    public final Object helper;
    /**
     * May be null when the builder's weak callback was never set or was already collected.
     */
    public final Object callback;

    public DialogButtonListener(int mode,Object helper,Object callback) {
        this.mode = mode;
        this.helper=helper;
        this.callback=callback;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int buttonId) {
        int mode=this.mode;
        Object callback=this.callback;
        switch(mode){
        case 0:
            // A neutral click or any other id matches neither branch and is dropped.
            if (buttonId == DialogInterface.BUTTON_POSITIVE) {
                // A null callback turns the click into a no-op rather than a NullPointerException.
                if (((ButtonClickCallback)callback) != null) {
                    ((ButtonClickCallback)callback).OnLeftButtonClick();
                }
            } else if (buttonId == DialogInterface.BUTTON_NEGATIVE) {
                if (((ButtonClickCallback)callback) != null) {
                    ((ButtonClickCallback)callback).OnRightButtonClick();
                }
            }
            return;
        case 1:
            if (buttonId == DialogInterface.BUTTON_POSITIVE) {
                if (((ButtonClickCallback)callback) != null) {
                    ((ButtonClickCallback)callback).OnLeftButtonClick();
                }
            } else if (buttonId == DialogInterface.BUTTON_NEGATIVE) {
                if (((ButtonClickCallback)callback) != null) {
                    ((ButtonClickCallback)callback).OnRightButtonClick();
                }
            }
            return;
        default:
            return;
        }
    }
}
