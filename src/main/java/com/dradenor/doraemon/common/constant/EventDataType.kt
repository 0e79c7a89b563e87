/*
 * String codes for recorded events: page lifecycle (create, enter, leave, destroy), view show and
 * hide, clicks, and the start, failure and success of requests.
 */
package com.dradenor.doraemon.common.constant

class EventDataType {
    companion object {
        const val EVENT_TYPE_CREATE_PAGE = "createPage"
        const val EVENT_TYPE_PAGE_IN = "pageIn"
        const val EVENT_TYPE_PAGE_OUT = "pageOut"
        const val EVENT_TYPE_DESTROY_PAGE = "destroyPage"
        const val EVENT_TYPE_VIEW_SHOW = "viewShow"
        const val EVENT_TYPE_VIEW_HIDE = "viewHide"
        const val EVENT_TYPE_CLICK = "click"
        const val EVENT_TYPE_REQ_START = "reqStart"
        const val EVENT_TYPE_REQ_FAIL = "reqFail"
        const val EVENT_TYPE_REQ_SUCC = "reqSucc"
    }
}
