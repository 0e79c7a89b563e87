package support

import android.view.View
import app.task.CaptureAction
import com.quadalio.aihomework.ui.floatcapture.service.CaptureService

/**
 * The floating capture button's tap: holds the service that the screen capture runs in
 * ([CaptureAction] kind 0); the crop window's controller keeps it as the listener its crop goes to.
 */
class CaptureServiceHolder(@JvmField val service: CaptureService) : View.OnClickListener {
    override fun onClick(v: View?) {
        CaptureAction(this, 0).invoke()
    }
}
