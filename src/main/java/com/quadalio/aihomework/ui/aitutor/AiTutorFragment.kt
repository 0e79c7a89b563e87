/*
 * Drives the voice-tutor call screen. An integer call state kept in AiTutorViewModel is mapped to
 * status text, the pause button's look and Lottie animations. The shared AiTutorVoiceClient is
 * paused or resumed as the screen leaves or returns. onCreate keeps the display on and initialises
 * the view model. onViewCreated loads the avatar, wires the click listeners and shows the opening
 * state. After that, refreshState rebuilds the views for each state through showStatusText.
 * handleToBackground and handleComeBack both read viewModel.state and set
 * viewModel.isInBackground.
 */
package com.quadalio.aihomework.ui.aitutor

import android.animation.ObjectAnimator
import android.os.Bundle
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.isVisible
import tutor.AiTutorVoiceClient
import androidx.lifecycle.ViewModelProvider
import app.core.ServiceLocator
import globals.AppGlobals as AppConfig
import app.fragment.BaseBindingFragment
import com.airbnb.lottie.LottieCompositionFactory
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.quadalio.aihomework.R
import com.quadalio.aihomework.databinding.FragmentAiTutorBinding
import com.quadalio.aihomework.views.SecureLottieAnimationView
import com.tencent.mars.xlog.Log
import com.dradenor.nlog.statistics.Statistics
import config.RemoteConfig
import density.DensityUtils
import kotlin.LazyThreadSafetyMode
import kotlin.lazy
import app.chat.LogUtil2 as LogHelper
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import tutor.AiTutorViewModel
import tutor.CompositionListener
import tutor.FadeAnimatorListener
import tutor.TutorClickListener

/**
 * Values stored in viewModel.state. refreshState and the background and return handlers switch on
 * them, and Int.currentState maps them to names for logging.
 */
private const val STATE_END = 0
private const val STATE_LISTENING = 1
private const val STATE_THINKING = 2
private const val STATE_SPEAKING = 3
private const val STATE_PAUSE_LISTENING = 4
private const val STATE_PAUSE_THINKING = 5
private const val STATE_PAUSE_SPEAKING = 6
private const val STATE_ERROR = 7
private const val STATE_ON_CALL = 8

// 状态值转为日志里的状态名
private fun Int.currentState(): String = when (this) {
    STATE_END -> "STATE_END"
    STATE_LISTENING -> "STATE_LISTENING"
    STATE_THINKING -> "STATE_THINKING"
    STATE_SPEAKING -> "STATE_SPEAKING"
    STATE_PAUSE_LISTENING -> "STATE_PAUSE_LISTENING"
    STATE_PAUSE_THINKING -> "STATE_PAUSE_THINKING"
    STATE_PAUSE_SPEAKING -> "STATE_PAUSE_SPEAKING"
    STATE_ERROR -> "STATE_ERROR"
    STATE_ON_CALL -> "STATE_ON_CALL"
    else -> "undefined"
}

/**
 * Holds no call state of its own apart from the last status TextView; everything else is read and
 * written through the view model.
 */
class AiTutorFragment : BaseBindingFragment<FragmentAiTutorBinding>() {
    /**
     * Renames the generated getter so it does not clash with the getViewModel() override below,
     * which would otherwise have the same JVM signature.
     */
    @get:JvmName("aiTutorViewModel")
    private val viewModel: AiTutorViewModel by lazy(LazyThreadSafetyMode.NONE) {
        // NONE skips synchronisation, so reads are expected on one thread. The fixed key makes
        // every lookup with it in this fragment's store return the same instance.
        ViewModelProvider(this, ServiceLocator.VMFactory).get("sessionId", AiTutorViewModel::class.java)
    }

    // 通过getViewModel拿vm
    override fun getViewModel(): AiTutorViewModel = viewModel

    // 给基类提供布局
    override fun getLayoutId(): Int = R.layout.fragment_ai_tutor

    // 标记为沉浸式页面
    override fun isImmersive(): Boolean = true

