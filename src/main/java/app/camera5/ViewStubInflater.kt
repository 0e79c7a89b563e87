/*
 * Finishes setting up a view stub's content right after it inflates, with type choosing the host
 * fragment and layout. Type 0 binds the secondary camera top bar, 1 and 2 wire a close button into
 * the chat title bars, and any other value builds the email login panel. Each branch casts host to
 * the fragment type it expects, binds the inflated view, and stores the binding or listeners on
 * that fragment. The type must match the host's class, or the cast throws ClassCastException.
 */
package app.camera5

import android.view.View
import android.view.ViewGroup.MarginLayoutParams
import android.view.ViewStub
import app.analytics.AnalyticsTracker
import app.core.ServiceLocator
import app.fragment.BaseBindingFragment
import globals.AppGlobals
import density.DensityUtils
import statusbar.StatusBarUtils
import com.quadalio.aihomework.databinding.ViewSecondaryCameraTopLayoutBinding
import com.quadalio.aihomework.databinding.ViewStubEmailLoginBinding
import com.quadalio.aihomework.databinding.ViewStubSingleQuestionTitleBarRightBinding
import com.quadalio.aihomework.databinding.ViewStubTextChatTitleBarRightBinding
import com.quadalio.aihomework.databinding.setMargins
import com.quadalio.aihomework.ui.camera.SecondaryCameraFragment
import com.quadalio.aihomework.ui.chat.independent.SingleQuestionChatFragment
import com.quadalio.aihomework.ui.chat.independent.TextChatFragment
import com.quadalio.aihomework.ui.login.LoginFragment
import com.quadalio.aihomework.utils.MainThreadUtil

class ViewStubInflater(
    private val host: BaseBindingFragment<*>,
    private val type: Int
) : ViewStub.OnInflateListener {

    override fun onInflate(stub: ViewStub?, inflated: View) {
        when (type) {
            0 -> {
                val fragment = host as SecondaryCameraFragment
                val binding = ViewSecondaryCameraTopLayoutBinding.bind(inflated)
                // The binding is kept on the fragment because the stub's views exist only after
                // inflation.
                fragment.topBinding = binding
                binding.setVariable(25, fragment.viewModel)
            }
            2 -> {
                val fragment = host as TextChatFragment
                val b = ViewStubTextChatTitleBarRightBinding.bind(inflated)
                val ivClose = b.root
                // Marks the AI bubble as read only while it is visible, then closes the panel
                // before going back.
                ivClose.setOnClickListener {
                    if (fragment.binding.ivWandBubble.visibility == View.VISIBLE) {
                        fragment.viewModel.setReadBubbleAi()
                    }
                    fragment.penetratePanelContainer.closePanel(isClickCameraButton = false)
                    fragment.onBackPressed()
                }
                // Width and height are written into the existing params object, and the
                // reassignment below makes the view apply them.
                ivClose.layoutParams.width = DensityUtils.dpToPx(24f, AppGlobals.context)
                ivClose.layoutParams.height = DensityUtils.dpToPx(24f, AppGlobals.context)
                val ivCamera = fragment.binding.ivGiftBtn
                // The top, bottom and end margins are read from the gift button's current params.
                // They fall back to 0 when those params are not MarginLayoutParams, and 12dp goes
                // in as the final argument.
                ivCamera.setMargins(null, (ivCamera.layoutParams as? MarginLayoutParams)?.topMargin ?: 0, null,
                    (ivCamera.layoutParams as? MarginLayoutParams)?.bottomMargin ?: 0,
                    (ivCamera.layoutParams as? MarginLayoutParams)?.marginEnd ?: 0,
                    DensityUtils.dpToPx(12f, AppGlobals.context)
                )

                // Setting the same params object again calls requestLayout, which the direct field
                // edits above do not.
                ivClose.layoutParams = ivClose.layoutParams
            }
            1 -> {
                val fragment = host as SingleQuestionChatFragment
                val b = ViewStubSingleQuestionTitleBarRightBinding.bind(inflated)
                val ivClose = b.root
                // Same close behaviour as type 2, without the bubble check.
                ivClose.setOnClickListener {
                    fragment.penetratePanelContainer.closePanel(isClickCameraButton = false)
                    fragment.onBackPressed()
                }
                ivClose.layoutParams.width = DensityUtils.dpToPx(24f, AppGlobals.context)
                ivClose.layoutParams.height = DensityUtils.dpToPx(24f, AppGlobals.context)
                val ivCamera = fragment.binding.ivGiftBtn
                ivCamera.setMargins(null, (ivCamera.layoutParams as? MarginLayoutParams)?.topMargin ?: 0, null,
                    (ivCamera.layoutParams as? MarginLayoutParams)?.bottomMargin ?: 0,
                    (ivCamera.layoutParams as? MarginLayoutParams)?.marginEnd ?: 0,
                    DensityUtils.dpToPx(12f, AppGlobals.context)
                )

                ivClose.layoutParams = ivClose.layoutParams
            }
            else -> {
                val fragment = host as LoginFragment
                // Cleared before the panel is built; nothing in this branch sets it back to true.
                fragment.isEmailLoginInitComplete = false
                val emailLoginBinding = ViewStubEmailLoginBinding.bind(inflated)
                emailLoginBinding.setVariable(25, fragment.viewModel)
                // Top padding becomes the status bar height so the content clears it, while the
                // other three paddings are kept.
                emailLoginBinding.clEmailLogin.setPadding(
                    emailLoginBinding.clEmailLogin.paddingLeft,
                    StatusBarUtils.getStatusBarHeight(ServiceLocator.getAppContext()),
                    emailLoginBinding.clEmailLogin.paddingRight,
                    emailLoginBinding.clEmailLogin.paddingBottom
                )
                // Back restores the main login layout and its animations, resets the email view
                // model and hides this panel. viewModel!! throws if the binding has no view model.
                emailLoginBinding.ivEmailLoginBack.setOnClickListener {
                    fragment.binding.clLogin.visibility = View.VISIBLE
                    fragment.startBottomPicAnim(true)
                    fragment.binding.vStarGuide.visibility = View.GONE
                    fragment.stopHomeBtnShineAnim()
                    emailLoginBinding.viewModel!!.reset()
                    emailLoginBinding.clEmailLogin.visibility = View.GONE
                }
                fragment.emailLoginBinding = emailLoginBinding
                fragment.viewModel.loginState.value = true
                // emailLoginBinding was assigned just above, so the keyboard runnable is always
                // posted, 300 ms later.
                fragment.emailLoginBinding?.let {
                    MainThreadUtil.postDelayed(300L, fragment.showKeyboardRunnable)
                }
                AnalyticsTracker.logNlogEvent("H35_003")
            }
        }
    }
}
