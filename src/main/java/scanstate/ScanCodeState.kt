package scanstate

/** Whether the camera is on its textbook tab, where the frames go to the barcode scanner. */
object ScanCodeState {
    var isTextbookMode = false
        private set

    fun setTextbookMode(textbook: Boolean) {
        isTextbookMode = textbook
    }
}
