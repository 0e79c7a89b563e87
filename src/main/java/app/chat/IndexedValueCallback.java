/*
 * Serves as a WebView ValueCallback whose behaviour is fixed by the index given at construction.
 * Any script result that reaches onReceiveValue is dropped.
 */
package app.chat;

import android.webkit.ValueCallback;

public final class IndexedValueCallback implements ValueCallback {
    /**
     * Only 0, 1 and 2 have their own cases and each of them reads MainChatFragment.callbackState.
     * Any other index falls to default and returns without reading anything.
     */
    public final int index;

    public IndexedValueCallback(int i) {
        this.index = i;
    }

    @Override
    public final void onReceiveValue(Object obj) {
        // The script result is ignored; each case only reads the fragment's static state.
        switch (this.index) {
            case 0: {
                int i = MainChatFragment.callbackState;
                return;
            }
            case 1: {
                int i = MainChatFragment.callbackState;
                return;
            }
            case 2: {
                int i = MainChatFragment.callbackState;
                return;
            }
            default:
                return;
        }
    }
}
