/*
 * Routes Handler messages to one of several targets, chosen by the kind given at construction
 * together with the target object. handleMessage switches on kind first and then on msg.what,
 * casting target to the type that kind expects. Kind 1 forwards to a wrapped Handler, kind 3
 * reacts to barcode scan results for a ScanCodeDataManager, kind 4 passes a mapped crop rectangle
 * to a PhotoCropFragment, kind 5 logs crop gestures, and kinds without their own branch run
 * detection on a CameraController's pending frame. Both fields are fixed for the handler's
 * lifetime.
 */
package app.view

import android.media.AudioManager
import android.media.MediaPlayer
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.os.Vibrator
import android.text.TextUtils
import android.view.WindowManager
import app.camera3.CameraController
import app.camera5.PhotoCropCallback
import app.compat.TypeChecks
import app.chat.LogUtil2 as LogUtil
import app.scan.EmptyScanResultTask
import com.google.zxing.Result
import com.quadalio.aihomework.ui.camera.PhotoCropFragment
import com.quadalio.aihomework.ui.scan.ScanCodeDataManager
import com.quadalio.aihomework.views.PhotoCropSimplePhotoCropView
import com.quadalio.aihomework.views.SimplePhotoCropView
import kotlinx.coroutines.launch

class CropHandler : Handler {
    /**
     * Each branch casts target without a check, so a target whose type does not match kind fails
     * with ClassCastException when a message is delivered, not when the handler is built.
     */
    public override fun handleMessage(msg: Message) {
        when (kind) {
            0 -> {
                when (msg.what) {
                    1 -> {
                        TypeChecks.check(target)
                        throw NullPointerException()
                    }
                    2 -> {
                        TypeChecks.check(target)
                        throw NullPointerException()
                    }
                    3 -> {
                        TypeChecks.check(target)
                        throw NullPointerException()
                    }
                    else -> throw RuntimeException("Unknown message $msg")
                }
            }
            // Calls the wrapped handler's handleMessage directly. BadTokenException, thrown when a
            // window is added with a stale token, is swallowed so it does not propagate out of
            // this looper's dispatch.
            1 -> try {
                (target as Handler).handleMessage(msg)
                return
            } catch (th2: WindowManager.BadTokenException) {
                return
            }
            // what 10 and 11 only clear isDecoding and never read msg.obj; 13 is the success path;
            // any other what value is ignored.
            3 -> {
                val what = msg.what
                when (what) {
                    10 -> (target as ScanCodeDataManager).isDecoding = false
                    11 -> (target as ScanCodeDataManager).isDecoding = false
                    13 -> {
                        // For what 13, msg.obj must be a zxing Result, or the cast throws.
                        val result = msg.obj as Result
                        LogUtil.e("ScanCodeDataManager", "SCAN_CODE_SUCCESS result->$result")
                        // Empty decoded text counts as no result. In that case an
                        // EmptyScanResultTask is launched on the manager and onScanResult is not called.
                        if (!TextUtils.isEmpty(result.text)) {
                            (target as ScanCodeDataManager).hasResult = true
                            // scanSucceeded and playBeep are set through the class, not through
                            // this manager instance.
                            ScanCodeDataManager.scanSucceeded = true
                            val manager = target as ScanCodeDataManager
                            // playBeep is reset to true on every success and then cleared unless
                            // the ringer is normal, so it reflects only the latest scan; in silent
                            // mode it ends up false and no sound plays.
                            ScanCodeDataManager.playBeep = true
                            val audioManager =
                                manager.context.getSystemService("audio") as AudioManager
                            // Only beep when the ringer is in normal mode
                            if (audioManager.ringerMode != 2) {
                                ScanCodeDataManager.playBeep = false
                            }
                            if (ScanCodeDataManager.playBeep) {
                                val mediaPlayer: MediaPlayer? = manager.mediaPlayer
                                // The beep also needs a player that exists and is prepared;
                                // otherwise it is skipped without error.
                                if (mediaPlayer != null && manager.isPlayerPrepared) {
                                    mediaPlayer.start()
                                }
                            }
                            // vibrate is read but never changed here; when it is set, each
                            // successful scan vibrates for 200 ms.
                            if (ScanCodeDataManager.vibrate) {
                                val vibrator: Vibrator =
                                    manager.context.getSystemService("vibrator") as Vibrator
                                vibrator.vibrate(200L)
                            }
                            // The nullable result callback runs after the beep and vibration, with
                            // the same Result that was logged.
                            val function1 = (target as ScanCodeDataManager).onScanResult
                            if (function1 != null) {
                                function1.invoke(result)
                            }
                        } else {
                            val manager = target as ScanCodeDataManager
                            // Runs EmptyScanResultTask through the manager's launch; in both
                            // branches isDecoding is cleared afterwards.
                            manager.launch(block = EmptyScanResultTask(manager, null))
                        }
                        (target as ScanCodeDataManager).isDecoding = false
                    }
                }
                return
            }
            // super.handleMessage is called before the switch; what values other than 2 and 3
            // return without effect.
            4 -> {
                super.handleMessage(msg)
                val what = msg.what
                when (what) {
                    2 -> {
                        this.target as PhotoCropSimplePhotoCropView
                        if (target.listener != null) {
                            // mapRect writes cropRect transformed by the view's matrix into
                            // mappedRect; with a matrix that scales by 2, a cropRect of (10, 10,
                            // 20, 20) becomes (20, 20, 40, 40).
                            target.matrix.mapRect(target.mappedRect, target.cropRect)
                            val f = target.mappedRect
                            val callback = target.listener as PhotoCropCallback
                            // Only a callback of kind 0 receives the rectangle; any other kind, or
                            // a null listener, returns without effect.
                            when (callback.kind) {
                                0 -> {
                                    val ObjectThatCrashed = callback.target as PhotoCropFragment
                                    ObjectThatCrashed.cropRect = f
                                    return
                                }
                            }
                        }
                        return
                    }
                    3 -> {
                        val ObjectThatCrashed5 =
                            this.target as PhotoCropSimplePhotoCropView
                        ObjectThatCrashed5.listener
                        return
                    }
                }
                return
            }
            // Logs with level 3 for what 1, 2 and 3 (down, up, move); any other what value is
            // ignored.
            5 -> {
                super.handleMessage(msg)
                val what = msg.what
                when (what) {
                    1 -> {
                        SimplePhotoCropView.LOG.e(3, "Crop down!")
                        return
                    }
                    2 -> {
                        SimplePhotoCropView.LOG.e(3, "Crop up!")
                        val ObjectThatCrashed2 =
                            this.target as SimplePhotoCropView
                        return
                    }
                    3 -> {
                        SimplePhotoCropView.LOG.e(3, "Crop move!")
                        val cropView3 =
                            this.target as SimplePhotoCropView
                        return
                    }
                }
                return
            }
            else -> {
                // Detection runs only when a frame is pending, using the preview size's width and
                // height. Any Throwable is caught and logged, so a failing detection never escapes
                // handleMessage.
                super.handleMessage(msg)
                try {
                    val cameraController = target
                    if ((cameraController as CameraController).pendingFrame != null) {
                        CameraController.detect(
                            cameraController,
                            cameraController.pendingFrame,
                            cameraController.previewSize.width(),
                            (target as CameraController).previewSize.height()
                        )
                    }
                } catch (th3: Throwable) {
                    CameraController.LOG.e(th3, "detect error")
                }
                return
            }
        }
    }

    val target: Any
    val kind: Int

    /**
     * Messages are handled on the thread of the given looper.
     */
    constructor(target: Any, looper: Looper, kind: Int) : super(looper) {
        this.kind = kind
        this.target = target
    }

    /**
     * Uses the no-argument Handler constructor, which binds to the calling thread's looper and
     * throws if that thread has no looper.
     */
    constructor(target: Any, kind: Int) : super() {
        this.kind = kind
        this.target = target
    }

    /**
     * Wraps an existing handler as kind 1; the new handler runs on the caller's looper, not the
     * wrapped handler's.
     */
    constructor(handler: Handler) : this(handler, 1) {}
}
