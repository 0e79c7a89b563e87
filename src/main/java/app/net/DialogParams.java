package app.net;

import android.content.DialogInterface;
import android.view.View;

/**
 * What an AlertDialogBuilder is given before create(): the texts, the custom view and the
 * listeners.
 */
public class DialogParams {
    public CharSequence title;
    public CharSequence message;
    public View view;
    public CharSequence positiveButtonText;
    public DialogInterface.OnClickListener positiveButtonListener;
    public CharSequence negativeButtonText;
    public DialogInterface.OnClickListener negativeButtonListener;
    public DialogInterface.OnCancelListener onCancelListener;
}
