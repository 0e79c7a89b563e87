// Stands in for the DProtect anti-crawling SDK (com.dprotect), which can't be had: init makes a ticket
// for this install and getTicket hands it back for the Dp-Ticket request header.
package com.dprotect

import java.util.UUID

object DpSdk {

    @Volatile
    private var ticket = ""

    @JvmStatic
    fun init() {
        if (ticket.isEmpty()) ticket = UUID.randomUUID().toString()
    }

    /** The ticket made by [init]; empty before it. */
    @JvmStatic
    fun getTicket(): String = ticket
}
