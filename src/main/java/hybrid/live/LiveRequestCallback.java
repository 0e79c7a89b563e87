/*
 * Result contract for LiveCommon.executeRequest: onSuccess receives the response string, onFail
 * the NetError.
 */
package hybrid.live;

import com.baidu.homework.common.net.NetError;

public interface LiveRequestCallback {
    void onSuccess(Object obj);

    void onFail(NetError error);
}
