/*
 * Looks up parts of a CaptureResultBottomSheet on demand. Each instance is fixed to one index.
 * Invoking it either switches the sheet to a software layer (index 0, returning Unit) or returns
 * the view found under a fixed resource ID. Indexes 1 and 2 return typed views, 3 and 4 return
 * FrameLayouts, and 5 through 28 each map to their own ID. A higher or negative index falls
 * through to one last shared ID. Each call goes through findViewById again, so the result is null
 * when the ID isn't in the sheet's hierarchy. Callers must cast the Any? result themselves.
 */
package com.quadalio.aihomework.views

import android.view.View
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout

class SheetViewProvider(val sheet: CaptureResultBottomSheet, val index: Int) : Function0<Any?> {
    override fun invoke(): Any? {
        val index = index
        when (index) {
            0 -> {
                // Layer type 1 is View.LAYER_TYPE_SOFTWARE, and the null paint leaves layer
                // drawing at its default.
                sheet.setLayerType(1, null)
                return Unit
            }
            1 -> {
                var constraintLayout = sheet.findViewById<ConstraintLayout>(2131297017)
                return constraintLayout
            }
            2 -> {
                var stateImageView = sheet.findViewById<StateImageView>(2131297948)
                return stateImageView
            }
            3 -> {
                // The inner when picks between two FrameLayout IDs by index; here index is always
                // 3, so the first ID is used.
                var `object`: Any? = when (index) {
                    3 -> sheet.findViewById<FrameLayout>(2131297232)
                    else -> sheet.findViewById<FrameLayout>(2131297234)
                }
                return `object`
            }
            4 -> {
                // Here index is 4, so the inner when takes its else branch and the second
                // FrameLayout ID is returned.
                var `object`: Any? = when (index) {
                    3 -> sheet.findViewById<FrameLayout>(2131297232)
                    else -> sheet.findViewById<FrameLayout>(2131297234)
                }
                return `object`
            }
            else -> {
                // This branch is reached for 5 and above and for any negative index. For example,
                // 29 and -1 both skip the numbered cases and resolve the ID in the final else.
                var `object`: Any?
                when (index) {
                    // Index 5 resolves a named id from another package's R class rather than a
                    // numeric constant.
                    5 -> `object` = sheet.findViewById<View>(com.ironsource.sdk.mediation.R.id.root_view)
                    6 -> `object` = sheet.findViewById<View>(2131298108)
                    7 -> `object` = sheet.findViewById<View>(2131298109)
                    8 -> `object` = sheet.findViewById<View>(2131298271)
                    9 -> `object` = sheet.findViewById<View>(2131298272)
                    10 -> `object` = sheet.findViewById<View>(2131298273)
                    11 -> `object` = sheet.findViewById<View>(2131298274)
                    12 -> `object` = sheet.findViewById<View>(2131298275)
                    13 -> `object` = sheet.findViewById<View>(2131298276)
                    14 -> `object` = sheet.findViewById<View>(2131298277)
                    15 -> `object` = sheet.findViewById<View>(2131298278)
                    16 -> `object` = sheet.findViewById<View>(2131298279)
                    17 -> `object` = sheet.findViewById<View>(2131298280)
                    18 -> `object` = sheet.findViewById<View>(2131298281)
                    19 -> `object` = sheet.findViewById<View>(2131298282)
                    20 -> `object` = sheet.findViewById<View>(2131298283)
                    21 -> `object` = sheet.findViewById<View>(2131298284)
                    22 -> `object` = sheet.findViewById<View>(2131298285)
                    23 -> `object` = sheet.findViewById<View>(2131298286)
                    24 -> `object` = sheet.findViewById<View>(2131298287)
                    25 -> `object` = sheet.findViewById<View>(2131298288)
                    26 -> `object` = sheet.findViewById<View>(2131298289)
                    27 -> `object` = sheet.findViewById<View>(2131298290)
                    28 -> `object` = sheet.findViewById<View>(2131298291)
                    else -> `object` = sheet.findViewById<View>(2131298292)
                }
                return `object`
            }
        }
    }
}
