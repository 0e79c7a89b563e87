/*
 * Base fragment for a chat page with a web view and an input bar. It puts a pooled WebView into
 * the container and wires the input field, buttons and horizontal shortcut list. It keeps the
 * input button in step with the text and with the page's stop signal. Web page progress lifts the
 * input bar and switches the field between one line and up to five; progress 0 animates the views
 * back. Sending runs sendText, then checkSendable, then an optional stuck-point step, then the
 * caller's callback. onCreate must fill the view model's args before initInputLayout and
 * loadNativeAd read args.hideSnap.
 */
package chat

import android.animation.ObjectAnimator
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout

import androidx.core.content.res.ResourcesCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.widget.doAfterTextChanged
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.quadalio.aihomework.R
import com.quadalio.aihomework.databinding.FragmentIndependentChatBinding
import com.quadalio.aihomework.databinding.setAdapter
import com.quadalio.aihomework.databinding.ViewStubChatFeedNativeAdBinding
import com.quadalio.aihomework.ui.ad.AdsManager
import ad.interstitial.SingleQuestionChatNativeAdManager
import com.quadalio.aihomework.utils.KeyboardUtils
import com.quadalio.aihomework.utils.MainThreadUtil
import com.quadalio.aihomework.utils.StuckPointUtils
import com.quadalio.aihomework.utils.WebViewPool
import com.quadalio.aihomework.views.DisplayTextProvider
import com.quadalio.aihomework.views.ModelChooserPopup
import com.quadalio.aihomework.views.ModelSelectPopup
import com.quadalio.aihomework.views.StringResItem

import globals.AppGlobals as AppContext
import globals.AppGlobals
import app.chat.BaseChatFragment
import app.chat.LogUtil2
import density.DensityUtils
import app.util.DeviceIdHelper
import app.launch.AppPreferences
import state.InputState
import statusbar.StatusBarUtils
import toast.ToastUtil
import app.user.UserManager

import com.baidu.homework.common.ui.widget.JsCallback

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.chat.BaseChatViewModel
import com.quadalio.aihomework.utils.ResultListener

import org.json.JSONObject

// 照搜流程的 输入框Fragment 基类
abstract class PhotoChatBaseFragment<RvItem : WritingItem> : BaseChatFragment<FragmentIndependentChatBinding>() {
    final override fun getLayoutId(): Int = R.layout.fragment_independent_chat

    /**
     * Supplied by each subclass. getChatSession and getViewModel both return it, and onCreate
     * fills its args and session.
     */
    abstract val chatViewModel: SceneChatViewModel

    final override fun getChatSession(): BaseChatViewModel = chatViewModel

    override fun getChatPageFrom(): String = chatViewModel.getChatPageFrom()

    override fun getViewModel() = chatViewModel
    /**
     * Default for shouldAnimateShortcut(). While that returns true, progress 0 cancels the
     * shortcut animator but starts no new one.
     */
    private val shouldAnimateShortcut = true

    open fun shouldShowKeyboardOnResume(): Boolean = false
    open fun shouldLoadAd(): Boolean = false
    open fun shouldAnimateShortcut(): Boolean = shouldAnimateShortcut
    open fun getHintProvider(): DisplayTextProvider = hintProvider
    /**
     * Default hint. initInputLayout puts it on the field with one leading space.
     */
    private val hintProvider = StringResItem(R.string.chat_input_hint)

    final override fun shouldReleaseWebView() = false

    /**
     * Status bar height plus INPUT_BAR_HEIGHT, fixed once in init and returned by getTopOffset.
     */
    private val topOffset: Int

    companion object {
        /**
         * 48dp in pixels, computed once from the application context; at density 3 that is 144px.
         */
        @JvmField
        val INPUT_BAR_HEIGHT = DensityUtils.dp2px(48f, AppGlobals.application)
    }

    // 状态栏高度未缓存时从系统资源读取
    init {
        // A height of 0 or less means it is not cached yet. The system dimen is then read and
        // stored in StatusBarUtils for later instances. Example: 72px plus 144px gives a topOffset
        // of 216.
        var statusBarHeightTemp = StatusBarUtils.statusBarHeight
        if (statusBarHeightTemp <= 0) {
            val resources = AppContext.application.resources
            // getIdentifier returns 0 when the resource is missing, so only a positive id is read.
            val resourceId: Int = resources.getIdentifier("status_bar_height", "dimen", "android")
            if (resourceId > 0) {
                StatusBarUtils.statusBarHeight = resources.getDimensionPixelSize(resourceId)
            }
            // Re-read from the cache, so a height that is still unset is used as it stands.
            statusBarHeightTemp = StatusBarUtils.statusBarHeight
        }

        topOffset = statusBarHeightTemp + INPUT_BAR_HEIGHT
    }

    final override fun getTopOffset(): Int {
        return topOffset
    }

