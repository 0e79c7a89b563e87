/*
 * A process-wide holder for the super AI dialog. It keeps a stored check timestamp that defaults
 * to 0, the open AgreementDialog, and a per-day show record cached in memory after its first read.
 */
package app.dialogs

import app.core.ServiceLocator
import app.locale.LocaleHolder
import com.quadalio.aihomework.data.preference.MMKVOwner
import com.quadalio.aihomework.data.preference.mmkvLong
import com.quadalio.aihomework.views.dialog.SuperAiDialogShowData

internal object SuperAiDialogManager : MMKVOwner {

    var lastCheckTimeStamp by mmkvLong(0L)

    const val cacheKey = "superAiDialogShowData"
    var cachedShowData: SuperAiDialogShowData? = null

    var agreementDialog: AgreementDialog? = null

    fun dismissDialog() {
        // Dismisses only an attached dialog; when the dialog is detached, the reference is kept.
        if (agreementDialog?.context != null && agreementDialog?.isAdded == true) {
            agreementDialog?.dismiss()
            agreementDialog = null
        }
    }

    fun getShowData(): SuperAiDialogShowData {
        // Days are compared as the strings that LocaleHolder.format returns for the current time
        // in its time zone.
        val currentDay = LocaleHolder.format(System.currentTimeMillis(), LocaleHolder.getTimeZone())

        // On a new day the cached record is reset in place and returned, without being written
        // back to storage.
        cachedShowData?.let {
            if (it.day != currentDay) {
                it.day = currentDay
                it.showNumInDay = 0
                it.lastShowTime = 0L
            }
            return it
        }
        // A blank stored value, or a failed read or parse, starts a fresh record with zero shows
        // and a last show time of 0.
        val shownData = runCatching {
            val json = kv.decodeString(cacheKey).orEmpty()
            if (json.isNotBlank()) {
                ServiceLocator.gson.fromJson(
                    json,
                    SuperAiDialogShowData::class.java
                )
            } else {
                SuperAiDialogShowData(currentDay, 0, 0L)
            }
        }.getOrElse {
            SuperAiDialogShowData(currentDay, 0, 0L)
        }
        cachedShowData = shownData
        if (shownData.day != currentDay) {
            shownData.day = currentDay
            shownData.showNumInDay = 0
            shownData.lastShowTime = 0L
        }
        return shownData
    }
}
