/*
 * SuperAIRetentionInterface value carrying a single Boolean result, compared by value.
 */
package com.quadalio.aihomework.views.dialog

data class SuperAIShowGetFreeSuperAIBtn(val result: Boolean): SuperAIRetentionInterface
