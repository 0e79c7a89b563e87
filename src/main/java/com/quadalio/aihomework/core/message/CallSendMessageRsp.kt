package com.quadalio.aihomework.core.message

/** What became of a send: sent, no connection to the server, a guest where a login is needed, or another send still streaming. */
enum class CallSendMessageRsp {
    Success,
    Offline,
    NotLogin,
    Transferring,
}
