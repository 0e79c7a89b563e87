/*
 * Logs each received A/B test code under the "ABTestTask" tag, then forwards it to the wrapped
 * lambda.
 */
package com.quadalio.aihomework.utils

import abtest.AbTestCode
import app.chat.LogUtil2
class ABTestTaskCallback(
    private val callback: (AbTestCode) -> Unit
) {

    fun onAbTestCode(code: AbTestCode) {
        LogUtil2.i("ABTestTask", "code: $code")
        callback(code)
    }
}
