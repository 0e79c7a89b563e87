package callbacks;

import android.content.DialogInterface;

/**
 * Told when the user cancels a waiting dialog that may be cancelled.
 */
public interface DialogCancelCallback extends DialogInterface.OnCancelListener {
}
