/*
 * SuperAIRetentionInterface value holding a message id, with data class equality.
 */
package com.quadalio.aihomework.views.dialog

data class SuperAIShowDialog(val messageId: String): SuperAIRetentionInterface
