/*
 * Wraps a message id as a SuperAIRetentionInterface value compared by value.
 */
package com.quadalio.aihomework.views.dialog

data class SuperAIRetentionTryData(val messageId: String): SuperAIRetentionInterface
