package app.chat

import ad.interstitial.MainChatFeedNativeAdManager
import android.animation.ObjectAnimator
import android.graphics.Bitmap
import android.os.Bundle
import android.view.View
import androidx.databinding.Observable
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import app.core.ServiceLocator
import app.launch.AppPreferences
import app.subscribe.SubscribeManager
import app.user.UserManager
import chat.ChatViewModel
import app.subscribe.CallbackWrapper
import com.quadalio.aihomework.R
import com.quadalio.aihomework.data.network.model.ResPosConfigResponse
import com.quadalio.aihomework.databinding.FragmentMainChatBinding
import com.quadalio.aihomework.databinding.ViewStubChatFeedNativeAdBinding
import com.quadalio.aihomework.ui.home.HomeFragment
import com.quadalio.aihomework.utils.DarkModeUtils
import com.quadalio.aihomework.utils.FasterAnswerLimitUtils
import com.quadalio.aihomework.utils.ResPosUtils
import kotlinx.coroutines.launch

/**
 * The chat tab of the home screen: the chat page of the main chat session above the input bar. A
 * typed question is sent through [ChatViewModel], whose answer streams into the page.
 */
class MainChatFragment : BaseChatFragment<FragmentMainChatBinding>() {

    override val logTag: String = "MainChatFragment"

    private val chatViewModel: ChatViewModel by lazy(LazyThreadSafetyMode.NONE) {
        ViewModelProvider(this, ServiceLocator.VMFactory)[ChatViewModel::class.java]
    }

    override fun getChatSession(): ChatViewModel = chatViewModel

    override fun getChatPageFrom(): String = chatViewModel.getChatPageFrom()

    override fun getTopOffset(): Int = 0

    override fun getLayoutId(): Int = R.layout.fragment_chat

