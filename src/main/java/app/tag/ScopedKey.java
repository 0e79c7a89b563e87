/*
 * Builds a key value by joining a fixed prefix to the raw key.
 */
package app.tag;

import app.hybrid.StringFormatter;

public final class ScopedKey {
    public final String value;

    public ScopedKey(String rawKey) {
        this.value = StringFormatter.concat("UnityScar", rawKey);
    }
}
