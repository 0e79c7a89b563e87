/*
 * Net success listener for LiveCommon.executeRequest. It logs the raw response string and passes
 * it to onSuccess, or only logs when no callback was given.
 */
package hybrid.live;

import com.baidu.homework.common.net.Net;
import com.syronix.hybrid.util.HybridLogUtils;

public final class SuccessCallback extends Net.SuccessListener<String> {
    public final LiveRequestCallback callback;

    public SuccessCallback(LiveRequestCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void onResponse(String s) {
        HybridLogUtils.e("LiveCommon.finalExecuteRequest success response=[" + s + "]");
        if (callback != null) {
            callback.onSuccess(s);
        }
    }
}
