/*
 * Wraps task entries as a read-only List of GetActivityConfigItem.
 */
package com.quadalio.aihomework.data.network.model

data class GetActivityConfigResponse(
    val list: List<GetActivityConfigItem>
)
