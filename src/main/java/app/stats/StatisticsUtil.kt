package app.stats

import org.json.JSONObject

/** Statistics parameters of the plus page's purchase-failed dialog. */
object StatisticsUtil {

    /**
     * The page's point parameters (a JSON object) as alternating keys and values, with the button
     * clicked ([retry]: 1 retry, 2 exit) as retryClick.
     */
    fun appendRetryClick(retry: Int, params: String): ArrayList<String> {
        val obj = JSONObject(params)
        obj.put("retryClick", retry.toString())
        val list = ArrayList<String>()
        obj.keys().forEach {
            list.add(it)
            list.add(obj[it].toString())
        }
        return list
    }
}
