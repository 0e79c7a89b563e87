package app.chat

import ad.interstitial.MainChatFeedNativeAdManager
import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import app.core.ServiceLocator
import app.launch.AppPreferences
import app.subscribe.SubscribeManager
import app.user.UserManager
import chat.ChatViewModel
import com.quadalio.aihomework.R
import com.quadalio.aihomework.databinding.FragmentMainChatBinding
import com.quadalio.aihomework.databinding.ViewStubChatFeedNativeAdBinding
import com.quadalio.aihomework.utils.FasterAnswerLimitUtils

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
            binding.sendMessageInput.text.clear()
        }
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
                return
            }
        }
        AppPreferences.isFasterAnswersSwitch = !on
    }

    /** Hooks a rebuilt web view up as the first one: its crash callback, then the chat page with its listeners. */
    fun initListeners() {
        webView?.crashCallback = ReferenceHolder(this)
        loadChatPage()
    }

    override fun onLazyLoad() {
        loadChatPage()
    }
}
