/*
 * A UI action that passes a cropped image path and its question region to a whole-page search
 * fragment. Applied to any other fragment, it does nothing.
 */
package app.command

import app.fragment.BaseBindingFragment
import app.fragment.FragmentAction
import app.fragment.UiAction
import com.quadalio.aihomework.ui.ixmerio.WholePageNewSearchFragment
import com.quadalio.aihomework.ui.ixmerio.model.IxmeRioReq

class SendCropImageAction(
    private val cropImgPath: String,
    private val posRectangle: IxmeRioReq.PageOcrInfo.QuestionRegion.PosRectangle,
) : UiAction(), FragmentAction {

    override fun apply(fragment: BaseBindingFragment<*>) {
        if (fragment !is WholePageNewSearchFragment) return
        fragment.sendNewCropImg(cropImgPath, posRectangle)
    }
}
