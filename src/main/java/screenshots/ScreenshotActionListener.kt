package screenshots

import android.view.View

/** A tap on the screenshot prompt: the prompt goes (code 2 is the feedback prompt's button) and [listener] runs. */
class ScreenshotActionListener(private val code: Int, private val listener: () -> Unit) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (code == 2) ScreenshotsUtils.dismissVisible() else ScreenshotsUtils.hide()
        listener()
    }
}
