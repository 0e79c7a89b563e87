/*
 * Wraps one WebSummaryDirectionArgs value in a data class, so two instances are equal when their
 * args are equal.
 */
package app.chat

import com.quadalio.aihomework.data.common.WebSummaryDirectionArgs

data class WebSummaryFragmentArgs(
    val webSummaryArgs: WebSummaryDirectionArgs,
)
