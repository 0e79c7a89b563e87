package textutil

/** The number as its plain decimal text, as the event parameters take it. */
fun Int.formatInt(): String = toString()
