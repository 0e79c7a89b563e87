/*
 * Handles the close of a rewarded ad for the subscribe dialog. When a reward was earned, it closes
 * and clears the shared SubscribeDialogUtil.dialog. In every case, it passes the reward flag on to
 * SubscribeDialogUtil.onCloseListener.
 */
package app.dialogs;

import android.app.Dialog;

import app.chat.LogUtil2;
import app.log.Logger2;
import com.quadalio.aihomework.utils.KeyboardLogUtil;
import com.quadalio.aihomework.utils.splitinstallmanager.ad.IAdsManager;
import com.syronix.design.widget.CustomHeightBottomSheetDialog;

public final class RewardAdCallback implements IAdsManager.IOnWatchRewardAdCallback {
    @Override
    public final void onRewardAdClose(boolean getReward) {
        Logger2 scope = KeyboardLogUtil.scope;
        LogUtil2.log("onRewardAdClose getReward=", getReward, "SubscribeDialog");
        if (getReward) {
            Dialog dialog = SubscribeDialogUtil.dialog;
            // Dismissed and cleared only while showing; a dialog that is not showing stays
            // referenced.
            if (dialog != null && dialog.isShowing()) {
                CustomHeightBottomSheetDialog shownDialog = SubscribeDialogUtil.dialog;
                if (shownDialog != null) {
                    shownDialog.dismiss();
                }

                SubscribeDialogUtil.dialog = null;
            }
        }

        // The listener is read at call time and notified even when no reward was earned.
        CollectAction closeListener = SubscribeDialogUtil.onCloseListener;
        if (closeListener != null) {
            closeListener.onLaunchStateChanged(getReward);
        }

    }
}
