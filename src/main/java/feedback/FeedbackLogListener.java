/*
 * Success callback for the feedback log upload; it writes one info log line and does not inspect
 * the response.
 */
package feedback;

import kotlinx.coroutines.CoroutineScope;

import com.baidu.homework.common.net.Net;
import com.quadalio.aihomework.utils.KeyboardLogUtil;

import app.chat.LogUtil2;

public final class FeedbackLogListener extends Net.SuccessListener {
    @Override
    public final void onResponse(Object feedbackLog) {
        CoroutineScope scope = KeyboardLogUtil.scope;
        LogUtil2.logInfo("LogUploader", "FeedbackLog.onResponse");
    }
}
