package state

/** A state of a chat's input bar. */
interface InputState
