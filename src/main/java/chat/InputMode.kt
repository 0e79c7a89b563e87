package chat

import state.InputState

/** The photo chats' input bar: empty, being typed in, or an answer streaming (the button stops it). */
enum class InputMode : InputState { INPUT, INPUT_ING, STOP }
