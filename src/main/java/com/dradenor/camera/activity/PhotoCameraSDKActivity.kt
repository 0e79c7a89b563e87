/*
 * Opens a photo camera screen set up through CameraIntentBuilder. Once the base activity has
 * created, it applies mode-specific setup to the current strategy: it shows a paper overlay stub
 * when the mode asks for one, and it passes any crop config from the intent on to that strategy.
 */
package com.dradenor.camera.activity

import android.app.Activity
import android.os.Bundle
import android.view.View
import android.view.ViewStub

import com.dradenor.camera.R
import com.dradenor.camera.enter.CameraIntentBuilder
import com.dradenor.camera.entity.PhotoId
import com.dradenor.camera.entity.cropconfig.BaseCropConfig
import com.dradenor.camera.entity.cropconfig.PaperUploadCropConfig

/**
 * Camera page for photos; an optional crop config is read from the "INPUT_CROP_CONFIG" extra.
 */
class PhotoCameraSDKActivity : CameraSDKBaseActivity() {

    companion object {

        /**
         * 打开试卷上传界面
         */
        fun openForSearch(activity: Activity) {
            // The intent hides the gallery, shows the paper layer and carries a
            // PaperUploadCropConfig, and openWithAnim launches it.
            openWithAnim(
                activity = activity,
                intent = CameraIntentBuilder(
                    activity,
                    PhotoCameraSDKActivity::class.java
                )
                    .photoId(PhotoId.PAPER_UPLOAD)
                    .name("试卷上传")
                    .showGallery(false)
                    .bottomTip("test")
                    .showPaperLayer(true)
                    .cropConfig(PaperUploadCropConfig())
                    .build()
            )
        }


    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val mode = currentStrategy.modeItem
        if (mode.showPaperOverLay) {
            // Making a ViewStub visible inflates its layout, so the overlay is only built for
            // modes whose showPaperOverLay is true.
            val stub: ViewStub = findViewById(R.id.camera_paper_overlay)
            stub.visibility = View.VISIBLE
        }
        try {
            // A missing extra gives null and leaves the strategy's crop config as it was; any
            // exception while reading the Parcelable is printed and ignored, so onCreate still
            // finishes.
            val config: BaseCropConfig? = intent.getParcelableExtra("INPUT_CROP_CONFIG")
            config?.let {
                currentStrategy.setCropConfig(it)
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    /**
     * The layout id this screen supplies to the base activity.
     */
    override fun getContentViewLayout(): Int {
        return R.layout.activity_camera_photo
    }

}
