/*
 * A centred, cancelable dialog that shows a PK entrance picture and an enter button. Each image
 * comes from a per-country URL in the init config or from a bundled drawable. Tapping the picture
 * calls MentalCalcEntranceHelper.dismissDialog and opens the configured PK web page tagged with
 * lastfrom=popup, while the confirm view only calls that dismiss. An idle-time animation is queued
 * once the view is built, and II5_001 and II5_002 log the display and the tap with the source.
 */
package app.dialogs

import android.os.Bundle
import android.os.Looper
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import app.analytics.AnalyticsTracker
import app.base.BaseBottomDialog
import app.launch.AppPreferences
import app.core.ServiceLocator.appScope
import app.chat.LogUtil2
import app.hotupdate.FeRouterHelper
import com.quadalio.aihomework.data.network.model.PkConfig
import com.quadalio.aihomework.R
import kotlinx.coroutines.launch

class PkEntranceDialog(val source: Int) : BaseBottomDialog() {
    var entranceImage:ImageView ?= null
    var buttonImage:ImageView? = null
    var confirmView:View? = null
    override fun getGravity(): Int {
        return Gravity.CENTER
    }

    override fun isCancelable(): Boolean {
        return true
    }

    override fun getWidth(): Int {
        return ViewGroup.LayoutParams.WRAP_CONTENT
    }

    override fun getHeight(): Int {
        return ViewGroup.LayoutParams.MATCH_PARENT
    }

    override fun getLayoutRes(): Int {
        return R.layout.dialog_pk_entrance
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Country lookups default to "US" when no init config or country code is present, while
        // applyCountryImages reads the raw code.
        val countryCode = AppPreferences.initConfig?.countryCode ?: "US"
        entranceImage = view.findViewById(R.id.iv_pk_entrance)
        // A missing config, country entry or URL gives "", which loadImage treats as not http and
        // turns into the bundled drawable.
        val pkEntranceBgs = AppPreferences.initConfig?.pkConf?.pkEntranceBgsNew?.get(countryCode)?:""
        entranceImage?.let {
            loadImage(it, pkEntranceBgs)
        }

        buttonImage = view.findViewById(R.id.iv_enter_pk)
        val pkBtnBgs = AppPreferences.initConfig?.pkConf?.pkBtnBgsNew?.get(countryCode)?:""
        buttonImage?.let {
            loadImage(it, pkBtnBgs)
        }

        startAnimation(view)
        confirmView = view.findViewById(R.id.btn_confirm)
        entranceImage?.setOnClickListener {
            // Opens the PK page from the config, or the default one, marked as opened from the popup.
            MentalCalcEntranceHelper.dismissDialog()
            var pkEntrance: String =
                AppPreferences.initConfig?.pkConf?.pkEntrance ?: PkConfig.defaultEntranceUrl
            // Appends the marker with the right separator. A URL with no query gets
            // ?lastfrom=popup, and one already holding ?a=1 gets &lastfrom=popup.
            pkEntrance = pkEntrance + (if (pkEntrance.contains("?", false)) "&" else "?") + "lastfrom=popup"
            LogUtil2.warn("MentalCalcEntrance", "entranceUrl = $pkEntrance")
            FeRouterHelper.openWebPage(pkEntrance)
            AnalyticsTracker.logNlogParams("II5_002", "popupdisplay", source.toString())
        }
        // The confirm view calls MentalCalcEntranceHelper.dismissDialog rather than this dialog's
        // own dismiss.
        confirmView?.setOnClickListener { MentalCalcEntranceHelper.dismissDialog() }
        AnalyticsTracker.logNlogParams("II5_001", "popupdisplay", source.toString())
    }

    /**
     * The handler is added to the current thread's message queue, so it runs only once that queue
     * goes idle, after pending work such as layout.
     */
    private fun startAnimation(view: View) {
        Looper.myQueue().addIdleHandler(ViewAnimationIdleHandler(this, view))
    }

    /**
     * Only strings starting with http are fetched, in a coroutine on appScope. Anything else,
     * including "", sets the bundled image at once.
     */
    fun loadImage(imageView: ImageView, imageUrl:String){
        if (!imageUrl.startsWith("http")) {
            applyCountryImages(imageView)
        } else {
            appScope().launch {
                loadImage(this, this@PkEntranceDialog, imageView, imageUrl)
            }
        }
    }

    /** While the picture downloads, the bundled one of the user's country shows. */
    fun showLoading(imageView: ImageView) = applyCountryImages(imageView)

    companion object {

        @JvmStatic
        fun applyCountryImages(imageView: ImageView) {
            val countryCode = AppPreferences.initConfig?.countryCode
            // ID maps to the _en pair, VN to the _vi pair, and any other code or null to the
            // default pair. For example, VN with iv_enter_pk sets im_pk_button_vi.
            val (titleRes, confirmRes) = when (countryCode) {
                "ID" -> {
                    Pair(R.drawable.im_pk_detail_en, R.drawable.im_pk_button_en)
                }
                "VN" -> {
                    Pair(R.drawable.im_pk_detail_vi, R.drawable.im_pk_button_vi)
                }
                else -> {
                    Pair(R.drawable.im_pk_detail_default, R.drawable.im_pk_button_default)
                }

            }
            // Only the two known view ids get an image; any other ImageView is left untouched.
            when (imageView.id) {
                R.id.iv_pk_entrance -> {
                    imageView.setImageResource(titleRes)
                }
                R.id.iv_enter_pk -> {
                    imageView.setImageResource(confirmRes)
                }
            }
        }
    }

}
