/*
 * Describes one stored value: its key, namespace, default and per-user flag.
 */
package app.storage;

public interface PreferenceEntry {
    Object getDefaultValue();

    String getKey();

    String getNameSpace();

    boolean isUser();
}
