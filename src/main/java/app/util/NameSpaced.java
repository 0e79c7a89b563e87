/*
 * Supplies the namespace that picks which SharedPreferences file a key uses.
 */
package app.util;

public interface NameSpaced {
    String getNameSpace();
}
