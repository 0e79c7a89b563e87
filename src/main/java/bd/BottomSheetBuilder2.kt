package bd

import android.app.Activity

/** Starts a bottom sheet over an activity. */
class BottomSheetBuilder2 {

    fun from(activity: Activity): BottomSheetBuilder = BottomSheetBuilder(activity)
}
