/*
 * Groups sets of long ids under string keys in memory, next to a data source and data store that
 * it holds. Closing releases only the source.
 */
package com.tencent.bugly.proguard;

import java.io.Closeable;
import java.io.IOException;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class LongSetMap implements Closeable {

    public final storage.DataSource source;
    public final storage.DataStore store;

    public final Map<String, Set<Long>> setsByKey = new HashMap<>();

    public LongSetMap(storage.DataSource source, storage.DataStore store) {
        this.source = source;
        this.store = store;
    }

    public storage.DataStore getStore() {
        return this.store;
    }

    public Set<Long> getIds(String key) {
        return setsByKey.get(key);
    }

    /**
     * Stores the given set itself, replacing any set already held under the key.
     */
    public void putIds(String key, Set<Long> ids) {
        setsByKey.put(key, ids);
    }

    /**
     * Unions every held set, so duplicates collapse: {1,2} and {2,3} give {1,2,3}, and an empty
     * map gives an empty set.
     */
    public Set<Long> getAllValues() {
        Set<Long> all = new HashSet<>();
        for (Set<Long> ids : setsByKey.values()) {
            all.addAll(ids);
        }
        return all;
    }

    @Override
    public void close() throws IOException {
        if (source != null) {
            source.close();
        }
    }
}
