/*
 * Runnable that slides the fragment's wrapper to progressValue when run.
 */
package app.chat

class ProgressTask(private val fragment: WholePageNewChatFragment, private val progressValue: Float) : Runnable {
    override fun run() {
        WholePageNewChatFragment.slideWrapperTo(fragment, progressValue)
    }
}
