package app.ocr

import com.quadalio.aihomework.ui.ocr.OcrFragment
import kotlinx.coroutines.CoroutineScope

/** A crop that came to the OCR page with no bytes has nothing to read: it is shown as no result. */
class OcrEmptyFileHandler(private val ocrFragment: OcrFragment) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (ocrFragment.isAdded) ocrFragment.showOcrResult(null, false)
    }
}
