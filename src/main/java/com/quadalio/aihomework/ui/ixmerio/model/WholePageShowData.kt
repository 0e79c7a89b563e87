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

    /** The page's picture on the server, and the message and asked question the server gave with the OCR. */
    var remoteUrl: String? = null
    var pageMessage = ""
    var askMsgId = ""

    /** 1 when the result shows without asking the user's grade. */
    var resultType = 0

    /** Each question's frame: its outline as a region string (x1@y1@...@y4), its bubble and its angle. */
    var locs = ArrayList<String>()
    val bubbles = ArrayList<ManyBubble>()
    val angles = ArrayList<String>()

    /** The question picked (curPosition on the OCR page, pagerIndex in the search's pager), with its outline and angle. */
    var curPosition = 0
    var pagerIndex = 0
    var currentPath = Path()
    var currentAngle = 0
}
