/*
 * Decides whether an ads-interaction guide may appear after a chat message, and shows toasts
 * styled for the current locale and theme. checkAndShowAdsGuide reads the ads config from app
 * preferences and picks the alert config or the message config. It then asks canShowAdsInteraction
 * on the IO dispatcher, which loads a per-key JSON counter from key-value storage, resets it on a
 * new day, checks the lifetime and daily caps, and saves the incremented counts when it grants a
 * show. Only a granted check leads to showAdsInteractionGuide on the main thread.
 */
package com.quadalio.aihomework.utils

import android.view.Gravity
import android.view.View
import android.widget.TextView
import android.widget.Toast
import appcontext.AppContext
import com.quadalio.aihomework.R
import com.quadalio.aihomework.core.message.MessageManager
import com.quadalio.aihomework.data.database.Message
import com.quadalio.aihomework.data.network.model.AdsInteractionCfg
import app.launch.AppPreferences
import density.DensityUtils
import app.dialogs.SuperAiDialogManager
import globals.AppGlobals
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.locale.LocaleHolder
import app.chat.LogUtil2
import toast.ToastUtil
import toastcompat.ToastCompat

object AdsInteractionGuideHelper {

    /**
     * Returns true at most userShowMax times in total and dayMax times per day for each storage
     * key, and each true result uses up one show. Example: dayMax 3, userShowMax 10, stored day is
     * yesterday with showNumInDay 3 and showNumMax 5. The daily count resets to 0, 5 < 10 and 0 <
     * 3 both pass, the counts become 1 and 6, the record is saved, and the result is true.
     */
    fun canShowAdsInteraction(key: String, adsInteractionConf: AdsInteractionCfg?): Boolean {
        if (adsInteractionConf == null) return false
        val timeZone = LocaleHolder.getTimeZone()
        // Today's value in the locale time zone; a stored record whose day differs from it is
        // treated as a new day.
        val currentDay = LocaleHolder.format(
            System.currentTimeMillis(),
            timeZone
        )
        var actuallyShow: Boolean
        // A blank entry, a missing entry, or JSON that fails to parse all fall back to a fresh
        // record for today, so storage errors never throw out of this check.
        val speechDetectionData =
            if (key=="AdsInteractionShowDataAlert") {
                runCatching {
                    val speechDetectionJson = SuperAiDialogManager.kv.let {
                        it.decodeString(key) ?: ""
                    }
                    if (speechDetectionJson.isNotBlank()) {
                        AppContext.getGson().fromJson(
                            speechDetectionJson,
                            AdsInteractionShowData::class.java
                        )
                    } else {
                        AdsInteractionShowData(
                            day = currentDay
                        )
                    }
                }.getOrElse {
                    AdsInteractionShowData(
                        day = currentDay
                    )
                }
            } else {
                runCatching {
                    val speechDetectionJson = SuperAiDialogManager.kv.let {
                        it.decodeString(key) ?: ""
                    }
                    if (speechDetectionJson.isNotBlank()) {
                        AppContext.getGson().fromJson(
                            speechDetectionJson,
                            AdsInteractionShowData::class.java
                        )
                    } else {
                        AdsInteractionShowData(
                            day = currentDay
                        )
                    }
                }.getOrElse {
                    AdsInteractionShowData(
                        day = currentDay
                    )
                }
            }
        speechDetectionData.let {
            // The rollover is only written back on the granted branch; a denied check leaves the
            // stored record as it was.
            if (it.day != currentDay) {
                it.day = currentDay
                it.showNumInDay = 0
            }
            // The lifetime cap is checked before the daily cap, so a user at userShowMax is denied
            // even on a new day.
            if (it.showNumMax >= adsInteractionConf.userShowMax) {
                actuallyShow = false
                LogUtil2.d(
                    "InterstitialAdGuideHelper",
                    "canShowAdsInteractionGuide userShowMax return"
                )
            } else if (it.showNumInDay >= adsInteractionConf.dayMax) {
                actuallyShow = false
                LogUtil2.d("InterstitialAdGuideHelper", "canShowAdsInteractionGuide dayMax return")
            } else {
                // Both counters go up and the record is saved before true is returned, so a
                // granted check is counted even if the guide later fails to show.
                it.showNumInDay++
                it.showNumMax++
                SuperAiDialogManager.kv.encode(
                    key,
                    AppContext.getGson().toJson(it)
                )
                actuallyShow = true
                LogUtil2.d("InterstitialAdGuideHelper", "canShowAdsInteractionGuide true!!!")
            }
        }
        return actuallyShow
    }

