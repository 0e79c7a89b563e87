package app.camera5

/** Where the camera page was opened from, as its page-show statistic reports it. */
enum class ScanPageSource(val value: String) {
    SCAN_BOOK("scan_book"),
    LAUNCH("launch"),
    RETAKE("retake"),
    TAB("tab"),
    OCR_NOT_REC_DIALOG("ocr_not_rec_dialog"),
    NEXT_SNAP("nextsnap"),
    FULL_PAGE("go_2_full_page"),
}
