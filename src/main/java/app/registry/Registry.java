/*
 * Holds a shared Registry instance and a static raw HashMap, both created once at class load.
 */
package app.registry;

import java.util.HashMap;

public final class Registry {
    public static final Registry INSTANCE;
    public static final HashMap entries;

    public Registry() {
    }

    static {
        INSTANCE = new Registry();
        entries = new HashMap();
    }
}
