/*
 * Wraps a JsCallback in a Serializable type through SerializableMarker and adds no behaviour.
 */
package app.hybrid;

import com.baidu.homework.common.ui.widget.JsCallback;

public final class CallbackWrapper implements SerializableMarker {

    public final JsCallback callback;

    public CallbackWrapper(JsCallback jsCallback) {
        this.callback = jsCallback;
    }
}
