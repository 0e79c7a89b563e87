/*
 * Network error listener for LiveCommon.executeRequest. It logs the error message and forwards the
 * NetError to onFail; a null callback makes the failure log-only.
 */
package hybrid.live;

import com.baidu.homework.common.net.Net;
import com.baidu.homework.common.net.NetError;
import com.syronix.hybrid.util.HybridLogUtils;

public final class ErrorCallback extends Net.ErrorListener {
    public final LiveRequestCallback callback;

    public ErrorCallback(LiveRequestCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void onErrorResponse(NetError error) {
        HybridLogUtils.e("LiveCommon.finalExecuteRequest error=[" + error.getMessage() + "]");
        if (callback != null) {
            callback.onFail(error);
        }
    }
}
