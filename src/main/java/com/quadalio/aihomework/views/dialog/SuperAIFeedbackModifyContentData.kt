/*
 * Wraps a string-to-string map as a SuperAIRetentionInterface value.
 */
package com.quadalio.aihomework.views.dialog

data class SuperAIFeedbackModifyContentData(
    val map: Map<String, String>
): SuperAIRetentionInterface
