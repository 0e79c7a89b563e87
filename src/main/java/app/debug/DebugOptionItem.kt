package app.debug

/** The rows of the debug panel under the name the real-time event log row gives them. */
typealias DebugOptionItem = DebugRvItem
