/*
 * Wraps a single Bundle as a data class value.
 */
package app.ocr

import android.os.Bundle

data class OcrFragmentArgs(
    val bundle: Bundle
)
