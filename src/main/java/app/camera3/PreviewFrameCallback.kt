/*
 * Handles each camera preview frame. After five warm-up frames it measures brightness at most once
 * every 500 ms and reports it to the builder only when it changes. It then submits every non-null
 * frame and hands the controller's callback buffer back to the camera.
 */
package app.camera3

import android.hardware.Camera
import com.quadalio.aihomework.utils.AppCommonUtils

class PreviewFrameCallback(
    private val controller: CameraController2,
    private val buffer: ByteArray?
) : Camera.PreviewCallback {
    override fun onPreviewFrame(
        bs: ByteArray?,
        camera: Camera
    ) {
        if (bs != null) {
           val size = controller.previewSize
            val width = size.width
            val height = size.height

            // The counter counts 0 to 4 on the first five frames; from the sixth frame on, it
            // stays at 5 and brightness sampling can run.
            var warmupFrames = controller.warmupFrames
            val builder = controller.builder
            // 预热阶段
            if (warmupFrames < 5) {
                controller.warmupFrames =++warmupFrames
            } else if (System.currentTimeMillis() - controller.lastBrightnessTime > 500) {
                val brightness = AppCommonUtils.estimateImageBrightness(bs, bs.size, width, height)

                if (controller.lastBrightness != brightness) {
                    controller.lastBrightness = brightness
                    builder.onBrightness(
                        brightness
                    )
                }
                // The timestamp is reset even when brightness did not change, so the next sample
                // comes at least 500 ms later.
                controller.lastBrightnessTime = System.currentTimeMillis()
            }
            // 推到cameracontroller
            val cameraFrame = CameraFrame(bs, null, 17, width, height, 1)
            builder.submitFrame(cameraFrame)
        }

        // The constructor buffer only decides whether a buffer is queued again; the one queued is
        // always controller.callbackBuffer, which the camera needs to deliver further frames in
        // buffered mode.
        if (buffer != null) {
            camera.addCallbackBuffer(controller.callbackBuffer)
        }
    }
}