    /**
     * RTL locales get a plain system toast with no vertical offset, so yOffset only applies to the
     * custom-view branch.
     */
    fun showStyledToast(message: CharSequence, gravity: Int, yOffset: Int) {
        if (AppContext.getAppContext().isRtlLocale()) {
            // 用系统 Toast（走 ToastCompat）
            val toast = ToastCompat.makeText(AppContext.getAppContext(), message)
            toast.setGravity(gravity, 0, 0)
            toast.show()
        } else {
            // 用自定义 View
            val customView = View.inflate(AppContext.getAppContext(), R.layout.home_widget_toast, null)
            val bgTextView = customView.findViewById<TextView>(R.id.tv_bg_toast)
            bgTextView.text = message
            // getDeclaredMethod finds only methods declared on the inflated view's own runtime
            // class, so that class must declare bindSolidView(int, float) or NoSuchMethodException
            // is thrown.
            val bindSolidViewMethod = bgTextView.javaClass.getDeclaredMethod(
                "bindSolidView",
                Int::class.java,
                Float::class.java
            )
            // Night style and day style differ only in the solid color passed through
            // bindSolidView and in the text color; both pass the same 8dp float.
            if (DarkModeUtils.isUseNightStyle()) {
                bindSolidViewMethod.invoke(
                    bgTextView,
                    AppContext.getAppContext().getColor(R.color.color33DCDDE0),
                    DensityUtils.dpToPx(8f, AppGlobals.application)
                )
                bgTextView.setTextColor(AppContext.getAppContext().getColor(R.color.aihomework_white))
            } else {
                bindSolidViewMethod.invoke(
                    bgTextView,
                    AppContext.getAppContext().getColor(R.color.color14000000),
                    DensityUtils.dpToPx(8f, AppGlobals.application)
                )
                bgTextView.setTextColor(AppContext.getAppContext().getColor(R.color.aihomework_dark_text_color))
            }
            // The inflated layout becomes the toast's view, and gravity and yOffset position it.
            val toast = Toast(AppGlobals.application)
            toast.view = customView
            toast.setGravity(gravity, 0, yOffset)
            toast.show()
        }
    }

    /**
     * 屏幕居中 ToastUtil
     */
    fun showCenterToast(resId: Int) {
        ToastUtil.show(resId, Gravity.CENTER, 0L)
    }

    /**
     * Posts to the main thread with no delay, so callers on any thread can use it; it shows the
     * centered styled toast.
     */
    fun showMessageToast(msg: CharSequence) {
        MainThreadUtil.runOnMainThread(0L) {
            showStyledToast(
                msg,
                Gravity.CENTER,
                0
            )
        }
    }

    /**
     * Posts a plain ToastCompat text toast to the main thread with no delay.
     */
    fun showTextToast(toast: String) {
        MainThreadUtil.runOnMainThread(0L) {
            ToastCompat.makeText(
                AppContext.getAppContext(),
                toast
            ).show()
        }
    }

    suspend fun checkAndShowAdsGuide(
        messageManager: MessageManager,
        message: Message
    ) {
        // Only messages whose error field is 0 can trigger the guide.
        if (message.error != 0) return
        val appconf =
            AppPreferences.initConfig
        val alertConfig = appconf?.appAdsConf?.adsInteraction?.alert
        val adsInteractionConf =
            appconf?.appAdsConf?.adsInteraction?.message

        // The alert config wins whenever its showSwitch is 1. In that case the message config is
        // not checked, even if the alert caps deny the show. The two configs keep separate
        // counters under their own storage keys.
        val isHasAdsInteractionShow =
            if (alertConfig != null && alertConfig.showSwitch == 1) {
                // 一天最多展示次数、用户最多展示次数等限制
                withContext(Dispatchers.IO) {
                    canShowAdsInteraction(
                        "AdsInteractionShowDataAlert",
                        alertConfig
                    )
                }
            } else if (adsInteractionConf != null && adsInteractionConf.showSwitch == 1) {
                // 广告消息
                withContext(Dispatchers.IO) {
                    canShowAdsInteraction(
                        "AdsInteractionShowDataMessage",
                        adsInteractionConf
                    )
                }
            } else false
        LogUtil2.d(
            "InterstitialAdGuideHelper",
            "canShowAdsInteractionGuide :$isHasAdsInteractionShow,alertConfig?.showSwitch:${alertConfig?.showSwitch}" +
                    ", adsInteractionConf?.message :${adsInteractionConf?.showSwitch}"
        )
        // A denied or disabled check ends here, before any switch to the main dispatcher.
        if (!isHasAdsInteractionShow) return
        // The guide is shown on the main dispatcher with both configs and the message, so it can
        // touch views.
        withContext(Dispatchers.Main) {
            showAdsInteractionGuide(
                alertConfig,
                adsInteractionConf,
                message,
                messageManager
            )
        }
    }
}
