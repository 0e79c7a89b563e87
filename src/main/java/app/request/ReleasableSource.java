/*
 * Single-method source that hands out ReleasableToken objects through acquire.
 */
package app.request;

public interface ReleasableSource {
    ReleasableToken acquire();
}
