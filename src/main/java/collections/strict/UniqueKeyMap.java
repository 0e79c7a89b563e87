/*
 * A TreeMap whose put throws a RuntimeException, built from duplicateKeyMessage and the key,
 * instead of replacing an existing key's value.
 */
package collections.strict;

import java.util.TreeMap;

public final class UniqueKeyMap extends TreeMap {
    public String duplicateKeyMessage;

    @Override
    public final Object put(Object key, Object any) {
        if (containsKey(key)) {
            throw new RuntimeException(String.format(duplicateKeyMessage, key));
        }
        return super.put(key, any);
    }
}
