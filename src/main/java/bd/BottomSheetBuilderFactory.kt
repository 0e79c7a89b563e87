package bd

import android.app.Activity

/** Starts a bottom sheet over an activity. */
class BottomSheetBuilderFactory {

    fun from(activity: Activity): BottomSheetBuilder = BottomSheetBuilder(activity)
}
