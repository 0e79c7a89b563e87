package app.ocr

import com.quadalio.aihomework.ui.ocr.OcrFragment

/**
 * Posted after the OCR could not go on (kind 1: the user must sign in first; kind 2: the upload had
 * no answer): the page goes back to the crop, where the picture can be sent again.
 */
class OcrRetryRunnable(private val ocrFragment: OcrFragment, private val kind: Int) : Runnable {
    override fun run() {
        app.chat.LogUtil2.info("OcrFragment", "retry from the crop, kind: $kind")
        ocrFragment.goBack()
    }
}
