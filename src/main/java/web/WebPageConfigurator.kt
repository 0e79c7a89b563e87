/*
 * Web page settings read from the input URL. The URL loads unchanged, and flags in it can hide the
 * native title bar and choose a transition animation.
 */
package web

import android.text.TextUtils
import urlparam.UrlParamUtil
import webconfig.BaseWebConfig

/**
 * Web页面的参数配置
 */
class WebPageConfigurator : BaseWebConfig() {

    var transitionAnimation = 1
    override fun syncUrl() {
        loadUrl = inputUrl
    }

    override fun parseUrlFlags() {
        // Parent flags are parsed first, so the title bar setting below overrides any value the
        // parent set.
        super.parseUrlFlags()
        if (!TextUtils.isEmpty(inputUrl)) {
            inputUrl.contains("ZybScreenFull=1")
            if (inputUrl.contains("ZybHideTitle=1")
                || inputUrl.contains("hideNativeTitleBar=1")
            ) {
                showTitleBar = false
            }
            UrlParamUtil.getInt(0, inputUrl, "CustomAppBar")
            transitionAnimation = UrlParamUtil.getInt(1, inputUrl, "TransitionAnimation")
        }
    }
}
