/*
 * Chat page for one question of a whole page, shown in a ViewPager2. It reads its index, session
 * id, image path and card id from arguments built by newInstance, passes them to
 * WholePageChatViewModel, and fills its container with a pooled web view. The host feeds the
 * wrapper's offset and slide state through setWrapperPosition. Keyboard height and pager scroll
 * state then drive a translationY animation on the container. JS actions and lifecycle events go
 * back to the host through nullable callback fields.
 */
package app.chat

import android.animation.ObjectAnimator
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewpager2.widget.ViewPager2
import androidx.lifecycle.ViewModelProvider
import app.fragment.BaseViewModel
import app.core.ServiceLocator
import com.baidu.homework.common.ui.widget.JsCallback
import com.quadalio.aihomework.R
import com.quadalio.aihomework.databinding.FragmentWholePageNewChatBinding
import com.quadalio.aihomework.ui.ixmerio.WholePageNewSearchFragment
import com.quadalio.aihomework.utils.KeyboardLogUtil
import com.quadalio.aihomework.utils.MainThreadUtil
import com.quadalio.aihomework.utils.WebViewPool
import kotlinx.coroutines.launch
import org.json.JSONException
import org.json.JSONObject
import kotlin.math.min

class WholePageNewChatFragment : BaseChatFragment<FragmentWholePageNewChatBinding>() {
    override fun getLayoutId(): Int = R.layout.fragment_whole_page_new_chat
    /**
     * LazyThreadSafetyMode.NONE takes no lock, so this must be reached from one thread only;
     * getViewModel and getChatSession return this same instance.
     */
    val viewModel: WholePageChatViewModel by lazy(LazyThreadSafetyMode.NONE) { ViewModelProvider(this, ServiceLocator.VMFactory)[WholePageChatViewModel::class.java] }
    override fun getViewModel(): BaseViewModel = viewModel
    override fun getChatSession(): BaseChatViewModel = viewModel

    override fun getChatPageFrom(): String = "fullPage"

    /**
     * Holds the offset last given to setWrapperPosition, which getTopOffset returns. The slide
     * state starts at 6, the only state whose keyboard branch computes a lift.
     */
    private var wrapperPosition = 0
    private var wrapperSlideState = 6

    override fun getTopOffset(): Int = wrapperPosition

    private var slideAnimator: ObjectAnimator? = null
    var index = DEFAULT_INDEX
        private set
    private var chatSessionId = ""
    private var normalImgLocalUrl = ""
    private var wholePageCardMessageLocalId = ""
    var isReady = false

    /** The page's load state that its view model last told it (-1 before any). */
    var loadState = -1

    /** The pager is being dragged or settling. */
    var isScrolling = false

    override val logTag: String
        get() = "WholePageNewChatFragment"

    var onTouchStart: ((index: Int) -> Unit)? = null

    var onScrollX: ((index: Int, direction: String) -> Unit)? = null
    var onViewCreatedCallback: ((container: ConstraintLayout) -> Unit)? = null
    var onScrollCallback: ((index: Int, status: Int) -> Unit)? = null

    var onSlideCallback: ((index: Int, ready: Boolean) -> Unit)? = null

    var onStateCallback: ((slideStatus: Int) -> Unit)? = null

    var onDismissCallback: (() -> Unit)? = null

    private var lastSlideTime: Long = 0L

    /**
     * Stays -1 until onResume sets it to 2; keyboard handling is skipped while it is below 2.
     */
    private var viewState = -1

    @Throws(JSONException::class)
    override fun handleJsAction(
        action: String,
        params: JSONObject,
        returnCallback: JsCallback
    ): Boolean {
        // A touchstart is reported but not consumed, so false is still returned; only core_scrollX
        // returns true. A missing direction makes getString throw JSONException.
        if (action == "core_aihomework_touchstart") {
            onTouchStart?.invoke(index)
        }
        if (action == "core_scrollX") {
            onScrollX?.invoke(index, params.getString("direction"))
            return true
        }
        return false
    }

    override fun shouldReleaseWebView(): Boolean = false
    override fun onKeyboardHeight(height: Int) {
        if (viewState < 2) return
        KeyboardLogUtil.log(
            "WholePageChatFragment",
            "onMessageContentHeightChanged. viewState: $viewState, wrapperSlideState: $wrapperSlideState"
        )
        // Slide states other than 3, 4 and 6 leave the container where it is.
        when (wrapperSlideState) {
            3, 4 -> {
                // The reset waits while the pager is being dragged or settling.
                if (!isScrolling) {
                    animateTranslationY(60, 0f)
                }
            }

            6 -> {
                val page = WholePageNewSearchFragment.wholePageInputViewHeight
                // With input height 200, collapse height 80, content height 600 and keyboard 300:
                // times is 20, the cap is 400, and the lift is min(120, 400). That gives
                // translationY -120; a keyboard shorter than the input gives 0.
                val translationY = if (height >= page) {
                    val times = WholePageNewSearchFragment.collapseInputHeight / 4

                    val maxBottomToHeight = WholePageNewSearchFragment.wholePageContentHeight - page
                    val bottomToHeight = min(height - page + times, maxBottomToHeight)
                    -bottomToHeight.toFloat()
                } else {
                    0f
                }

                // The lift is applied after a 200 ms delay on the main thread.
                MainThreadUtil.postDelayedOnMainThread(200) {
                    animateTranslationY(60, translationY)
                }
            }
        }
    }

