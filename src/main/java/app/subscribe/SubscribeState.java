/*
 * Three-valued subscribe state: not yet assigned, show, or not show.
 */
package app.subscribe;

public enum SubscribeState {
    UNASSIGNED,
    SHOW,
    NOTSHOW
}
