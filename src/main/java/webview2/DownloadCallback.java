/*
 * Marker type: an Android DownloadListener that adds no methods.
 */
package webview2;

import android.webkit.DownloadListener;

public interface DownloadCallback extends DownloadListener {
}
