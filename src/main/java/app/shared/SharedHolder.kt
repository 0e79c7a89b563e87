package app.shared

/** The one object app-wide work synchronizes on (`AppGlobals.sharedLock`). */
class SharedHolder
