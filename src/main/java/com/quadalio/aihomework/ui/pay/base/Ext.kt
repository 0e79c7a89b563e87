package com.quadalio.aihomework.ui.pay.base

import app.chat.LogUtil2
import kotlinx.coroutines.CoroutineScope

/** A line of the payment log, from the scope a purchase step runs in. */
fun CoroutineScope.payLog(msg: String) = LogUtil2.log("Pay", msg)
