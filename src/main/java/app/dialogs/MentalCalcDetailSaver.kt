/*
 * Serialises the detail with the shared Gson and stores the JSON in
 * MentalCalcEntranceHelper.showDetailCache.
 */
package app.dialogs

import app.core.ServiceLocator
import com.quadalio.aihomework.views.dialog.MentalCalcDialogShowDetail

internal fun saveMentalCalcDetail(
    detail: MentalCalcDialogShowDetail
) {
    MentalCalcEntranceHelper.showDetailCache =
        ServiceLocator.gson.toJson(detail)
}