    override fun isSupported(): Boolean {
        // Returns false in slide states 1 and 2 and true in every other state.
        return wrapperSlideState != 1 && wrapperSlideState != 2
    }

    /**
     * When the pager goes idle, leftover bottom padding and translation are reset.
     */
    override fun onPageProgress(newState: Int) {
        isScrolling = newState != ViewPager2.SCROLL_STATE_IDLE
        if (newState == ViewPager2.SCROLL_STATE_IDLE) {
            // 滑动后, 如果存在 paddingBottom, 将其清零
            webView?.apply {
                if (paddingBottom > 0) {
                    setPadding(paddingLeft, paddingTop, paddingRight, 0)
                }
            }
            // A zero duration snaps the container back to 0 at once.
            animateTranslationY(0, 0f)
        } else {
            if (viewState < 2) return
        }
    }

    override fun onChatPaused() {
        // A paused chat is reported to the host as a dismissal.
        onDismissCallback?.invoke()
    }

    /**
     * Takes a pooled web view and fills the container with it.
     */
    override fun onViewBound() {
        // Nothing is added while the fragment has no navigation activity.
        navigationActivity?.let { activity ->
            val webView = WebViewPool.obtain(activity)
            val params = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT
            )
            // Every pooled view gets the same id before it fills flWebContainer.
            webView.id = R.id.web_native_view
            binding.flWebContainer.addView(webView, params)
        }
    }

    fun setWrapperPosition(height: Int, status: Int) {
        wrapperPosition = height
        wrapperSlideState = status
        KeyboardLogUtil.log(
            "WholePageChatFragment",
            "setWrapperPosition. viewState: $viewState, slideStatus: $status"
        )
        // Only state 3 resets the container here, over 60 ms, and only when the pager is still.
        if (wrapperSlideState == 3) {
            if (!isScrolling) {
                animateTranslationY(60, 0f)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Without arguments, index stays DEFAULT_INDEX, the strings stay empty, and the view
        // model's image path and question are left unchanged.
        arguments?.let { args ->
            args.run {
                index = getInt("index", DEFAULT_INDEX)
                chatSessionId = getString("chatSessionId", "")
                normalImgLocalUrl = getString("normalImgLocalUrl", "")
                wholePageCardMessageLocalId =
                    getString("wholePageCardMessageLocalId", "")
            }
            viewModel.imagePath = normalImgLocalUrl
            // The card's local id is stored as the view model's question.
            viewModel.question = wholePageCardMessageLocalId
        }

        KeyboardLogUtil.log(
            logTag,
            "index: $index, chatSessionId: $chatSessionId, normalImgLocalUrl: ${normalImgLocalUrl}wholePageCardMessageLocalId: $wholePageCardMessageLocalId"
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Runs before super.onCreateView, so the view model holds the session id from the
        // arguments before the base view is built.
        viewModel.setChatSession(chatSessionId, "96")
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The host gets clContainer, the same view that animateTranslationY moves.
        onViewCreatedCallback?.invoke(binding.clContainer)
    }

    fun animateTranslationY(duration: Long, y: Float) {
        // Cancelling first lets only the newest target apply; each new animator starts from the
        // container's current translationY.
        slideAnimator?.cancel()
        slideAnimator = ObjectAnimator.ofFloat(
            binding.clContainer,
            "translationY", y
        )
        slideAnimator?.duration = duration
        slideAnimator?.start()
    }

    /**
     * The session's messages are released on the app scope, because this fragment's own scope is ending.
     */
    override fun onDestroy() {
        super.onDestroy()
        // Uses the view model's session id, not the fragment field, and does nothing when it is
        // blank.
        if (!viewModel.chatSessionId.isBlank()) {
            ServiceLocator.appScope.launch {
                viewModel.destroyMessageManager(viewModel.chatSessionId)
            }
        }
    }

    companion object {
        const val DEFAULT_INDEX = 0

        /** The chat page of question [index] of a whole page: its session, the question's picture and the page's card. */
        fun newInstance(index: Int, chatSessionId: String, normalImgLocalUrl: String, wholePageCardMessageLocalId: String) =
            WholePageNewChatFragment().apply {
                // These keys must match the ones read back in onCreate.
                arguments = Bundle().apply {
                    putInt("index", index)
                    putString("chatSessionId", chatSessionId)
                    putString("normalImgLocalUrl", normalImgLocalUrl)
                    putString("wholePageCardMessageLocalId", wholePageCardMessageLocalId)
                }
            }
    }

    /** The page is first seen: its chat's web page loads, and its picture may go out. */
    override fun onLazyLoad() {
        // Setting hadShowView here makes every later onResume nudge rendering.
        viewModel.hadShowView = true
        loadChatPage()
        viewModel.sendFirstImg()
    }

    override fun onResume() {
        super.onResume()
        viewState = 2
        // Before the first lazy load, resuming only sets viewState to 2.
        if (viewModel.hadShowView) {
            nudgeRendering()
        }
    }
}
