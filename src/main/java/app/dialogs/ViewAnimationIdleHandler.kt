/*
 * Plays an animation on the owner's button image once the message queue goes idle, but only while
 * the button is still attached to a window.
 */
package app.dialogs

import android.os.MessageQueue
import android.view.View
import android.view.animation.AnimationUtils

/**
 * 空闲时为 PK 按钮播放动画
 */
class ViewAnimationIdleHandler(
    private val owner: PkEntranceDialog,
    private val view: View
) : MessageQueue.IdleHandler {

    override fun queueIdle(): Boolean {
        // Any failure while loading or starting the animation is swallowed.
        runCatching {
            owner.buttonImage?.let {
                if (it.windowToken != null) {
                    it.startAnimation(
                        AnimationUtils.loadAnimation(view.context, 2130771981)
                    )
                }
            }
        }
        // Returning false removes this handler, so it runs at most once.
        return false
    }
}
