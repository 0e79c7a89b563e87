package app.text

import com.quadalio.aihomework.databinding.FragmentHomeBinding
import com.quadalio.aihomework.ui.home.HomeFragment

/** A text handed to a page on the main thread; kind 5 is the home screen's reading task tip. */
class TextRunnable(private val kind: Int, private val target: Any, private val text: String) : Runnable {
    override fun run() {
        when (kind) {
            5 -> ((target as HomeFragment).binding as FragmentHomeBinding).readingTaskTipsView.text = text
        }
    }
}
