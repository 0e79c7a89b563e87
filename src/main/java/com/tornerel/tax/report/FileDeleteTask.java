/*
 * Deletes the file of one cache entry, resolving its name inside the cache's directory. A file
 * already gone is ignored, and any error is printed rather than thrown, so the shared executor
 * thread keeps running.
 */
package com.tornerel.tax.report;

import java.io.File;

public class FileDeleteTask implements Runnable {

    public final EventCache cache;
    public final EventCache.CacheEntry entry;

    public FileDeleteTask(EventCache cache, EventCache.CacheEntry entry) {
        this.cache = cache;
        this.entry = entry;
    }

    @Override
    public void run() {
        try {
            File file = new File(cache.cacheDir, entry.fileName);
            if (file.exists())
                file.delete();
        } catch (Exception | Error e) {
            e.printStackTrace();
        }
    }
}
