@file:JvmName("MergeDialogState")

package app.common

/** Whether the subscription merge dialog is on screen. */
@JvmField
var isMergeDialogShowing = false
