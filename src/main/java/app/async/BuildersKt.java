package app.async;

import android.net.Uri;

/**
 * Url helpers of the web cache.
 */
public final class BuildersKt {

    private BuildersKt() {
    }

    /**
     * The path part of a url, without query or fragment; "" when it has none.
     */
    public static String getUrlPath(String url) {
        String path = Uri.parse(url).getPath();
        return path == null ? "" : path;
    }
}
