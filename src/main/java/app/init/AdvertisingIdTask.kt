/*
 * Fetches the device advertising ID through Google Play services and writes it into slot 0 of the
 * array the caller passes in, so the caller reads the result from that array once the worker has
 * run. An IO failure, a missing Play services install or a repairable Play services error is only
 * logged. In those cases the slot keeps whatever value it held before.
 */
package app.init

import app.appinfo.AppGlobals
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import com.google.android.gms.common.GooglePlayServicesNotAvailableException
import com.google.android.gms.common.GooglePlayServicesRepairableException
import com.quadalio.aihomework.utils.KeyboardLogUtil
import task.Worker
import java.io.IOException

class AdvertisingIdTask(val resultHolder: Array<String>) : Worker() {

    override fun work() {
        try {
            val info = AdvertisingIdClient.getAdvertisingIdInfo(AppGlobals.sApplication)
            // The array must have at least one element; an empty array throws an index exception
            // that none of the catches below handle.
            resultHolder[0] = info.id.toString()
        } catch (e: IOException) {
            KeyboardLogUtil.e("StatisticsManagerInitializer", "getAdvertisingIdInfo.error: ${e.message}")
        } catch (e: GooglePlayServicesNotAvailableException) {
            KeyboardLogUtil.e("StatisticsManagerInitializer", "getAdvertisingIdInfo.error: ${e.message}")
        } catch (e: GooglePlayServicesRepairableException) {
            KeyboardLogUtil.e("StatisticsManagerInitializer", "getAdvertisingIdInfo.error: ${e.message}")
        }
    }
}
