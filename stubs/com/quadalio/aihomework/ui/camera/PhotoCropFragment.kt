// Smallest version of the camera part's PhotoCropFragment (the photo crop screen, not in the tree yet): the crop
// discrepancy report that the crop screen leaves for the chat stream to send with the asked message's id; goes when
// the camera part writes the screen.
package com.quadalio.aihomework.ui.camera

import org.json.JSONObject

class PhotoCropFragment {
    companion object {
        /** The last crop's report, sent once by the chat stream and cleared. */
        @JvmStatic
        var photoRectDiscrepancyParams: JSONObject? = null
    }
}
