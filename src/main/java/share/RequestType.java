/*
 * Four request kinds: send, ask for, turn, and invite.
 */
package share;

public enum RequestType {
    SEND,
    ASKFOR,
    TURN,
    INVITE
}
