package barcode

import com.google.zxing.BarcodeFormat

/** The barcode formats a scan looks for, by family. */
object BarcodeFormats {
    @JvmField
    val oneDFormats: List<BarcodeFormat> = listOf(
        BarcodeFormat.UPC_A, BarcodeFormat.UPC_E, BarcodeFormat.EAN_13, BarcodeFormat.EAN_8,
        BarcodeFormat.RSS_14, BarcodeFormat.CODE_39, BarcodeFormat.CODE_93, BarcodeFormat.CODE_128,
        BarcodeFormat.ITF, BarcodeFormat.CODABAR
    )

    @JvmField
    val qrCodeFormats: List<BarcodeFormat> = listOf(BarcodeFormat.QR_CODE)

    @JvmField
    val dataMatrixFormats: List<BarcodeFormat> = listOf(BarcodeFormat.DATA_MATRIX)
}
