package session

/** Keeps the user's session for the shared helpers. */
interface SessionStore
