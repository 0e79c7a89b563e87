package com.quadalio.aihomework.ui.ixmerio.model

/**
 * What the whole-page search shows of a page: the picture on this phone, the server's page OCR
 * (its id, the questions found and the angle the page is turned by) and each question's picture
 * cut out of the page, in the order of the questions.
 */
class WholePageShowData {
    var localUrl = ""
    var pageOcrId = ""
    var pageOcrInfo = IxmeRioReq.PageOcrInfo()
    var direction = 0
    val singlePageImgPath = ArrayList<String>()
}
