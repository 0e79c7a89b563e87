/*
 * Query strings from addParam and layout adjusters from addItem go into one untyped list; only
 * addItem creates that list when it is null, so addParam expects it to exist already.
 */
package app.net

import android.view.View
import app.dialog.LayoutAdjuster
import sdk.UrlParamSink
import java.util.Locale

/**
 * Collects URL query parameters as encoded "key=value" strings, along with other items.
 */
open class UrlParams @JvmOverloads constructor(
    @JvmField var params: ArrayList<Any>? = null
) : UrlParamSink, DialogShowCallback {

    override fun addParam(key: String, value: String) {
        // Only the value is URL-encoded as UTF-8 and the key is used as given; for example, key q
        // with value a b gives q=a+b.
        val formatted = java.lang.String.format(
            Locale.US, "%s=%s",
            key,
            java.net.URLEncoder.encode(value, "UTF-8")
        )
        params!!.add(formatted)
    }

    fun addItem(item: LayoutAdjuster?) {
        if (params == null) {
            params = ArrayList()
        }
        params!!.add(item as Any)
    }

    override fun onView(view: View?) {}
}
