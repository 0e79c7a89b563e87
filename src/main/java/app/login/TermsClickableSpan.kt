/*
 * Clickable span for a legal document link. A click opens termsUrl in a web fragment with fixed
 * query parameters added and logs which document was opened. The span draws in blue without an
 * underline.
 */
package app.login

import android.os.Bundle
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import app.hotupdate.FeRouterHelper
import com.quadalio.aihomework.R
import com.quadalio.aihomework.ui.login.LoginFragment
import com.dradenor.nlog.statistics.Statistics

class TermsClickableSpan(
    private val loginFragment: LoginFragment,
    private val termsUrl: String
) : ClickableSpan() {

    override fun onClick(widget: View) {
        val queryParams = mapOf(
            "from" to "app",
            "ZybHideTitle" to "0",
            "ZybScreenFull" to "1",
            "CustomAppBar" to "1"
        )

        val routeUrl = FeRouterHelper.appendQueryParams(termsUrl, queryParams)
        val bundle = Bundle()

        FeRouterHelper.openWebFragment(bundle, routeUrl)

        // Maps the URL to a document code for statistics: the terms-of-use URL gives 0, the
        // privacy-policy URL gives 1, and any other URL gives -1.
        val riskType = when (termsUrl) {
            "https://www.app-site.example/useTerm" -> 0
            "https://www.app-site.example/privacy-policy" -> 1
            else -> -1
        }

        Statistics.onNlogStatEvent("GUH_004", "docName", riskType.toString())
    }

    override fun updateDrawState(ds: TextPaint) {
        ds.color = loginFragment.resources.getColor(R.color.color_blue)
        ds.isUnderlineText = false
    }
}
