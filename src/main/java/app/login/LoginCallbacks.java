/*
 * Exposes one shared IndexedCallback, created once when the class loads.
 */
package app.login;

import app.callbacks.IndexedCallback;

public abstract class LoginCallbacks {
    public static final IndexedCallback DEFAULT = new IndexedCallback(29, 0);
}
