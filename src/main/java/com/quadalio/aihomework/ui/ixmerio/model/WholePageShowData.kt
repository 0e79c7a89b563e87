package com.quadalio.aihomework.ui.ixmerio.model

import android.graphics.Path
import com.quadalio.aihomework.views.ManyBubble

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

    /** The page picture's address on the server. */
    var remoteUrl: String? = null

    /** The questions found (the OCR page's marks), each one's region string and angle, in order. */
    val bubbles = ArrayList<ManyBubble>()
    var locs = ArrayList<String>()
    val angles = ArrayList<String>()

    /** The question picked (curPosition, pagerIndex) and its outline and angle. */
    var curPosition = 0
    var pagerIndex = 0
    var currentPath = Path()
    var currentAngle = 0
}
