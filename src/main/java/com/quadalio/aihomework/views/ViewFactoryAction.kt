/*
 * Bundles many small zero-argument suppliers into one class keyed by index, and the companion
 * holds one shared instance for each index from 0 to 25. Invoking an instance returns a message
 * manager (0) or logs an event or does nothing (1 to 3). It builds a Paint (4, 11), a SRC_OUT
 * Xfermode (5) or an empty Rect (6). It returns the result of p4.j_2.b() (7, 12), converts a dp
 * value (8 to 10 and 13 to 23) or creates a CenterSnapHelper (24). Any other index returns Unit.
 * The Paint, Xfermode, Rect and CenterSnapHelper are new on every call.
 */
package com.quadalio.aihomework.views

import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import globals.AppGlobals as AppContextHolder
import com.quadalio.aihomework.core.message.MessageManageFactory
import com.quadalio.aihomework.core.message.MessageManager
import com.quadalio.aihomework.data.network.model.InitConfigResponse
import com.quadalio.aihomework.utils.CuuidHelper
import com.dradenor.nlog.statistics.Statistics
import app.launch.AppPreferences
import density.DensityUtils

class ViewFactoryAction(val index: Int) : () -> Any? {
    override fun invoke(): Any? {
        val index = index
        when (index) {
            0 -> {
                // With no stored config, or with homepageType 0, the main chat manager is
                // returned. Any other homepageType gets a new manager whose ID joins the cuid and
                // the current time; for example, cuid "abc" at 1000 ms gives "abc_1000".
                val response: InitConfigResponse? = AppPreferences.initConfig
                var mainChatMessageManager: MessageManager
                if (response == null || response.homepageType == 0) {
                    mainChatMessageManager = MessageManageFactory.getMainChatMessageManager()
                } else {
                    mainChatMessageManager = MessageManageFactory.createMessageManager(
                        CuuidHelper.getCuid() + "_" + System.currentTimeMillis(),
                        "91", CuuidHelper.getCuid(), 25000L
                    )
                }
                return mainChatMessageManager
            }
            1, 2, 3 -> {
                // Only index 2 logs an event; 1 and 3 return Unit with no side effect.
                if (index == 2) {
                    Statistics.onNlogStatEvent("GUB_138")
                }
                return Unit
            }
            4, 11 -> {
                val index = index
                var paint: Paint
                // Index 11 gives an opaque black fill paint, since -0x1000000 is ARGB 0xFF000000.
                // Index 4 gives a fill-and-stroke paint with no colour set.
                if (index != 4) {
                    var paint2 = Paint()
                    paint2.isAntiAlias = true
                    paint2.color = -0x1000000
                    paint2.style = Paint.Style.FILL
                    paint = paint2
                } else {
                    paint = Paint()
                    paint.isAntiAlias = true
                    paint.style = Paint.Style.FILL_AND_STROKE
                }
                return paint
            }
            5 -> {
                // SRC_OUT keeps the source only where the destination is transparent, which cuts
                // the destination's shape out of whatever is drawn next.
                var porterDuffXfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_OUT)
                return porterDuffXfermode
            }
            6 -> {
                var rect = Rect()
                return rect
            }
            7, 12 -> {
                // Indexes 7 and 12 make the same call, so both yield the same thing each time they
                // are invoked.
                var result = p4.j_2.b()
                return result
            }
            8, 9, 10, 13, 14, 15, 16, 17, 18, 19, 20, 21, 22, 23 -> {
                // Each index maps to a fixed dp amount, converted with the app-wide context; for
                // example, index 15 asks for 28 dp. Indexes 13 and 14 both give 16, and 16 and 19
                // both give 21. The outer branch lets only 23 reach the else, which gives 22.
                var dp = when (index) {
                    8    -> DensityUtils.dp(12, AppContextHolder.context)

                    9    -> DensityUtils.dp(2, AppContextHolder.context)

                    10   -> DensityUtils.dp(14, AppContextHolder.context)

                    13   -> DensityUtils.dp(16, AppContextHolder.context)

                    14   -> DensityUtils.dp(16, AppContextHolder.context)

                    15   -> DensityUtils.dp(28, AppContextHolder.context)

                    16   -> DensityUtils.dp(21, AppContextHolder.context)

                    17   -> DensityUtils.dp(46, AppContextHolder.context)

                    18   -> DensityUtils.dp(30, AppContextHolder.context)

                    19   -> DensityUtils.dp(21, AppContextHolder.context)

                    20   -> DensityUtils.dp(10, AppContextHolder.context)

                    21   -> DensityUtils.dp(18, AppContextHolder.context)

                    22   -> DensityUtils.dp(4, AppContextHolder.context)

                    else -> DensityUtils.dp(22, AppContextHolder.context)
                }

                return dp
            }
            24 -> {
                var centerSnapHelper = CenterSnapHelper()
                return centerSnapHelper
            }
            else -> {
                return Unit
            }
        }
    }

    /**
     * Each field fixes one index, and what it returns is decided only by the matching branch of
     * invoke, not by the field's name; for example, dp28 is index 15.
     */
    companion object {
        @JvmField val aFactory0 = ViewFactoryAction(0)
        @JvmField val aFactory1 = ViewFactoryAction(1)
        @JvmField val bFactory2 = ViewFactoryAction(2)
        @JvmField val bFactory3 = ViewFactoryAction(3)
        @JvmField val bParcelInsetsBottom = ViewFactoryAction(4)
        @JvmField val historyCamera = ViewFactoryAction(5)
        @JvmField val rectProvider = ViewFactoryAction(6)
        @JvmField val isAnswerHelful = ViewFactoryAction(7)
        @JvmField val isBottomSameTabBar = ViewFactoryAction(8)
        @JvmField val isCommon = ViewFactoryAction(9)
        @JvmField val screenSlideIn = ViewFactoryAction(10)
        @JvmField val screenSlideOut = ViewFactoryAction(11)
        @JvmField val split = ViewFactoryAction(12)
        @JvmField val dp16 = ViewFactoryAction(13)
        @JvmField val dp16Alt = ViewFactoryAction(14)
        @JvmField val dp28 = ViewFactoryAction(15)
        @JvmField val dp21 = ViewFactoryAction(16)
        @JvmField val dp46 = ViewFactoryAction(17)
        @JvmField val dp30 = ViewFactoryAction(18)
        @JvmField val dp21Alt = ViewFactoryAction(19)
        @JvmField val dp10 = ViewFactoryAction(20)
        @JvmField val dp18 = ViewFactoryAction(21)
        @JvmField val dp4 = ViewFactoryAction(22)
        @JvmField val dp22 = ViewFactoryAction(23)
        @JvmField val wrongQuestionUpdate = ViewFactoryAction(24)
        /**
         * Index 25 has no branch of its own, so it lands in the else and returns Unit.
         */
        @JvmField val noOp = ViewFactoryAction(25)
    }
}
