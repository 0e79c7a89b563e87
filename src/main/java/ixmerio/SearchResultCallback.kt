/*
 * Feeds the search screen's callbacks back into it: a permission result decides whether a page
 * loads, the keyboard height slides the input bar, and the loaded picture sets up the question
 * frames that each draw lines up again.
 */
package ixmerio

import android.animation.ObjectAnimator
import callback.SearchCallbackInterface
import com.quadalio.aihomework.ui.ixmerio.WholePageNewSearchFragment
import com.quadalio.aihomework.utils.OnSoftInputChangedListener
import com.quadalio.aihomework.utils.RequestRetryUtils
import com.quadalio.aihomework.views.CaptureDisplayCallback
import com.quadalio.aihomework.views.SearchResultTouchImageView
import com.dradenor.permission.CallBack
import listener.GoSettingClickListener

class SearchResultCallback(val fragment: WholePageNewSearchFragment) :
    CallBack,
    SearchCallbackInterface,
    OnSoftInputChangedListener,
    CaptureDisplayCallback,
    SearchResultTouchImageView.OnDrawListener {
    override fun call(t: Any?) {
        val index = t as Int
        // The page is only skipped when it is neither loaded nor failed and the retry helper takes over
        if (fragment.viewModel.isLoaded(index) != false ||
            fragment.viewModel.isFailed(index) != false ||
            !RequestRetryUtils.executeWithRetry(1, GoSettingClickListener(4, fragment, index))
        ) {
            // isLoaded and isFailed give null for a page missing from their maps, and null also
            // loads the page.
            fragment.loadPage(index)
        }
    }

    override fun onHeightChanged(keyboardHeight: Int) {
        // A positive height means the keyboard is up; while search is off, the screen moves to
        // state 3 first.
        if (keyboardHeight > 0) {
            fragment.keyboardVisible = true
            if (!fragment.searchEnabled) {
                fragment.updateState(3)
            }
            fragment.resetFocus()
        } else {
            fragment.keyboardVisible = false
        }
        val moveY = if (keyboardHeight <= 0) 0f else -keyboardHeight.toFloat()

        fragment.sendEditAnimator?.cancel()
        fragment.sendEditAnimator = ObjectAnimator.ofFloat(fragment.binding.flSendEdit.root, "translationY", moveY)

        // Shown keyboard: the bar slides up by its height in 60 ms, e.g. 800 px gives translationY
        // -800; hidden keyboard: it jumps back to 0 at once.
        val duration: Long = if (moveY == 0f) 0 else 60
        fragment.sendEditAnimator?.duration = duration

        fragment.sendEditAnimator?.start()
    }

    override fun onPicResult(result: Any) {
        val intArray = result as IntArray
        // A nonzero first entry stops here; the second entry is the scale passed to the question
        // frames.
        if (intArray[0] != 0) {
            return
        }

        if (!fragment.isSinglePage) {
            // Half the width left beside the picture, never below 0, becomes the container's top
            // padding: width 1000 and picture 800 give 100; picture 1200 gives 0.
            val fillBlankLeft = (WholePageNewSearchFragment.CONTENT_WIDTH - fragment.picWidth.toInt()) / 2
            val fillBlankLeftNew = if (fillBlankLeft < 0) 0 else fillBlankLeft
            fragment.binding.flPicSearchSuccess.flContainer.setPadding(
                fragment.binding.flPicSearchSuccess.flContainer.paddingLeft,
                fillBlankLeftNew,
                fragment.binding.flPicSearchSuccess.flContainer.paddingRight,
                0
            )
        }
        fragment.binding.flPicSearchSuccess.searchManyQuestionsDecor.setImgScale(intArray[1])
        fragment.binding.flPicSearchSuccess.searchManyQuestionsDecor.setBubbles(fragment.viewModel.showData.bubbles)
        // A fresh callback becomes the picture's draw listener, so its onDraw keeps the frames on
        // the picture.
        fragment.binding.flPicSearchSuccess.searchManyQuestionsImage.setOnDrawListener(SearchResultCallback(fragment))
    }

    /** Each draw of the picture: the questions' frames and the crop frame are lined up with it. */
    override fun onDraw(view: SearchResultTouchImageView) {
        val bounds = view.drawable?.bounds
        fragment.binding.flPicSearchSuccess.searchManyQuestionsDecor.setMatrixAndBounds(view.imageMatrix, bounds, view.width)
        fragment.binding.flPicSearchSuccess.searchManyPhotoCrop.setMaxRectFAndMatrix(bounds, view.imageMatrix)
    }
}
