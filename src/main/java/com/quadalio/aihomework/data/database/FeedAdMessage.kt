/*
 * Holds one feed ad entry as a mutable, Serializable data class whose content and feContent must
 * always be supplied. Equality and hashing are written out by hand and cover all 20 properties,
 * and toString renders the object as JSON through the shared Gson instance. Every field is a var,
 * so a change to any of them also changes the hash code. An instance should not be changed while
 * it is a key in a hash-based collection.
 */
package com.quadalio.aihomework.data.database

import app.core.ServiceLocator
import java.io.Serializable

data class FeedAdMessage(
    // 消息本地ID
    var localId: String = "",
    var svrId: String = "",
    var status: Int = 0,
    var type: Int = -1,
    var content: MessageContent,
    var category: Int = 200,
    var praise: Int = 0,
    var sender: String = "",
    var receiver: String = "",
    var ban: Int = 1,
    var timestamp: Long = 0,
    var segment: Int = 1000,
    var error: Int = 0,
    var renderFinished: Int = 0,
    // 消息标记时间戳
    var markTimestamp: Long = 0,
    // 追问串
    var chase: ChaseContent? = null,
    var ocrId: String = "",
    var transTo: String = "",
    // 是否是我发送的
    var isMine: Int = 0,
    var feContent: FeContent
) : Serializable {
    /**
     * Each field is folded in as result = 31 * result + fieldHash, in the same order as equals, so
     * objects that are equal always hash the same. For example, a running result of 1 followed by
     * status 2 gives 33. Long fields use their hashCode, and a null chase adds 0.
     */
    override fun hashCode(): Int {
        var result = localId.hashCode()
        result = 31 * result + svrId.hashCode()
        result = 31 * result + status
        result = 31 * result + type
        result = 31 * result + content.hashCode()
        result = 31 * result + category
        result = 31 * result + praise
        result = 31 * result + sender.hashCode()
        result = 31 * result + receiver.hashCode()
        result = 31 * result + ban
        result = 31 * result + timestamp.hashCode()
        result = 31 * result + segment
        result = 31 * result + error
        result = 31 * result + renderFinished
        result = 31 * result + markTimestamp.hashCode()
        result = 31 * result + (chase?.hashCode() ?: 0)
        result = 31 * result + ocrId.hashCode()
        result = 31 * result + transTo.hashCode()
        result = 31 * result + isMine
        result = 31 * result + feContent.hashCode()
        return result
    }

    /**
     * Every call runs a full Gson serialization, so logging an instance costs as much as
     * converting it to JSON.
     */
    override fun toString(): String = ServiceLocator.gson.toJson(this)

    /**
     * Fields are compared one at a time and the method stops at the first difference. content,
     * chase and feContent use their own equals, and two null chase values count as equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FeedAdMessage) return false
        if (localId != other.localId) return false
        if (svrId != other.svrId) return false
        if (status != other.status) return false
        if (type != other.type) return false
        if (content != other.content) return false
        if (category != other.category) return false
        if (praise != other.praise) return false
        if (sender != other.sender) return false
        if (receiver != other.receiver) return false
        if (ban != other.ban) return false
        if (timestamp != other.timestamp) return false
        if (segment != other.segment) return false
        if (error != other.error) return false
        if (renderFinished != other.renderFinished) return false
        if (markTimestamp != other.markTimestamp) return false
        if (chase != other.chase) return false
        if (ocrId != other.ocrId) return false
        if (transTo != other.transTo) return false
        if (isMine != other.isMine) return false
        if (feContent != other.feContent) return false
        return true
    }

}
