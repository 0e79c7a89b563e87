/*
 * No-argument callback that calls the fragment's setFlag with the stored enable value.
 */
package app.ocr

import com.quadalio.aihomework.ui.ocr.OcrFragment

class OcrSetFlagAction(val ocrFragment: OcrFragment, val enable: Boolean, val variant: Int) : () -> Unit {
    override fun invoke() {
        ocrFragment.setFlag(enable)
    }

}
