package app.analytics2;

import android.app.Dialog;
import android.content.Context;
import android.webkit.WebResourceResponse;

import java.io.ByteArrayInputStream;

/**
 * Responses the web views answer themselves, and the sheet the crop's essay-type picker shows.
 */
public final class DialogHolder {
    public static Dialog dialog;

    private DialogHolder() {
    }

    /**
     * An empty icon, so a page's favicon request never goes to the network.
     */
    public static WebResourceResponse createFaviconResponse(Context context) {
        return new WebResourceResponse("image/x-icon", null, new ByteArrayInputStream(new byte[0]));
    }
}
