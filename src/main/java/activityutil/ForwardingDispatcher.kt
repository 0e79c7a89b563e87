/*
 * Routes callbacks from many interfaces (permission results, photo viewer, purchases, soft
 * keyboard height, window insets, audio chunks and activity results) to whatever object is stored
 * in target. Each callback casts target to the one type it expects and then calls that object's
 * members or a static helper, so an instance only works for the callback that matches its target.
 * Inside onActivityResult, kind also picks which picker result is being handled. Copying, saving
 * and uploading run on Dispatchers.IO in the target's lifecycle or ViewModel scope, not on the
 * calling thread.
 */
package activityutil

import android.media.projection.MediaProjectionConfig
import android.net.Uri
import android.os.Build
import android.util.Log
import android.view.View
import app.appinfo.AppGlobals
import app.camera5.SaveCaptureImagesCoroutine
import app.chat.LogUtil2
import app.core.ServiceLocator
import app.hybrid.PickedPhotoCopier
import app.launch.AppPreferences
import app.mine.MineFragment4PointsTask
import app.navargs.SafeArgsHelper
import app.util.StorageDirs as StorageDirType
import app.util.StorageDirs
import callback.TaskCallback
import chat.ActionRouter
import chat.UploadImagesTask
import com.quadalio.aihomework.core.hybrid.SubmitRequirementsFragment
import com.quadalio.aihomework.core.hybrid.ViewPhotoActivity
import com.quadalio.aihomework.databinding.FragmentMineForPointsBinding
import com.quadalio.aihomework.ui.camera.AddInfoCameraFragment
import com.quadalio.aihomework.ui.chat.independent.SingleQuestionChatFragment
import com.quadalio.aihomework.ui.floatcapture.activity.CaptureSettingFragment
import com.quadalio.aihomework.ui.home.HomeFragment
import com.quadalio.aihomework.ui.mine.MineFragment4Points
import com.quadalio.aihomework.ui.pay.billing.BillingHandler
import com.quadalio.aihomework.utils.AdsInteractionGuideHelper
import com.quadalio.aihomework.utils.BooleanListener
import com.quadalio.aihomework.utils.MediaPickerFragment
import com.quadalio.aihomework.utils.OnSoftInputChangedListener
import com.quadalio.aihomework.views.CameraBottomRadiusView
import com.dradenor.msaudiosdk.manager.AudioRecorder
import com.dradenor.msaudiosdk.recorder.AudioChunk
import com.dradenor.msaudiosdk.recorder.PullTransport
import density.DensityUtils
import outline.Outlines
import sdk.SdkCallback
import sdk.SdkContext
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import viewer.ViewerCallback
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * target is untyped: passing an object of the wrong type for the callback that fires throws
 * ClassCastException at the cast. kind is read only by onActivityResult.
 */
