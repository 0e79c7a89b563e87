package results

/** Hears a result once it is there (FunctionAdapter kind 12 hands it on whatever error came with it). */
fun interface ResultCallback {
    fun deliver(result: Any?)
}
