/*
 * Persists three settings through MMKV property delegates; values never stored read back as an
 * empty string, -1 and -1L.
 */
package app.launch3

import com.quadalio.aihomework.data.preference.MMKVOwner
import com.quadalio.aihomework.data.preference.mmkvInt
import com.quadalio.aihomework.data.preference.mmkvLong
import com.quadalio.aihomework.data.preference.mmkvString

object InitConfigStore : MMKVOwner {

    var initConfigData: String by mmkvString("")
    var oldUserFlag: Int by mmkvInt(-1)
    var newUserTimeStamp: Long by mmkvLong(-1L)
}
