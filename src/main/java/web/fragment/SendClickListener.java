/*
 * Click handler for the web input bar's send and cancel buttons, both wired by
 * WebChildFragment.showInputBox with the same EditText and JsCallback. Send first checks click
 * rate, a 5000-character limit and the send permission, showing a toast and leaving the bar open
 * when a check fails. Both paths then build a JSON object with the text and a type (1 for send, 2
 * for cancel), hide the soft keyboard, cancel the fragment's pending hideRunnable, hide the bar
 * and pass the object to the callback.
 */
package web.fragment;

import android.app.Activity;
import android.os.Handler;
import android.view.View;
import android.widget.EditText;

import com.baidu.homework.common.ui.widget.JsCallback;
import com.quadalio.aihomework.R;
import com.quadalio.aihomework.utils.CommonUtils;
import com.quadalio.aihomework.utils.KeyboardUtils;
import com.quadalio.aihomework.utils.MainThreadUtil;

import app.launch.ActivityTracker;
import app.launch.AppPreferences;

import org.json.JSONObject;

import toast.ToastUtil;

public final class SendClickListener implements View.OnClickListener {
    /**
     * 0 selects send; showInputBox passes 1 for cancel, and any non-zero value takes the cancel
     * path.
     */
    public final int mode;
    public final WebChildFragment fragment;
    public final EditText input;
    public final JsCallback callback;

    public SendClickListener(WebChildFragment fragment, EditText input, JsCallback callback, int mode) {
        this.mode = mode;
        this.fragment = fragment;
        this.input = input;
        this.callback = callback;
    }

    @Override
    public final void onClick(View view) {
        int mode = this.mode;
        JsCallback callback = this.callback;
        WebChildFragment fragment = this.fragment;
        EditText input = this.input;
        switch (mode) {
            case 0: {
                int sendMode = WebChildFragment.MODE_SEND;
                // Repeated quick taps are dropped before any check or callback.
                if (CommonUtils.isClickTooFast()) {
                    return;
                }
                String text = input.getText().toString();
                // A 5001-character text is rejected with a toast; exactly 5000 is sent.
                if (text.length() > 5000) {
                    Handler handler = MainThreadUtil.mainHandler;
                    ToastUtil.showToast(R.string.ai_send_tip_out_of_max_count, 17, 0L);
                    return;
                }
                // Only an explicit false blocks sending; a null permission value lets the text
                // through.
                if (Boolean.FALSE.equals(AppPreferences.getSendPermission().getValue())) {
                    Handler handler = MainThreadUtil.mainHandler;
                    ToastUtil.showToast(R.string.ai_send_tip_not_vip, 17, 0L);
                    return;
                }
                JSONObject params = new JSONObject();
                // A failed put is ignored, so the callback may get an object without some fields.
                try {
                    params.put("text", text);
                    params.put("type", 1);
                } catch (Exception ignored) {
                }
                Activity resumedActivity = ActivityTracker.getResumedActivity();
                if (resumedActivity != null) {
                    KeyboardUtils.hideSoftInput(resumedActivity);
                }
                // showInputBox posts hideRunnable 60 ms after opening; removing it here keeps it
                // from running after the bar has closed.
                MainThreadUtil.mainHandler.removeCallbacks(fragment.hideRunnable);
                // Hiding the bar lets a later showInputBox reopen the same inflated bar, since it
                // returns early only while the bar is visible.
                fragment.inputBar.setVisibility(View.GONE);
                callback.call(params);
                return;
            }
            // Cancel skips the click-rate, length and permission checks and reports whatever text
            // is in the box with type 2.
            default: {
                int cancelMode = WebChildFragment.MODE_SEND;
                JSONObject params = new JSONObject();
                try {
                    params.put("text", input.getText().toString());
                    params.put("type", 2);
                } catch (Exception ignored) {
                }
                Activity resumedActivity = ActivityTracker.getResumedActivity();
                if (resumedActivity != null) {
                    KeyboardUtils.hideSoftInput(resumedActivity);
                }
                MainThreadUtil.mainHandler.removeCallbacks(fragment.hideRunnable);
                fragment.inputBar.setVisibility(View.GONE);
                callback.call(params);
                return;
            }
        }
    }
}
