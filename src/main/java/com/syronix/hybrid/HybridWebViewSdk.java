package com.syronix.hybrid;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

import com.baidu.homework.common.ui.widget.HybridWebView;
import com.syronix.common.SafeWebViewDelegate;
import com.syronix.hybrid.util.HybridLogUtils;

/**
 * Page events the hybrid web views hand to the app as a whole: resource loads are logged and
 * downloads go to the system's viewer for the link.
 */
public final class HybridWebViewSdk {

    private HybridWebViewSdk() {
    }

    public static void onLoadResource(SafeWebViewDelegate webView, String url) {
        HybridLogUtils.e("onLoadResource url = [" + url + "]");
    }

    public static void onWebDownloadStart(HybridWebView webView, String url, String userAgent, String contentDisposition, String mimeType, long contentLength) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            webView.getContext().startActivity(intent);
        } catch (ActivityNotFoundException e) {
            HybridLogUtils.e("onWebDownloadStart no viewer for [" + url + "], mimeType = [" + mimeType + "]");
        }
    }
}
