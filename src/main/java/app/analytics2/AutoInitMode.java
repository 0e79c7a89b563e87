/*
 * Two initialization modes, AUTO and EXPLICIT_ONLY, with no attached behavior.
 */
package app.analytics2;

public enum AutoInitMode {
    AUTO,
    EXPLICIT_ONLY
}
