/*
 * Bridges named JavaScript actions from the owner fragment's web view to registered actions.
 * handle looks the name up for that web view, queues actions that need an activity result, then
 * runs the action on the owner's current activity. Unknown names are ignored, and a JSONException
 * is reported back through onActionFailed.
 */
package hybrid;

import androidx.fragment.app.FragmentActivity;

import com.baidu.homework.activity.web.actions.WebAction;
import com.baidu.homework.common.ui.widget.JsBridgeHandler;
import com.baidu.homework.common.ui.widget.JsCallback;
import com.syronix.action.HybridActionManager;
import com.syronix.action.base.BaseHybridPageAction;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public final class WebActionListener implements JsBridgeHandler {

    public final HybridWebFragment owner;

    public WebActionListener(HybridWebFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void handle(String actionName, JSONObject data, JsCallback callback) {
        WebAction hybridAction = HybridActionManager.getInstance().getWebAction(this.owner.webView, actionName);
        if (hybridAction != null) {
            // The queue is guarded by the web view's monitor and skipped when pendingResultActions
            // is null; queuing happens even if the action later does not run.
            synchronized (this.owner.webView) {
                if (hybridAction.isNeedOnActiviyResult) {
                    ArrayList actions = this.owner.webView.pendingResultActions;
                    if (actions != null) {
                        actions.add(hybridAction);
                    }
                }
            }

            try {
                // Page actions also receive the owning fragment; both kinds are skipped while
                // getActivity returns null.
                if (hybridAction instanceof BaseHybridPageAction) {
                    BaseHybridPageAction hybridAction2 = (BaseHybridPageAction) hybridAction;
                    FragmentActivity activity = this.owner.getActivity();
                    if (activity != null) {
                        hybridAction2.onAction(this.owner, activity, data, callback);
                    }
                } else {
                    FragmentActivity activity        = this.owner.getActivity();
                    if (activity != null) {
                        hybridAction.onAction(activity, data, callback);
                    }
                }
            } catch (JSONException e) {
                this.owner.webView.onActionFailed(hybridAction);
            }
        }
    }
}
