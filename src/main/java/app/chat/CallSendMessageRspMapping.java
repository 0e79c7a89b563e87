/*
 * Maps each CallSendMessageRsp constant, by its ordinal, to a case number for switch use: Success
 * 1, Offline 2, NotLogin 3, Transferring 4.
 */
package app.chat;

import com.quadalio.aihomework.core.message.CallSendMessageRsp;

// Switch table mapping CallSendMessageRsp ordinals to case indices
public abstract class CallSendMessageRspMapping {
    public static final int[] $SwitchMap$com$quadalio$aihomework$core$message$CallSendMessageRsp;

    static {
        // The array is sized by the enum's current constant count, so the slot of any constant not
        // listed below stays 0.
        int[] iArr = new int[CallSendMessageRsp.values().length];
        // Each entry has its own try block. A constant missing at run time (NoSuchFieldError)
        // leaves only its own slot at 0, and the other entries still fill.
        try {
            iArr[CallSendMessageRsp.Success.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            iArr[CallSendMessageRsp.Offline.ordinal()] = 2;
        } catch (NoSuchFieldError e2) {
        }
        try {
            iArr[CallSendMessageRsp.NotLogin.ordinal()] = 3;
        } catch (NoSuchFieldError e3) {
        }
        try {
            iArr[CallSendMessageRsp.Transferring.ordinal()] = 4;
        } catch (NoSuchFieldError e4) {
        }
        $SwitchMap$com$quadalio$aihomework$core$message$CallSendMessageRsp = iArr;
    }
}