    /**
     * The last TextView made by showStatusText, or null before its first call.
     * STATE_PAUSE_SPEAKING recolours it in place instead of replacing it.
     */
    private var statusTextView: TextView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The flag is cleared in onDestroy, not onPause, so it stays set while the fragment is
        // only hidden or paused.
        getNavigationActivity()?.window?.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        // Runs before onViewCreated reads viewModel.status, because onCreate always precedes it.
        viewModel.init()
    }

    override fun onDestroy() {
        super.onDestroy()
        getNavigationActivity()?.window?.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }

    /**
     * Show and hide transactions do not call onPause or onResume, so they are routed to the same
     * handlers here.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        LogHelper.logFlag("onHiddenChanged hidden=", hidden, "AiTutorFragment")
        if (!hidden) {
            handleComeBack()
        } else {
            handleToBackground()
        }
    }

    override fun onPause() {
        super.onPause()
        Log.e("AiTutorFragment", "onPause")
        handleToBackground()
    }

    override fun onResume() {
        super.onResume()
        Log.e("AiTutorFragment", "onResume")
        // Compared by simple class name. A missing activity or fragment gives an empty string, so
        // handleComeBack runs only when this fragment is the current one.
        val currentFragment = getNavigationActivity()?.currentFragment()?.let {
            it::class.java.simpleName
        } ?: ""
        if ("AiTutorFragment" == currentFragment) {
            handleComeBack()
        }
    }

    /**
     * Never changes viewModel.state. Listening drops the foreground flag and abandons audio focus,
     * thinking only drops the flag, and speaking pauses the player. Every other state only sets
     * isInBackground.
     */
    private fun handleToBackground() {
        Log.e("AiTutorFragment", "toBackground# currentState=${viewModel.state.currentState()}")
        viewModel.isInBackground = true
        when (viewModel.state) {
            STATE_LISTENING -> {
                AiTutorVoiceClient.getInstance().isForeground = false
                AiTutorVoiceClient.getInstance().focus.abandonFocus()
            }

            STATE_THINKING -> {
                AiTutorVoiceClient.getInstance().isForeground = false
            }

            STATE_SPEAKING -> {
                AiTutorVoiceClient.getInstance().pausePlayer()
            }
        }
    }


    /**
     * Listening is not resumed but moved to STATE_PAUSE_LISTENING and redrawn, so the user returns
     * to the paused view. Thinking restores foreground and plays audio that became pending while
     * away. Speaking resumes the player paused by handleToBackground. Other states only clear
     * isInBackground.
     */
    private fun handleComeBack() {
        Log.e("AiTutorFragment", "comeBack# currentState=${viewModel.state.currentState()}")
        viewModel.isInBackground = false
        when (viewModel.state) {
            STATE_LISTENING -> {
                viewModel.state = STATE_PAUSE_LISTENING
                refreshState(STATE_PAUSE_LISTENING)
            }

            STATE_THINKING -> {
                AiTutorVoiceClient.getInstance().isForeground = true
                if (AiTutorVoiceClient.getInstance().hasPending) {
                    AiTutorVoiceClient.getInstance().playPending()
                }
            }

            STATE_SPEAKING -> {
                AiTutorVoiceClient.getInstance().resumePlayer()
            }
        }
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A blank remote value falls back to the built-in default address.
        val avatarUrl = RemoteConfig.avatarUrl.takeIf { it.isNotBlank() }
            ?: "https://cdn.example/static/hy/h5-chat-atp-global/static/android/image/img-2.gif"
        // Runs only with an attached activity, whose lifecycle Glide binds the request to. The
        // default avatar covers both loading and failure.
        getNavigationActivity()?.let {
            Glide.with(it).asGif().load(avatarUrl)
                .apply(
                    RequestOptions()
                        .transform(CircleCrop())
                )
                .placeholder(R.drawable.ui_avatar_default).error(R.drawable.ui_avatar_default)
                .into(binding.ivAvatar)
        }

        // All four areas share one listener class, told apart by the index 0 to 3.
        binding.clContainer.setOnClickListener(TutorClickListener(this, 0))
        binding.flPause.setOnClickListener(TutorClickListener(this, 1))
        binding.flHangUp.setOnClickListener(TutorClickListener(this, 2))
        binding.clSpeaking.setOnClickListener(TutorClickListener(this, 3))

        // The statistics event, carrying session and round ids, is sent only when the call opens
        // without an error.
        if (viewModel.status.hasError) {
            refreshState(STATE_ERROR)
        } else {
            refreshState(STATE_ON_CALL)
            Statistics.onNlogStatEvent(
                "IBF_013",
                "type",
                "0",
                "sessionId",
                viewModel.sessionId,
                "roundId",
                viewModel.roundId.toString()
            )
        }
    }

    /**
     * Only updates views and never writes viewModel.state, so callers set it first, as
     * handleComeBack does. STATE_END and unknown values leave the screen as it is.
     */
    fun refreshState(currentState: Int) {
        Log.e("AiTutorFragment", "refreshState# currentState=${currentState.currentState()}")
        // The application's context: the string lookups below do not depend on the screen's.
        val context: android.content.Context? = AppConfig.application
        when (currentState) {
            // Error and on-call differ only in hint string and text colour.
            STATE_ERROR -> {
                val hint = context!!.getString(R.string.app_aiTutor_statusMessage5)
                showStatusText(resources.getColor(R.color.color_FE453A),hint)
                binding.flPause.background = ResourcesCompat.getDrawable(
                    resources,
                    R.drawable.tutor_button_pause_bg2,
                    null
                )
                binding.ivPause.setImageResource(2131231558)
                binding.clSpeaking.isVisible = false
                hideListeningView()
                fadeOut(binding.lottieAct,duration = 300)
            }

            STATE_ON_CALL -> {
                val hint = context!!.getString(R.string.app_aiTutor_statusMessage4)
                showStatusText(resources.getColor(R.color.text_1),hint)
                binding.flPause.background = ResourcesCompat.getDrawable(
                    resources,
                    R.drawable.tutor_button_pause_bg2,
                    null
                )
                binding.ivPause.setImageResource(2131231558)
                binding.clSpeaking.isVisible = false
                hideListeningView()
                fadeOut(binding.lottieAct,duration = 300)
            }

            // The only branch that shows clListening. Its animation is loaded from assets and
            // handed to CompositionListener with index 1.
            STATE_LISTENING -> {
                val hint = context!!.getString(R.string.app_aiTutor_statusMessage1)
                showStatusText(resources.getColor(R.color.text_1),hint)
                binding.flPause.background = ResourcesCompat.getDrawable(
                    resources,
                    R.drawable.tutor_button_pause_bg2,
                    null
                )
                binding.ivPause.setImageResource(R.drawable.tutor_pause_normal)
                binding.clSpeaking.isVisible = false
                binding.clListening.isVisible = true
                fadeOut(binding.lottieAct,duration = 300)
                // fromAsset loads asynchronously and reports to the listener. The listener's index
                // tells the animations apart here: 0 thinking, 1 listening, 2 speaking.
                LottieCompositionFactory.fromAsset(
                    getNavigationActivity(),
                    "anim/tutorListening/data.json"
                ).addListener(CompositionListener(this, 1))
            }

            // Both pause states share the selected icon and the bg3 background.
            STATE_PAUSE_LISTENING, STATE_PAUSE_THINKING -> {
                val hint = context!!.getString(R.string.app_aiTutor_statusMessage6)
                showStatusText(resources.getColor(R.color.color_4A6EE1),hint)
                binding.flPause.background = ResourcesCompat.getDrawable(
                    resources,
                    R.drawable.tutor_button_pause_bg3,
                    null
                )
                binding.ivPause.setImageResource(R.drawable.tutor_pause_selected)
                binding.clSpeaking.isVisible = false
                hideListeningView()
                fadeOut(binding.lottieAct,duration = 300)
            }

            // Thinking shows an empty status line.
            STATE_THINKING -> {
                showStatusText(resources.getColor(R.color.text_1),"")
                binding.flPause.background = ResourcesCompat.getDrawable(
                    resources,
                    R.drawable.tutor_button_pause_bg2,
                    null
                )
                binding.ivPause.setImageResource(R.drawable.tutor_pause_normal)
                binding.clSpeaking.isVisible = true
                // Duration 0 removes the previous animation at once rather than over 300 ms,
                // before the thinking composition is requested.
                fadeOut(binding.lottieAct,duration = 0)
                hideListeningView()
                binding.lottieAct.clearAnimation()
                LottieCompositionFactory.fromAsset(getNavigationActivity(), "anim/tutorThinking/data.json").addListener(CompositionListener(this, 0))

            }

            // Keeps the existing status text and only recolours it. If showStatusText has never
            // run, only the buttons change.
            STATE_PAUSE_SPEAKING -> {
                val color = resources.getColor(R.color.color_4A6EE1)
                statusTextView?.let {
                    it.setTextColor(color)
                }
                binding.flPause.background = ResourcesCompat.getDrawable(
                    resources,
                    R.drawable.tutor_button_pause_bg3,
                    null
                )
                binding.ivPause.setImageResource(R.drawable.tutor_pause_selected)
                binding.clSpeaking.isVisible = false
                hideListeningView()
                fadeOut(binding.lottieAct,duration = 300)
            }

            STATE_SPEAKING -> {
                var text = ""
                // An index at or past the list size, or an item with null text, gives an empty
                // line; for example, with 3 items, notifyIndex 3 shows nothing.
                val index = viewModel.notifyIndex
                val item = if (index < viewModel.notifyList.size) viewModel.notifyList[index] else null
                if (item != null) {
                    text = item.text ?: ""
                }
                showStatusText(resources.getColor(R.color.text_1),text)
                binding.flPause.background = ResourcesCompat.getDrawable(
                    resources,
                    R.drawable.tutor_button_pause_bg2,
                    null
                )
                binding.ivPause.setImageResource(R.drawable.tutor_pause_normal)
                binding.clSpeaking.isVisible = true
                fadeOut(binding.lottieAct,duration = 0)
                hideListeningView()
                binding.lottieAct.clearAnimation()
                LottieCompositionFactory.fromAsset(getNavigationActivity(), "anim/tutorSpeaking/data.json").addListener(CompositionListener(this, 2))
            }

            STATE_END -> {
            }

            else -> {
            }
        }
    }

    /**
     * Builds a fresh TextView on every call, so earlier text and colour are dropped. Clearing
     * first keeps a single child in the scroll container.
     */
    fun showStatusText(color: Int, text: String){
        binding.scrollView.removeAllViews()
        val tv = TextView(context)
        binding.scrollView.addView(
            tv,
            ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        )
        tv.gravity = Gravity.CENTER_HORIZONTAL
        // 设置行间距
        tv.setLineSpacing(DensityUtils.dpToPx(6f, AppConfig.context).toFloat(), 1f)
        // Uses dip rather than sp, so the system font scale does not change the size.
        tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16f)
        tv.setTextColor(color)
        tv.setText(text)
        statusTextView = tv
    }


    /**
     * Called by every handled state except listening, which is the only one that shows this
     * container.
     */
    private fun hideListeningView() {
        binding.lottieListen.clearAnimation()
        binding.clListening.isVisible = false
    }

    /**
     * fadeIn returns at once if the view is already shown, and fadeOut if it is not, so repeated
     * calls do not restart an animation; isShown also turns false when an ancestor is hidden.
     */
    companion object {
        const val stateEnd = 0
        fun fadeIn(view: SecureLottieAnimationView) {
            if (view.isShown) return
            val fadeInAnimator = ObjectAnimator.ofFloat(view, "alpha", 0f, 1f)
            // The listener gets 1 here and stateEnd, 0, in fadeOut.
            fadeInAnimator.addListener(FadeAnimatorListener(view,stateEnd+1))
            fadeInAnimator.duration = 300
            fadeInAnimator.start()
        }

        fun fadeOut(view: SecureLottieAnimationView, duration: Long) {
            if (!view.isShown) return
            val fadeOutAnimator = ObjectAnimator.ofFloat(view, "alpha", 1f, 0f)
            fadeOutAnimator.addListener(FadeAnimatorListener(view,stateEnd))
            fadeOutAnimator.duration = duration
            fadeOutAnimator.start()
        }
    }

}
