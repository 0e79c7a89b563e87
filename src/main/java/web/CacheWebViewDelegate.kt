/*
 * Serves some WebView requests from bundled assets instead of the network. A request qualifies
 * when its URL is under the activities static path and its file name is listed in resourcePaths.
 * The response then comes from the same-named file in the assets pk folder, with a MIME type taken
 * from the URL's extension. When the request doesn't qualify or opening the asset fails, the
 * parent delegate handles it.
 */
package web

import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import globals.AppGlobals as BaseApplication
import com.quadalio.aihomework.utils.KeyboardLogUtil
import com.syronix.common.SafeWebViewDelegate
import com.syronix.hybrid.DefaultWebViewCommonDelegate
import fileutil.FileTypeUtil
import java.io.InputStream

/**
 * WebView控制代理
 */
class CacheWebViewDelegate : DefaultWebViewCommonDelegate() {

    /**
     * File names that may be served locally; while the list is empty, no request is intercepted.
     */
    val resourcePaths = ArrayList<String>()

    override fun shouldInterceptRequest(
        view: SafeWebViewDelegate,
        request: WebResourceRequest
    ): WebResourceResponse? {

        val url = request.url.toString()
        var stream: InputStream? = null
        if (url.contains("static/hy/fe-activities")) {
            var id = FileTypeUtil.getFileName(url)
            if (resourcePaths.contains(id)) {

                Result.runCatching {
                    stream = BaseApplication.application.assets.open("pk/$id")
                }.getOrElse {
                    KeyboardLogUtil.log("CustomWebViewCommonDelegate", "getInterceptResource error = ${it.message}")
                    null
                }
            }
        }

        var response: WebResourceResponse? = null
        stream?.let {
            val suffix = FileTypeUtil.getExtension(url)
            val contentType = FileTypeUtil.getMimeType(suffix)
            response = WebResourceResponse(contentType, "utf-8", it)
        }
        return response ?: super.shouldInterceptRequest(view, request)
    }

}
