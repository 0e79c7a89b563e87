/*
 * Runs when the keyboard height changes, and only if translation is enabled on the fragment. It
 * either slides the chat wrapper up or pads its bottom, then slides the send layout, keeping both
 * animators on the fragment.
 */
package app.chat

import android.animation.ObjectAnimator

class ChatTranslateAnimationAction(val fragment: MainChatFragment, val bottomPadding:  Int, val sendLayoutTranslation:  Float) : Function1<Int, Unit> {
    override fun invoke(keyboardHeight:  Int) {
        if (!fragment.isTranslateEnabled) {
            return
        }
        // translation on chat wrapper
        if (bottomPadding - MainChatFragment.bottomBarHeight + keyboardHeight > fragment.binding.flChatWrapper.height) {
            fragment.translateAnimator = ObjectAnimator.ofFloat(
                fragment.binding.clChatTranslateWrapper, "translationY", -bottomPadding.toFloat()
            )
            fragment.translateAnimator?.setDuration(200)
            fragment.translateAnimator?.start()
        } else {
            fragment.binding.clChatTranslateWrapper.setPadding(
                fragment.binding.clChatTranslateWrapper.paddingLeft,
                fragment.binding.clChatTranslateWrapper.paddingTop,
                fragment.binding.clChatTranslateWrapper.paddingRight,
                bottomPadding
            )
        }
        // translation on send layout
        fragment.sendLayoutAnimator = ObjectAnimator.ofFloat(
            fragment.binding.chatSendLayout, "translationY", sendLayoutTranslation
        )
        fragment.sendLayoutAnimator?.setDuration(200)
        fragment.sendLayoutAnimator?.start()
    }
}
