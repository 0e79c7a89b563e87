/*
 * Lazily builds one process-wide cache. getInstance hands out a single shared CacheManager.
 * initCache assembles a DiskCache from the application context's cache directory, an evictor, a
 * size object, a config source and an encoder, then wraps it in a CronetConfig. Callers must run
 * initCache before reading the cache field, and later calls leave an existing cache untouched.
 */
package com.tornerel.tax.util;

import android.content.Context;

import com.tornerel.tax.base.Providers;
import com.tornerel.tax.store.cache.CronetConfig;
import com.tornerel.tax.store.cache.DiskCache;
import com.tornerel.tax.store.cache.DiskPaths;
import com.tornerel.tax.store.cache.encode.MenuAction;
import com.tornerel.tax.store.cache.eviction.CountLimit;
import com.tornerel.tax.store.cache.eviction.CountingEvictor;
import com.tornerel.tax.store.cache.eviction.SearchSheetAnimatorListener;
import com.tornerel.tax.store.cache.source.ConfigSource;

import java.io.File;

public class CacheManager {
    public static CacheManager instance;
    public CronetConfig cache;

    /**
     * The null check outside the lock skips synchronization once the instance exists; the second
     * check inside the lock ensures that two racing first callers create only one instance.
     */
    public static CacheManager getInstance() {
        if (instance == null) {
            synchronized (CacheManager.class) {
                if (instance == null) {
                    instance = new CacheManager();
                }
            }
        }
        return instance;
    }

    public final void initCache(Context context) {
        if (cache == null) {
            // Building everything from the application context means the cache does not keep a
            // reference to whatever context the caller passed in.
            Context appContext = context.getApplicationContext();
            ConfigSource configSource = Providers.createConfigSource(appContext);
            File cacheDir = DiskPaths.cacheDir(appContext);
            new SearchSheetAnimatorListener(536870912L);
            CountingEvictor evictor = new CountingEvictor();
            MenuAction encoder = new MenuAction();
            new CountLimit(10);
            // The size object handed to DiskCache is built from 104857600, which equals 100 × 1024
            // × 1024.
            SearchSheetAnimatorListener size = new SearchSheetAnimatorListener(104857600L);
            DiskCache diskCache = new DiskCache(cacheDir, evictor, size, configSource, encoder);
            cache = new CronetConfig(diskCache);
        }
    }
}
