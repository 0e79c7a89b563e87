/*
 * Abstract holder for a shared status constant, OK, equal to zero.
 */
package app.ui.action;

public abstract class DefaultValues {
    public static final int OK = 0;
}
