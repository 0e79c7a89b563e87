package com.quadalio.aihomework.utils.splitinstallmanager

/** Whether the class [className] of a split-installed module can be loaded. */
fun checkResult(className: String): Boolean = runCatching { Class.forName(className) }.isSuccess
