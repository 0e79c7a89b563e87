/*
 * Stops receiving a message by sending its msgId, cutOffSegment and offset to businessService.
 */
package app.repository

import com.quadalio.aihomework.data.network.model.StopReceiveRequest

suspend fun NetworkRepository.stopReceive(data: StopReceiveRequest) =
    businessService.stopReceive(data.msgId, data.cutOffSegment, data.offset)
