/*
 * Two states for a sheet: open or closed.
 */
package share;

public enum SheetState {
    Open,
    Closed
}
