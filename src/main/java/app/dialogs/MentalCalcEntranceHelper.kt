package app.dialogs

import com.quadalio.aihomework.data.preference.MMKVOwner
import com.quadalio.aihomework.data.preference.mmkvString

/** The mental-calculation PK entrance: its dialog on screen, and how often it was shown (JSON, kept). */
object MentalCalcEntranceHelper : MMKVOwner {

    var dialog: PkEntranceDialog? = null

    var showDetailCache by mmkvString("")

    /** Closes the entrance dialog, if one is on screen. */
    fun dismissDialog() {
        dialog?.dismissAllowingStateLoss()
        dialog = null
    }
}
