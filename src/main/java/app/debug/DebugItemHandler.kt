package app.debug

/** What the debug rows hand their clicks and toggles to; the debug panel's [DebugActionHandler]. */
interface DebugItemHandler
