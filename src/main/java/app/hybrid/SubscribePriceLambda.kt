/*
 * Builds the price callback for one SKU slot. When invoked, it launches on appScope, writes the
 * four price values into productInfo, stores it at index pos of the shared tmpJsonList and
 * decrements the shared noOfCompleteSku counter. Whichever call brings the counter to zero or
 * below logs the elapsed time and passes the array to onPriceReady.
 */
package app.hybrid

import android.util.Log
import com.quadalio.aihomework.core.hybrid.GetSubscribeProductPrice
import kotlinx.coroutines.launch
import org.json.JSONArray
import org.json.JSONObject
import app.core.ServiceLocator.appScope
import kotlin.jvm.internal.Ref

internal fun subscribePriceLambda(
    tmpJsonList: Array<JSONObject?>,
    pos: Int,
    productInfo: JSONObject,
    noOfCompleteSku: Ref.IntRef,
    begin: Long,
    callback: GetSubscribeProductPrice,
): (
  Float,
  Float,
  String,
  String,
) -> Unit = {
        currentSalePrice,
        autoRenewingPrice,
        currency,
        currencySymbol,
        ->

    appScope.launch {
        //product price will response from here
        productInfo.put("currentSalePrice", currentSalePrice)
        productInfo.put("autoRenewingPrice", autoRenewingPrice)
        productInfo.put("currency", currency)
        productInfo.put("currencySymbol", currencySymbol)
        tmpJsonList[pos] = productInfo
        noOfCompleteSku.element--
        if (noOfCompleteSku.element <= 0) {
            Log.e(
                "GetSubscribeProductPrice",
                "cost = ${System.currentTimeMillis() - begin}",
            )
            // Slots whose callback has not run are still null here.
            val result = JSONArray(tmpJsonList)
            callback.onPriceReady(result)
        }
    }
}
