package chatlist

/** Whether a chat request (an ask again, a follow-up) is waiting for its answer. */
object ChatRequestState {
    @Volatile
    var pending = false
}
