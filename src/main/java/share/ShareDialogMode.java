/*
 * Wraps an int code through CodedValue and adds nothing of its own.
 */
package share;

import base.CodedValue;

public final class ShareDialogMode extends CodedValue {
    public ShareDialogMode(int value) {
        super(value);
    }
}