class ForwardingDispatcher(
    val target: Any?,
    val kind: Int,
) : TaskCallback,
    SdkCallback,
    androidx.activity.result.ActivityResultCallback<Any?>,
    ViewerCallback,
    BooleanListener,
    OnSoftInputChangedListener,
    OnApplyWindowInsetsListener,
    PullTransport.OnAudioChunkPulledListener {

    /**
     * Does nothing beyond logging unless permission was granted. It then builds a screen-capture
     * intent, checks that it resolves and starts it with request code 1.
     */
    override fun onResult(isGranted: Boolean) {
        val fragment = target as CaptureSettingFragment
        if (!isGranted) {
            Outlines.logWithBoolean("requestMediaProjection# isGrant：", isGranted, "CaptureSettingFragment")
            return
        }
        // From API 34 the intent is built with a config for the default display; older versions
        // use the no-argument overload.
        val captureIntent = if (Build.VERSION.SDK_INT >= 34) {
            // Throws NullPointerException if the fragment's mediaProjectionManager is still null.
            fragment.mediaProjectionManager!!.createScreenCaptureIntent(
                MediaProjectionConfig.createConfigForDefaultDisplay()
            )
        } else {
            fragment.mediaProjectionManager!!.createScreenCaptureIntent()
        }
        val isValidity = ActionRouter.isIntentResolvable(ServiceLocator.getAppContext(), captureIntent)
        Outlines.logWithBoolean("requestMediaProjection# isIntentValidity:", isValidity, "CaptureSettingFragment")
        // Returns quietly when ActionRouter reports the intent as unresolvable, so
        // startActivityForResult is never reached.
        if (!isValidity) {
            return
        }
        try {
            fragment.startActivityForResult(captureIntent, 1)
            // The manager is stored globally only after the start call returns, so a thrown
            // exception leaves AppGlobals unchanged.
            AppGlobals.mediaProjectionManager = fragment.mediaProjectionManager
        } catch (e: Exception) {
            LogUtil2.log("CaptureSettingFragment", "requestMediaProjection# catch exception:" + e.message)
        }
    }

    override fun closeViewer() {
        val activity = target as ViewPhotoActivity
        activity.finish()
    }

    /**
     * target holds a string that is passed to SafeArgsHelper.openLinkSafely only when enabled is
     * true. Any exception from that call is swallowed.
     */
    override fun clearCacheDirectory(enabled: Boolean) {
        val path = target as String
        if (enabled) {
            try {
                SafeArgsHelper.openLinkSafely(path)
            } catch (e: Exception) {
                // ignore
            }
        }
    }

    /**
     * This is not an interface override. The purchase list may be null and is passed on unchanged
     * to the static handler.
     */
    fun onPurchasesUpdated(result: com.android.billingclient.api.BillingResult, list: List<com.android.billingclient.api.Purchase>?) {
        val handler = target as BillingHandler
        BillingHandler.handlePurchasesUpdated(handler, result, list)
    }

    /**
     * A height of 0 means the keyboard closed. While open, the scroll view's bottom padding is set
     * to the keyboard height, and the root's bottom padding is set to the parent's bottom bar
     * height minus 60dp. When closed, both are restored.
     */
    override fun onHeightChanged(height: Int) {
        val fragment = target as MineFragment4Points
        // Opening events are ignored while the fragment is hidden, but a close event is always
        // applied.
        if (height > 0 && fragment.isHidden) {
            return
        }
        // Only exactly 0 counts as closed. Any other value, including a negative one, is used
        // directly as padding.
        val close = height == 0
        // The root view's original bottom padding is captured lazily. Because 0 doubles as
        // "unset", a root whose real padding is 0 is re-read on every call.
        if (fragment.originalBottom == 0) {
            fragment.originalBottom = fragment.view?.paddingBottom ?: 0
        }
        Log.e(
            "MineFragment4Points",
            "setContentPadding: originalBottom ->" + fragment.originalBottom + "  height ->" + height
        )
        val finalHeight = if (close) 0 else height
        val ngv = (fragment.binding as FragmentMineForPointsBinding).scrollView
        ngv.setPadding(
            ngv.paddingLeft,
            ngv.paddingTop,
            ngv.paddingRight,
            finalHeight
        )

        val paddingBottom = if (close) fragment.originalBottom else {
            // Throws if the parent fragment is not a HomeFragment. Example: bottomBarHeight 200px
            // at density 3 gives 200 - 180 = 20px.
            val hf = fragment.parentFragment as HomeFragment
            hf.bottomBarHeight - DensityUtils.dp2px(60f, SdkContext.appContext)
        }
        val rootView = fragment.view
        if (rootView != null) {
            rootView.setPadding(
                rootView.paddingLeft,
                rootView.paddingTop,
                rootView.paddingRight,
                paddingBottom
            )
            // Posting runs the task after the scroll view's pending layout. It is only done when
            // opening.
            if (!close) {
                (fragment.binding as FragmentMineForPointsBinding).scrollView.post(MineFragment4PointsTask(fragment, 3))
            }
        }
    }

    /**
     * The bottom inset for type mask 7 is passed to the view. The insets are returned unconsumed
     * so other listeners and children still receive them.
     */
    override fun onApplyWindowInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        val radiusView = target as CameraBottomRadiusView
        radiusView.setBottomInset(insets.getInsets(7).bottom)
        return insets
    }

    /**
     * Forwards each pulled chunk to the static AudioRecorder handler together with the recorder
     * instance.
     */
    override fun onAudioChunkPulled(chunk: AudioChunk) {
        val recorder = target as AudioRecorder
        AudioRecorder.onChunkPulled(recorder, chunk)
    }

    /**
     * kind selects how result is cast: 13 expects a single Uri, 15 and 17 expect lists, and any
     * other value is treated as a MediaPickerFragment result.
     */
    override fun onActivityResult(result: Any?) {
        when (kind) {
            13 -> {
                val fragment = target as SubmitRequirementsFragment
                val uri: Uri? = result as Uri?
                if (uri != null) {
                    // lifecycleScope cancels the copy when the fragment's lifecycle is destroyed.
                    fragment.lifecycleScope.launch(Dispatchers.IO, block = PickedPhotoCopier(uri, fragment, null))
                } else {
                    LogUtil2.log(
                        "SubmitRequirementsFragment",
                        "PhotoPicker No media selected"
                    )
                }
                return
            }
            15 -> {
                val fragment = target as AddInfoCameraFragment
                // A null result would throw here, because the cast is to a non-null List.
                val uriList = result as List<*>
                if (uriList.isNotEmpty()) {
                    LogUtil2.log(
                        "SecondaryCameraFragment",
                        "PhotoPicker 多选 Number of items selected: ${uriList.size}"
                    )

                    if (uriList.isNotEmpty()) {
                        // localPaths starts empty and is handed to SaveCaptureImagesCoroutine
                        // along with the picked items.
                        val localPaths = mutableListOf<String>()
                        fragment.lifecycleScope.launch(
                            Dispatchers.IO,
                            block = SaveCaptureImagesCoroutine(uriList, localPaths, fragment, null)
                        )
                    }
                } else {
                    LogUtil2.log("SecondaryCameraFragment", "PhotoPicker 多选 No media selected")
                }
                return
            }
            17 -> {
                val fragment = target as SingleQuestionChatFragment
                val uriList = result as List<Uri>
                if (uriList.isNotEmpty()) {
                    LogUtil2.log(fragment.logTag, "PhotoPicker 多选 Number of items selected: ${uriList.size}")
                    if (uriList.isNotEmpty()) {
                        val networkState = PreferenceHelper.currentValue(AppPreferences.instance)
                        // Upload proceeds only when the preference value is exactly true. Both
                        // false and null show a toast instead.
                        if (networkState != true) {
                            val msg = fragment.getString(2131952183)
                            AdsInteractionGuideHelper.showMessageToast(msg)
                        } else {
                            // The URIs are uploaded in their string form, copied into a mutable
                            // list.
                            val localPaths = uriList.map { it.toString() }
                            val taskFiles = localPaths.toMutableList()
                            val chatStarter = fragment.viewModel
                            val taskCameraDir = StorageDirs.getDir(StorageDirType.IMAGE)

                            // viewModelScope keeps the upload running until the ViewModel is
                            // cleared, independent of the fragment view.
                            chatStarter.viewModelScope.launch(
                                Dispatchers.IO,
                                block = UploadImagesTask(taskFiles, chatStarter, taskCameraDir, null)
                            )
                        }
                    }
                } else {
                    LogUtil2.log(fragment.logTag, "PhotoPicker 多选 No media selected")
                }
                return
            }
            else -> {
                val fragment = target as MediaPickerFragment
                val filePaths = result as List<*>
                // The result is forwarded only if pickSingleLauncher is non-null. The fragment
                // then removes itself in either case.
                fragment.pickSingleLauncher?.onActivityResult(filePaths)

                val fragmentManager = fragment.parentFragmentManager
                // The result can arrive after the host has saved its state, and a plain commit
                // would then throw IllegalStateException.
                val fragmentTransaction = fragmentManager.beginTransaction()
                fragmentTransaction.remove(fragment)
                // The removal transaction is committed allowing state loss.
                fragmentTransaction.commitAllowingStateLoss()
                return
            }
        }
    }
}
