/*
 * Runs when a captured image path is ready. It builds a crop request bundle for that file through
 * the camera crop service and records the path as a capture. It then hands the bundle to the
 * owning fragment to open cropping.
 */
package app.camera5

import app.core.ServiceLocator
import app.touch.PhotoConfig
import com.quadalio.aihomework.ui.camera.model.CameraPicFilePath
import com.tencent.mars.xlog.Log
import com.dradenor.camera.entity.PhotoId

class CropPhotoHandler(
    private val owner: MainCameraFragment
) : suspend (String) -> Unit {

    override suspend fun invoke(closestImage1: String) {
        // Width and quality limits come from PhotoConfig and HEIC is turned off, so the crop
        // output follows the shared photo settings.
        var bundle = ServiceLocator.cameraCropService.newCropBuilder()
            .setImageProvider(CameraPicFilePath(closestImage1, 1))
            .setMaxImageWidth(PhotoConfig.photoWidth)
            .setMaxImageQuality(PhotoConfig.photoQuality)
            .setCutPhoto()
            .setEnableHeic(false)
            .setFrom(0)
            .setCameraFrom()
            .setPhotoId(PhotoId.ASK.name)
            .setCropSource(owner.cropSource)
            .setSceneId()
            .fromWhichCamera(0)
            .build()
        Log.i("BaseCameraFragment-PreviewFame", "goCropActivity handle capture image")
        ServiceLocator.cameraCropService.recordCapturePath(closestImage1)

        owner.goCropWithBundle(bundle)
    }
}