    override fun getViewModel() = chatViewModel

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // a crash of the page's render process rebuilds the web view (RenderCrashHandler)
        webView?.crashCallback = ReferenceHolder(this)
        binding.sendMessageInput.setOnEditorActionListener(EditorActionHandler(this))
        binding.chatClearHistory.setOnClickListener(ChatMenuClickListener(this, 0))
        // what the home screen hands the Chat tab to send (a typed text, a photo's text, a photo)
        parentFragmentManager.setFragmentResultListener("ARGUMENT_SEND_CONTENT", viewLifecycleOwner, HomeArgsResultCallback(this))
        binding.sendMessageButton.setOnClickListener {
            // while an answer streams the button stops it, as the page's stop button does
            if (stopShown) {
                stopReply()
                return@setOnClickListener
            }
            chatViewModel.inputText.set(binding.sendMessageInput.text.toString())
            chatViewModel.handleInputSend()
        }
        chatViewModel.inputText.addOnPropertyChangedCallback(inputSent)
        // the menu's faster-answer switch shows where the config offers faster answers
        val fasterAnswerSwitch = AppPreferences.initConfig?.fasterAnswerConfig?.fasterAnswerSwitch
        binding.shortcutFasterAnswer.root.visibility = if (fasterAnswerSwitch == 1 || fasterAnswerSwitch == 2) View.VISIBLE else View.GONE
        binding.shortcutFasterAnswer.switchBtn.isChecked = AppPreferences.isFasterAnswersSwitch
        binding.shortcutFasterAnswer.switchBtn.setOnClickListener(ChatMenuClickListener(this, 2))
        viewLifecycleOwner.lifecycleScope.launch { loadFlow() }
        // the resource positions (the banner over the chat page, the upper-right icon), the user's subscription and the
        // counts the home page hands the tab
        chatViewModel.resPosBannerLive.observe(viewLifecycleOwner, CallbackWrapper(2, resPosBannerObserver()))
        ResPosUtils.resPosConfig.observe(viewLifecycleOwner, Observer(ResPosConfigConsumer(this)))
        UserManager.getUserLiveData().observe(viewLifecycleOwner, CallbackWrapper(2, userObserver()))
        ChatViewModel.sequenceLive.observe(viewLifecycleOwner, CallbackWrapper(2, hideNativeAdObserver()))
        ChatViewModel.unreadCountLive.observe(viewLifecycleOwner, CallbackWrapper(2, unreadCountObserver()))
        ChatViewModel.pendingIdLive.observe(viewLifecycleOwner, CallbackWrapper(2, pendingIdObserver()))
    }

    /** The view model empties its inputText once a send is accepted: the typed text leaves the input then, and a refused one stays. */
    private val inputSent = object : Observable.OnPropertyChangedCallback() {
        override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
            if (chatViewModel.inputText.get().isNullOrEmpty()) view?.post { binding.sendMessageInput.text.clear() }
        }
    }

    override fun onDestroyView() {
        chatViewModel.inputText.removeOnPropertyChangedCallback(inputSent)
        super.onDestroyView()
    }

    /** The unread count the home page handed the tab while it was on top. */
    var reopenStatValue = 0

    /** A pending answer arrived while the home page was on top. */
    var needReopenStat = false

    var translateAnimator: ObjectAnimator? = null
    var sendLayoutAnimator: ObjectAnimator? = null

    /** The keyboard moves the tab's page and input bar only while the tab shows. */
    val isTranslateEnabled: Boolean get() = isResumed && !isHidden

    /** The keyboard shows (its [height]) or goes (0): the input bar rises above it, over the home's bottom bar. */
    override fun onKeyboardHeight(height: Int) {
        bottomBarHeight = (parentFragment as? HomeFragment)?.getBottomBarHeight() ?: 0
        keyboardOffset = height
        translateAnimator?.cancel()
        sendLayoutAnimator?.cancel()
        binding.clChatTranslateWrapper.translationY = 0f
        val bottomPadding = (height - bottomBarHeight).coerceAtLeast(0)
        ChatTranslateAnimationAction(this, bottomPadding, -bottomPadding.toFloat()).invoke(height)
    }

    /** The resource position may show its icon: it has one for the style, and it is not a member's education offer. */
    fun shouldShowBanner(response: ResPosConfigResponse?): Boolean {
        val material = response?.contentConfig?.chatBannerUpperRightMaterial
        val icon = (if (DarkModeUtils.isUseNightStyle()) material?.darkPicUrl else material?.lightPicUrl).orEmpty()
        if (icon.isBlank()) return false
        val isEduUser = response?.userType == 1 || response?.userType == 5
        return !(isEduUser && UserManager.getUser()?.vipStatus == 1)
    }

    /** Shows the upper-right icon of the resource position, loaded off the main thread. */
    fun showResPos(response: ResPosConfigResponse, bitmap: Bitmap?) {
        ResPosImageLambda(response, this, bitmap, null).invokeSuspend(Unit)
    }

    /** The faster-answer switch changed outside the menu (its free uses ran out): the menu's switch shows the setting. */
    fun fasterAnswerSwitch() {
        FasterAnswerSwitchSuspend(this, null).invoke(UserManager.getUser()?.vipStatus == 1, null)
    }

    private var stopShown = false

    /** The feed's native ad place below the chat page, once its stub has been inflated. */
    var nativeAdBinding: ViewStubChatFeedNativeAdBinding? = null

    /** Shows the feed's native ad that has loaded (with none loaded yet, one is loaded for the next time). */
    fun showNativeAd() {
        val adBinding = nativeAdBinding ?: binding.vsChatFeedNativeAd.viewStub?.let { stub ->
            ViewStubChatFeedNativeAdBinding.bind(stub.inflate()).also { nativeAdBinding = it }
        } ?: return
        MainChatFeedNativeAdManager.INSTANCE.showAd(
            adBinding.nativeAdView, adBinding.nativeSelfRenderView.root,
            NativeAdClickListener(this, 0), NativeDislikeListener(this, 0)
        )
    }

    /** Takes the feed's native ad away and lets the shown ad go. */
    fun hideNativeAd() {
        val adBinding = nativeAdBinding ?: return
        MainChatFeedNativeAdManager.INSTANCE.shownAd?.destory()
        MainChatFeedNativeAdManager.INSTANCE.shownAd = null
        adBinding.nativeAdView.visibility = View.GONE
    }

    /** The page tells that an answer streams (its stop button shows) or has ended. */
    fun setSendingState(sending: Boolean) {
        stopShown = sending
        binding.sendMessageButton.setText(if (sending) R.string.chat_stop else R.string.chat_send)
    }

    /**
     * The menu's faster-answer switch: on or off as the single question chat's switch, where a free
     * user past the free faster answers of a limited config goes to the subscribe page instead.
     */
    fun onFasterAnswerClicked() {
        val on = AppPreferences.isFasterAnswersSwitch
        if (!on && UserManager.getUser()?.vipStatus != 1) {
            val config = AppPreferences.initConfig?.fasterAnswerConfig ?: return
            if (config.fasterAnswerSwitch == 2 && !FasterAnswerLimitUtils.isWithinFreeLimit()) {
                SubscribeManager.goSubscribe(56, 0, hashMapOf("qai_faster_answer_v290" to "2"))
                fasterAnswerSwitch()
                return
            }
        }
        AppPreferences.isFasterAnswersSwitch = !on
        fasterAnswerSwitch()
    }

    /** Hooks a rebuilt web view up as the first one: its crash callback, then the chat page with its listeners. */
    fun initListeners() {
        webView?.crashCallback = ReferenceHolder(this)
        loadChatPage()
    }

    override fun onLazyLoad() {
        loadChatPage()
    }

    // the view model hears when the tab shows and hides (its resource position banner)
    override fun onResume() {
        super.onResume()
        if (!isHidden) chatViewModel.onVisible(true)
    }

    override fun onPause() {
        super.onPause()
        chatViewModel.onVisible(false)
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (isResumed) chatViewModel.onVisible(!hidden)
    }

    companion object {
        /** The home's bottom bar under the tab, which the keyboard covers. */
        var bottomBarHeight = 0

        /** The keyboard's last height. */
        @JvmField
        var keyboardOffset = 0
    }
}
