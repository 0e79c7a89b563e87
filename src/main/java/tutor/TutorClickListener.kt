package tutor

import android.view.View
import com.quadalio.aihomework.ui.aitutor.AiTutorFragment

/**
 * The AI tutor call's taps, by [kind]: 0 the call's screen (a call not yet started starts
 * listening), 1 pause (a listening, thinking or speaking call pauses, a paused one goes on),
 * 2 hang up (the call's screen closes), 3 the speaking tutor (it stops and listens).
 */
class TutorClickListener(private val fragment: AiTutorFragment, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        val viewModel = fragment.getViewModel()
        val voice = AiTutorVoiceClient.getInstance()
        // the states are AiTutorFragment's: 1-3 listening, thinking, speaking; 4-6 the same paused; 8 on the call
        val state = when (kind) {
            1 -> when (viewModel.state) {
                in 1..3 -> viewModel.state + 3
                in 4..6 -> viewModel.state - 3
                else -> return
            }
            2 -> {
                voice.pausePlayer()
                fragment.getNavigationActivity()?.onBackPressed()
                return
            }
            3 -> if (viewModel.state == 3) 1 else return
            else -> if (viewModel.state == 8) 1 else return
        }
        when (state) {
            6, 1 -> voice.pausePlayer()
            3 -> voice.resumePlayer()
        }
        viewModel.state = state
        fragment.refreshState(state)
    }
}
