package event

import app.fragment.BaseBindingFragment
import app.fragment.FragmentAction
import app.fragment.UiAction
import com.quadalio.aihomework.ui.ixmerio.WholePageOCRFragment

/** The page OCR's answer ([success], or the error number), handed to the whole-page OCR page. */
class SearchResultEvent(private val success: Boolean, private val errorNo: Int) : UiAction(), FragmentAction {
    override fun apply(fragment: BaseBindingFragment<*>) {
        (fragment as? WholePageOCRFragment)?.handleResult(success, errorNo)
    }
}
