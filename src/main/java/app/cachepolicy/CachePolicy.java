/*
 * Three cache modes; the constants carry no fields or behavior.
 */
package app.cachepolicy;

public enum CachePolicy {
    NORMAL,
    FORCE,
    NO_CACHE
}
