package app.chat;

import android.webkit.ValueCallback;

// Result callback for script evaluation; the results are ignored.
public final class StringResultCallback implements ValueCallback {
    public final int type;

    public StringResultCallback(int type) {
        this.type = type;
    }

    @Override
    public final void onReceiveValue(Object value) {
        // The cast throws if a non-String value is delivered.
        String result = (String) value;
        // No kind uses the result (the stop, repaint and retry scripts act on the page alone).
    }
}
