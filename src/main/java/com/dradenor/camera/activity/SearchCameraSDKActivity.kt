/*
 * Shows two ways to start the search camera. One goes through CameraIntentBuilder with a photo id
 * and a search type. The other puts a custom ModeItem list and a starting position straight into
 * intent extras. Both launch through openWithAnim, and onCreate adds nothing beyond the base
 * activity.
 */
package com.dradenor.camera.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle

import com.dradenor.camera.enter.CameraIntentBuilder
import com.dradenor.camera.entity.PhotoId
import com.dradenor.camera.entity.cameramode.FuseModeItem
import com.dradenor.camera.entity.cameramode.ModeItem
import com.dradenor.camera.entity.cameramode.MultipleModeItem
import com.dradenor.camera.entity.cameramode.SingleModeItem
import com.dradenor.camera.entity.cameramode.WholeModeItem

import java.util.ArrayList

/**
 * Intent 传参的范例
 */
class SearchCameraSDKActivity : CameraSDKBaseActivity() {
    companion object {

        /**
         * 普通非自定义传参 跳转不需要新建ModeItem的写法
         * @param searchType 搜题类型
         */
        fun openForSearch(activity: Activity, searchType: Int) {
            // The searchType goes to the builder unchanged; CameraEnterUtil holds the tables that
            // map search types to location ids.
            openWithAnim(
                activity = activity,
                intent = CameraIntentBuilder(
                    activity,
                    SearchCameraSDKActivity::class.java
                )
                    .photoId(PhotoId.ASK)
                    .searchType(searchType)
                    .build()
            )
        }

        /**
         * 特殊定制版，支持自定义底部的ModeItemList
         */
        fun openForSearch1(activity: Activity) {
            val intent = Intent(activity, SearchCameraSDKActivity::class.java).apply {
                // Every entry must be Parcelable so the list can travel through
                // putParcelableArrayListExtra below.
                val modeItems = ArrayList<ModeItem>().apply {
                    add(FuseModeItem())
                    add(SingleModeItem())
                    add(WholeModeItem())
                    add(MultipleModeItem())
                }
                putParcelableArrayListExtra("INPUT_MODEITEM_LIST", modeItems)
                // The starting position 1 and both extra keys are plain strings that must match
                // the keys the receiving side reads.
                putExtra("INPUT_LOCATION_POSITION", 1)
            }
            openWithAnim(activity, intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

    }
}