    /**
     * A WebView is taken from the pool and added to fill the container only while
     * navigationActivity is non-null. Otherwise no web view is added. The id lets it be found as
     * web_native_view.
     */
    final override fun onViewBound() {
        val activity = navigationActivity
        if (activity != null) {
            LogUtil2.log(logTag, "afterBindingInit addWebView")
            val wv = WebViewPool.obtain(activity)
            val lp = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT
            )
            wv.id = R.id.web_native_view
            binding.flWebContainer.addView(wv, lp)
        }
    }

    /**
     * The cursor end is saved before the line mode changes and restored after, so the caret stays
     * where it was.
     */
    override fun onPageProgress(progress: Int) {
        // progress 大于 0 时输入框可多行显示
        val curSelection = binding.photoChatSendInput.sendMessageInput.selectionEnd
        binding.photoChatSendInput.sendMessageInput.isSingleLine = progress <= 0
        binding.photoChatSendInput.sendMessageInput.setMaxLines(if (progress <= 0) 1 else 5)
        binding.photoChatSendInput.sendMessageInput.setSelection(curSelection)
        if (progress <= 0) {
            binding.photoChatSendInput.sendMessageInput.clearFocus()
        }

        // Any running animation is cancelled first, so an older progress value cannot finish after
        // a newer one.
        webAnimator?.cancel()
        inputAnimator?.cancel()
        shortcutAnimator?.cancel()

        // progress 为 0 时把各视图移回原位
        if (progress == 0) {
            binding.flWebContainer.apply {
                // setPadding is skipped when the bottom padding is already 0.
                if (paddingBottom != 0) {
                    setPadding(paddingLeft, paddingTop, paddingRight, 0)
                }
            }

            webAnimator =
                ObjectAnimator.ofFloat(binding.flWebContainer, "translationY", 0f).apply {
                    duration = 60
                }
            webAnimator?.start()
            inputAnimator =
                ObjectAnimator.ofFloat(binding.photoChatSendInput.root, "translationY", 0f)
                    .apply {
                        duration = 60
                    }
            inputAnimator?.start()
            // The shortcut list is animated back only by subclasses that return false from
            // shouldAnimateShortcut.
            if (!shouldAnimateShortcut()) {
                shortcutAnimator =
                    ObjectAnimator.ofFloat(binding.rvPhotoChatShortcutList, "translationY", 0f)
                        .apply {
                            duration = 60
                        }
                shortcutAnimator?.start()
            }
        } else {
            // Every other value, negative included, lands here. Unless the model chooser guide has
            // been shown, the bar moves by minus progress inside withMsgContainerHeight; progress
            // 300 gives a translationY of -300.
            if (!ModelChooserPopup.guideShown) {
                withMsgContainerHeight {
                    binding.photoChatSendInput.root.translationY = -progress.toFloat()
                }
            }
        }
    }

    /**
     * Only core_switchStopBtn is handled and returns true; every other action returns false. A
     * show value of 1 selects STOP. A missing show counts as 0, which falls back to INPUT or
     * INPUT_ING from the current text.
     */
    override fun handleJsAction(action: String, params: JSONObject, returnCallback: JsCallback): Boolean {
        when (action) {
            "core_switchStopBtn" -> {
                // 由输出状态切换成停止状态回到输入状态
                setInputMode(if (params.optInt("show", 0) == 1) InputMode.STOP else getInputState())
                return true
            }
        }

        return false
    }

    /**
     * Blank text returns silently, and a failed checkSendable returns after its toast. The
     * keyboard is hidden before sending. If consumeStuck returns true, checkable is not called
     * here; only the ResultListener holds the call.
     */
    open fun sendText(text: String, checkable: (text: String) -> Unit) {
        if (text.isBlank()) {
            return
        }
        if (!checkSendable()) return
        KeyboardUtils.hideSoftInputFromView(binding.photoChatSendInput.sendMessageInput)
        if (StuckPointUtils.consumeStuck(0, callback = ResultListener { checkable.invoke(text) })) return
        checkable.invoke(text)
    }

    /**
     * The order matters: a view model that is not yet enabled shows the loading toast before the
     * unfinished-answer check runs. Each refusal returns false after a centered toast.
     */
    fun checkSendable(): Boolean {
        if (!chatViewModel.compareEnabled) {
            ToastUtil.show(R.string.chat_page_loading, Gravity.CENTER, 0L)
            return false
        }

        if (!chatViewModel.messageManager.sendFinished()) {
            ToastUtil.show(R.string.chat_wait_for_answering, Gravity.CENTER, 0L)
            return false
        }

        return true
    }

    open fun onSendClick() {
        val sendEditText = binding.photoChatSendInput.sendMessageInput
        // Trimming means "  hi " sends "hi", and whitespace-only input becomes blank and sends
        // nothing.
        val text = sendEditText.text.toString().trim()

        sendText(text) {
            // The callback may run later, so it does nothing once the fragment is no longer added.
            if (isAdded) {
                lifecycleScope.launch {
                    // The field is cleared on Main only when sendInput returns true, so a refused
                    // send keeps the text.
                    if (chatViewModel.sendInput(text, sendEditText)) {
                        // 发送成功，清空当次输入
                        withContext(Dispatchers.Main) {
                            sendEditText.setText("")
                        }
                    }
                }
            }
        }
        // Sent on every click, including blank or refused text.
        chatViewModel.sendAnalytics("IRJ_011")
    }
    /**
     * Makes the onResume work run once per fragment instance.
     */
    private var firstResume = true
    /**
     * Written only through setInputMode. While it is STOP, refreshInputMode leaves it alone until
     * handleJsAction changes it.
     */
    var inputMode: InputState = InputMode.INPUT
        private set
    /**
     * Taken from UserManager.isVip() at construction and refreshed whenever the user live data
     * emits.
     */
    var isAdFree = UserManager.isVip()

    /**
     * Kept in fields so the next onPageProgress call can cancel them.
     */
    var webAnimator: ObjectAnimator? = null
    var inputAnimator: ObjectAnimator? = null
    var shortcutAnimator: ObjectAnimator? = null
    /**
     * Null until loadNativeAd's posted block binds it; while it is null, releaseNativeAd does
     * nothing.
     */
    var nativeAdBinding: ViewStubChatFeedNativeAdBinding? = null

    final override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        with(chatViewModel) {
            // requireArguments throws when the fragment was created without arguments.
            args = SingleQuestionChatFragmentArgs.fromBundle(requireArguments())
            setChatSession(args.sessionId, getSceneCode())
        }
    }

    /**
     * Hides the keyboard, releases the ad, and dismisses the model popup and clears its default
     * scene, so none of them outlive the view.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        KeyboardUtils.hideSoftInput(navigationActivity)
        releaseNativeAd()
        ModelSelectPopup.dismiss()
        ModelSelectPopup.setDefaultScene(null)
    }

    final override fun onResume() {
        super.onResume()

        if (firstResume) {
            firstResume = false
            // The guide counts as set when DeviceIdHelper.isNullOrZero is false for
            // multiModelSwitch. For example, a switch of 1 with modelGuideFirst true keeps the
            // keyboard down.
            val isSetGuide = !DeviceIdHelper.isNullOrZero(AppPreferences.initConfig?.multiModelSwitch)
            val isOpenModelGuideFirst = AppPreferences.modelGuideFirst

            if (shouldShowKeyboardOnResume()) {
                if (!isSetGuide || !isOpenModelGuideFirst) {
                    // 多模型引导未触发时才弹起键盘
                    KeyboardUtils.showSoftInput(binding.photoChatSendInput.sendMessageInput)
                }
            }

            // 进页面后需要做的输入框相关事情
            onResumeInput()
        }
    }

    /**
     * Empty hook for subclasses, called once from the first onResume.
     */
    open fun onResumeInput() {
    }

    /** The input panel over the chat page; the title bar's close shuts it before leaving. */
    val penetratePanelContainer: PenetratePanelContainer
        get() = PenetratePanelContainer(binding.photoChatSendInput.sendMessageInput)

    /** Back, the system's or the title bar's close, leaves the chat. */
    override fun onBackPressed(): Boolean = findNavController().popBackStack()

    final override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The chat page loads before the input layout is set up.
        loadChatPage()
        initInputLayout()
        // the chat's choices (its model chooser, the writing chat's templates) above the input bar
        binding.rvPhotoChatShortcutList.layoutManager = LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false)
        setAdapter(binding.rvPhotoChatShortcutList, chatViewModel.sceneItems, chatViewModel.listeners)

        with(binding.photoChatSendInput.sendMessageInput) {
            // Every text change refreshes the input button, unless the mode is STOP.
            doAfterTextChanged {
                refreshInputMode()
            }

            // Any focus change, gained or lost, dismisses the model select popup.
            setOnFocusChangeListener { _, _ ->
                ModelSelectPopup.dismiss()
            }
        }

        // the input button sends the text or, while an answer streams, stops it; the camera goes back to the camera tab;
        // the gift opens the school-open activity's tab or the subscribe page
        binding.photoChatSendInput.ivInputButton.setOnClickListener(ChatClickListener(this, 0))
        binding.photoChatSendInput.cameraButton.setOnClickListener(ChatClickListener(this, 1))
        binding.ivGiftBtn.setOnClickListener(ChatClickListener(this, 2))

        // Observed with viewLifecycleOwner, so updates stop once the view is destroyed.
        UserManager.getUserLiveData().observe(viewLifecycleOwner) {
            isAdFree = UserManager.isVip()
        }
    }

    /**
     * The bottom padding comes from the system bars' bottom inset. It stays 0 when there is no
     * window or the decor view has no insets yet; a 126px navigation bar gives 126px of padding.
     */
    open fun initInputLayout() {
        val window = navigationActivity?.window
        var imeBottom = 0
        if (window != null) {
            val rootWindowInsets = window.decorView.rootWindowInsets
            if (rootWindowInsets != null) {
                imeBottom = WindowInsetsCompat.toWindowInsetsCompat(rootWindowInsets)
                    .getInsets(WindowInsetsCompat.Type.systemBars()).bottom
            }
        }

        binding.clPhotoChatContainer.setPadding(
            binding.clPhotoChatContainer.paddingLeft,
            binding.clPhotoChatContainer.paddingTop,
            binding.clPhotoChatContainer.paddingRight,
            imeBottom
        )

        // hideSnap also makes loadNativeAd return early.
        if (chatViewModel.args.hideSnap) {
            binding.photoChatSendInput.flSnapContainer.visibility = View.GONE
        }

        loadNativeAd()

        // A resolved hint of "Ask" becomes " Ask".
        binding.photoChatSendInput.sendMessageInput.hint =
            " ${getHintProvider().resolveText(resources)}"
    }

    /**
     * Acts only while the ad view is visible. It destroys the ad held by the manager singleton,
     * clears that reference and hides the view; the return inside apply leaves this whole method.
     */
    fun releaseNativeAd() {
        nativeAdBinding?.apply {
            if (nativeAdView.visibility != View.VISIBLE) return
            SingleQuestionChatNativeAdManager.INSTANCE.shownAd?.apply {
                destory()
                SingleQuestionChatNativeAdManager.INSTANCE.shownAd = null
            }
            nativeAdView.visibility = View.GONE
        }
    }

    /**
     * Null or blank text gives INPUT and anything else gives INPUT_ING, so "  " gives INPUT and
     * "a" gives INPUT_ING. This never returns STOP.
     */
    open fun getInputState(): InputState {
        val input = binding.photoChatSendInput.sendMessageInput.text
        return if (input == null || input.isBlank()) {
            InputMode.INPUT
        } else {
            InputMode.INPUT_ING
        }
    }

    /**
     * INPUT hides the button. INPUT_ING and STOP show it with the send or the stop icon and a
     * matching content description.
     */
    fun setInputMode(value: InputState) {
        this.inputMode = value
        when (value) {
            InputMode.INPUT -> {
                binding.photoChatSendInput.ivInputButton.visibility = View.GONE
            }
            InputMode.INPUT_ING -> {
                binding.photoChatSendInput.ivInputButton.setImageDrawable(
                    ResourcesCompat.getDrawable(
                        resources,
                        R.drawable.ic_send_accent,
                        null
                    )
                )
                binding.photoChatSendInput.ivInputButton.contentDescription = getString(R.string.chat_send)
                binding.photoChatSendInput.ivInputButton.visibility = View.VISIBLE
            }
            InputMode.STOP -> {
                binding.photoChatSendInput.ivInputButton.setImageDrawable(
                    ResourcesCompat.getDrawable(
                        resources,
                        R.drawable.ic_stop_black,
                        null
                    )
                )
                binding.photoChatSendInput.ivInputButton.contentDescription = getString(R.string.chat_stop)
                binding.photoChatSendInput.ivInputButton.visibility = View.VISIBLE
            }
        }
    }

    fun loadNativeAd() {
        // Returns early when the subclass declines, when hideSnap is set, or when the user is VIP.
        if (!shouldLoadAd()) return
        if (chatViewModel.args.hideSnap) return
        if (UserManager.isVip()) return

        val adConfig = AdsManager.adConfig

        // Continues only if the master switch is non-zero and a native config exists with a
        // non-zero nativeSwitch. For example, masterSwitch 1 with nativeSwitch 0 returns here.
        if (adConfig == null || adConfig.masterSwitch == 0) {
            null
        } else {
            SingleQuestionChatNativeAdManager.INSTANCE.getNativeConfig()?.takeIf { it.nativeSwitch != 0 }
        } ?: return

        // The binding is posted to the main thread. It is skipped if the fragment has no activity
        // by the time it runs.
        MainThreadUtil.postDelayed(0L) {
            if (activity == null) return@postDelayed
            nativeAdBinding = ViewStubChatFeedNativeAdBinding.bind(binding.root)
            // the loaded ad shows in its place
            ChatUserAdHandler(this, 1).invoke(nativeAdBinding)
        }
    }

    /**
     * Called on each text change. STOP is kept until handleJsAction changes it.
     */
    fun refreshInputMode() {
        if (inputMode == InputMode.STOP) return
        setInputMode(getInputState())
    }
}
