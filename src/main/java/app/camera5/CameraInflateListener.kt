/*
 * Binds the layout a ViewStub has just inflated to one of four generated bindings, chosen by the
 * type given at construction, and stores it in a field of the owning fragment. The type also
 * decides how the binding is finished. Type 0 binds it to the camera view model. Every other type
 * passes it on to the handler, which is cast to a one-argument function. The fragment must be the
 * class that its branch casts to, or the cast throws ClassCastException.
 */
package app.camera5

import android.view.View
import android.view.ViewStub
import com.quadalio.aihomework.databinding.ViewBaseCameraTextsbookLayoutBinding
import com.quadalio.aihomework.databinding.ViewStubChatFeedNativeAdBinding
import com.quadalio.aihomework.databinding.ViewStubWritingRequirementBinding
import com.quadalio.aihomework.ui.camera.BaseCameraFragment
import com.quadalio.aihomework.ui.chat.independent.WritingChatFragment
import app.chat.MainChatFragment
import chat.PhotoChatBaseFragment
import app.fragment.LazyLoadFragment

/**
 * The fragment class depends on the type: BaseCameraFragment for 0, MainChatFragment for 1,
 * PhotoChatBaseFragment for 2, and WritingChatFragment for any other value. The handler is read
 * only when the type is not 0.
 */
class CameraInflateListener(
    private val baseFragment: LazyLoadFragment<*>, private val handler: Any, private val type: Int
) : ViewStub.OnInflateListener {

    /**
     * Suppresses the warning from casting the handler to (Any) -> Unit. At runtime only the
     * function type is checked, not its parameter type.
     */
    @Suppress("UNCHECKED_CAST")
    override fun onInflate(stub: ViewStub?, inflated: View) {
        when (type) {
            // For type 0 the handler is the camera's FragmentCameraBinding; the camera's view model
            // becomes binding variable 25.
            0 -> {
                val textbooksBinding = ViewBaseCameraTextsbookLayoutBinding.bind(inflated)
                (baseFragment as BaseCameraFragment).textbookBinding = textbooksBinding
                textbooksBinding.setVariable(25, baseFragment.cameraViewModel)
            }

            // Types 1 and 2 bind the same ad layout and differ only in which fragment class
            // receives it.
            1 -> {
                val nativeAdBinding = ViewStubChatFeedNativeAdBinding.bind(inflated)
                (baseFragment as MainChatFragment).nativeAdBinding = nativeAdBinding
                (handler as (Any) -> Unit).invoke(nativeAdBinding)
            }

            2 -> {
                val nativeAdBinding = ViewStubChatFeedNativeAdBinding.bind(inflated)
                (baseFragment as PhotoChatBaseFragment<*>).nativeAdBinding = nativeAdBinding
                (handler as (Any) -> Unit).invoke(nativeAdBinding)
            }

            else -> {
                // Every type other than 0, 1 or 2 lands here, including negative values.
                val requirementBinding = ViewStubWritingRequirementBinding.bind(inflated)
                (baseFragment as WritingChatFragment)
                requirementBinding.apply {
                    setVariable(25, baseFragment.chatViewModel)
                    ivClose.setOnClickListener { baseFragment.chatViewModel.onRequirementCancelClick() }
                    // The requirement panel starts hidden after inflation, whatever the stub's own
                    // visibility was.
                    root.visibility = View.GONE
                    // With no item animator, changes to the requirement list apply without
                    // animation.
                    rvRequirementList.itemAnimator = null
                }
                // The fragment's field is set before the handler runs, so the handler can already
                // read it from the fragment.
                baseFragment.requirementBinding = requirementBinding
                (handler as (Any) -> Unit).invoke(requirementBinding)
            }
        }
    }
}
