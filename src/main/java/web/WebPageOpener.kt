package web

import android.os.Bundle
import app.hotupdate.FeRouterHelper

/**
 * Opens the app's web pages in the web screen and prepares text that native code hands to a page.
 */
object WebPageOpener {

    /** Opens [url] in the web screen; [bundle] goes along as the screen's page arguments. */
    @JvmStatic
    @JvmOverloads
    fun open(url: String, bundle: Bundle = Bundle()) {
        FeRouterHelper.openWebFragment(bundle, url)
    }

    /** Text as a page shows it: line breaks as plain "\n" and no surrounding blanks. */
    @JvmStatic
    fun convertText(text: String?): String = text.orEmpty().replace("\r\n", "\n").trim()
}
