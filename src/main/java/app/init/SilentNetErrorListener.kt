/*
 * A Net error listener whose onErrorResponse ignores every NetError it gets.
 */
package app.init

import com.baidu.homework.common.net.Net
import com.baidu.homework.common.net.NetError

class SilentNetErrorListener : Net.ErrorListener() {
    override fun onErrorResponse(e: NetError) {
    }
}
