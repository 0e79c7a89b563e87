package com.quadalio.aihomework.ui.adNew.manager

import android.app.Activity
import app.ads.ShowAdState
import app.ads.ShowCloseState
import app.ads.ShowSuccessState
import app.chat.LogUtil2
import com.anythink.core.api.ATAdInfo
import com.anythink.core.api.AdError
import com.anythink.interstitial.api.ATInterstitial
import com.anythink.interstitial.api.ATInterstitialListener
import com.quadalio.aihomework.data.preference.IntProperty
import com.quadalio.aihomework.data.preference.MMKVOwner

/** The interstitial placement: one ad loaded ahead; how often it was asked for is kept. */
class InterstitialAdManager private constructor() : BaseAdManager("YOUR_INTERSTITIAL_PLACEMENT_ID"), MMKVOwner {

    companion object {
        @JvmField
        val instance = InterstitialAdManager()
    }

    /** How many times an interstitial was asked for. */
    class Record(var usageCount: Int)

    private var usageCount by IntProperty(0)

    val currentRecord: Record get() = Record(usageCount)

    fun saveRecord(record: Record) {
        usageCount = record.usageCount
    }

    private var interstitial: ATInterstitial? = null
    private var onState: ((ShowAdState) -> Unit)? = null

    override fun load() {
        if (interstitial?.isAdReady() == true) return
        interstitial = ATInterstitial(context, placementId).also {
            it.setAdListener(listener)
            it.load()
        }
    }

    fun canShowAd(): Boolean = !banned && interstitial?.isAdReady() == true

    /** Shows the loaded interstitial; [callback] hears it shown, then closed. */
    fun showWithCallback(activity: Activity, scenario: String?, callback: (ShowAdState) -> Unit) {
        val ad = interstitial ?: return
        onState = callback
        ad.show(activity)
    }

    private val listener = object : ATInterstitialListener {
        override fun onInterstitialAdLoaded() {
            LogUtil2.log("InterstitialAdManager", "onInterstitialAdLoaded")
        }

        override fun onInterstitialAdLoadFail(adError: AdError?) {
            LogUtil2.log("InterstitialAdManager", "onInterstitialAdLoadFail $adError")
        }

        override fun onInterstitialAdShow(atAdInfo: ATAdInfo?) {
            onState?.invoke(ShowSuccessState(atAdInfo))
        }

        override fun onInterstitialAdClicked(atAdInfo: ATAdInfo?) {
            LogUtil2.log("InterstitialAdManager", "onInterstitialAdClicked")
        }

        override fun onInterstitialAdClose(atAdInfo: ATAdInfo?) {
            interstitial = null
            onState?.invoke(ShowCloseState)
            onState = null
        }
    }
}
