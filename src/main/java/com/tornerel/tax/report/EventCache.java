/*
 * Keeps report requests that failed as files in an app-private directory and sends them again
 * later. save writes a JSON payload on a shared executor under a name from buildFileName, and
 * scheduleRetry starts a single-thread scheduler that runs PendingSendTask one second later. That
 * task reads the matching files through loadEntries and sends each one with HttpRequests.get or
 * HttpRequests.post, chosen by a method field stored in its JSON. Any entry whose response code
 * falls in 200–399 is passed to FileDeleteTask on the same executor. The running flag,
 * lastScheduleTime and the scheduler field are shared by scheduleRetry and the task, and they
 * limit how often a retry pass can start.
 */
package com.tornerel.tax.report;

import android.content.Context;
import android.text.TextUtils;

import com.tornerel.tax.BootstrapHolder;
import com.tornerel.tax.api.TorneRelAds;
import app.chat.LogUtil2;
import com.tornerel.tax.net.HttpRequests;
import com.tornerel.tax.util.FileUtil2;
import com.tornerel.tax.util.NetworkUtil;
import com.tornerel.tax.util.thread.ThreadPools;

import java.io.File;
import java.io.FilenameFilter;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

import cipher.StringCipher;

public class EventCache {

    /**
     * Lazily created singleton, assigned only in getInstance.
     */
    public static EventCache instance;
    public final String dirName =  BootstrapHolder.decode(new byte[]{}, new byte[]{});
    public final String filePrefix =  BootstrapHolder.decode(new byte[]{}, new byte[]{});
    public ExecutorService executor;
    public File cacheDir;
    public Context context;

    /**
     * True while a PendingSendTask pass is sending. While it is set, both scheduleRetry and a new
     * task run return at once.
     */
    public boolean running;
    /**
     * Set at the start of each task run. scheduleRetry refuses to schedule within 15 seconds of
     * this time; the value starts at 0, so the first call is never blocked.
     */
    public long lastScheduleTime;
    /**
     * Non-null only from the moment scheduleRetry creates it until the task's finally block clears
     * it. A non-null value blocks any further scheduling.
     */
    public ScheduledExecutorService scheduler;
    public EventCache(Context context) {
        // result unused
        BootstrapHolder.decode(new byte[]{}, new byte[]{});
        this.context = context;
        // context must be assigned before this line, because getCacheDirPath reads it.
        cacheDir = new File(getCacheDirPath());
        if (!cacheDir.exists()) {
            cacheDir.mkdirs();
        }
        // The pool comes from ThreadPools, so cache writes and deletes share threads with other
        // work rather than a thread of their own.
        executor = ThreadPools.getExecutor();
    }

    /**
     * Uses double-checked locking, and the first caller's context decides the instance; later
     * arguments are ignored. The application context is stored so the singleton holds no Activity,
     * and a null argument falls back to TorneRelAds.getContext().
     */
    public static EventCache getInstance(Context context) {
        if (instance == null) {
            synchronized (EventCache.class) {
                if (instance == null) {
                    instance = new EventCache(context == null ? TorneRelAds.getContext() : context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    /**
     * Builds the path as the app files directory, a separator, and dirName.
     */
    public final String getCacheDirPath() {
        return context.getFilesDir().getAbsolutePath()
                + File.separator + dirName;
    }

    /**
     * Null or empty content is dropped. The write happens later on the executor, so the file may
     * not exist yet when save returns. Failures, Errors included, are only printed, so that event
     * is lost.
     */
    public void save(final String content) {

        if (TextUtils.isEmpty(content)) return;
        executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    String path = buildFileName(EventCache.this, content);
                    LogUtil2.iv( StringCipher.decode(new byte[]{}, new byte[]{}),  StringCipher.decode(new byte[]{}, new byte[]{}) + path);
                    FileUtil2.writeFile(content, cacheDir, path, false);
                } catch (Exception | Error e) {
                    e.printStackTrace();
                }
            }
        });
    }

    // prefix + content hash + separator + timestamp
    public static String buildFileName(EventCache cache, String content) {
        // The name is the prefix, then hashCode (which may be negative, giving a minus sign), then
        // a separator, then the current milliseconds. Two saves of equal content in the same
        // millisecond get the same name, and the later write replaces the earlier one.
        return cache.filePrefix
                + content.hashCode()
                +  StringCipher.decode(new byte[]{-30}, new byte[]{})
                + System.currentTimeMillis();
    }

    /**
     * Reads only files whose names pass the prefix filter, in the unspecified order listFiles
     * returns. Files that read back empty are skipped but left on disk.
     */
    public List<CacheEntry> loadEntries() {
        File[] files = cacheDir.listFiles(new FilenameFilter() {
            @Override
            public boolean accept(File dir, String name) {
                return name.startsWith( StringCipher.decode(new byte[]{}, new byte[]{}));
            }
        });

        List<CacheEntry> entries = new ArrayList<>();

        for (File file : files) {
            String content = FileUtil2.readFile(file);
            if (TextUtils.isEmpty(content)) continue;
            CacheEntry entry = new CacheEntry();
            entry.fileName = file.getName();
            entry.content = content;
            entries.add(entry);
        }

        return entries;
    }

    public void scheduleRetry() {
        // at most one scheduled task, and none within 15 seconds of the last run
        if (running)
            return;

        // Example: if a run started at 100000 ms and this call comes at 110000 ms, the gap is
        // 10000, which is under 15000, so the call returns without scheduling.
        boolean overLimitation = System.currentTimeMillis() - lastScheduleTime < 15 * 1000;

        if (overLimitation) {
            return;
        }

        if (null != scheduler) {
            return;
        }

        // A fresh executor is made for each pass. The task's finally block shuts it down and
        // clears the field so a later call can create another.
        scheduler = Executors.newSingleThreadScheduledExecutor();
        scheduler.schedule(new PendingSendTask(context), 1, TimeUnit.SECONDS);

    }

    /**
     * An inner class, so it reads and writes the outer instance's running, lastScheduleTime and
     * scheduler.
     */
    public class PendingSendTask implements Runnable {

        /**
         * Held weakly so a queued task does not keep the context alive. If the context has been
         * collected, the run ends through the finally block.
         */
        public WeakReference<Context> contextRef;

        public PendingSendTask(final Context context) {
            contextRef = new WeakReference<Context>(context);
        }

        @Override
        public void run() {
            if (running) return;

            // record the last schedule time for next retrying.
            lastScheduleTime = System.currentTimeMillis();

            try {
                if (null == contextRef) return;
                final Context context = contextRef.get();
                if (null == context) return;
                // Set only after a live context is found, and cleared in finally.
                running = true;
                // When offline, the pass logs and ends, and every file stays on disk for the next
                // retry.
                if (!NetworkUtil.isConnected(context)) {
                    LogUtil2.iv( BootstrapHolder.decode(new byte[]{}, new byte[]{}),  BootstrapHolder.decode(new byte[]{}, new byte[]{}));
                    return;
                }

                List<CacheEntry> entries = getInstance(context).loadEntries();
                if (!entries.isEmpty()) {
                    for (final CacheEntry entry : entries) {

                        if (null == entry || TextUtils.isEmpty(entry.content) || TextUtils.isEmpty(entry.fileName)) {
                            continue;
                        }

                        LogUtil2.iv( BootstrapHolder.decode(new byte[]{}, new byte[]{}), entry.content +  BootstrapHolder.decode(new byte[]{}, new byte[]{}) + entry.fileName);

                        final JSONObject json;
                        final String url;
                        String method;
                        final long timestamp;
                        final String key;

                        // A file that is not valid JSON throws here, and the outer catch ends the
                        // whole pass, so the entries after it are not sent this time.
                        json = new JSONObject(entry.content);
                        url = json.optString( BootstrapHolder.decode(new byte[]{}, new byte[]{}));
                        method = json.optString( BootstrapHolder.decode(new byte[]{}, new byte[]{}));
                        timestamp = json.optLong( BootstrapHolder.decode(new byte[]{}, new byte[]{}));
                        key = json.optString( BootstrapHolder.decode(new byte[]{}, new byte[]{}));
                        // Two stored bookkeeping fields are removed so that json.toString, used as
                        // the POST body, no longer carries them.
                        json.remove( BootstrapHolder.decode(new byte[]{}, new byte[]{}));
                        json.remove( BootstrapHolder.decode(new byte[]{}, new byte[]{}));

                        // Entries whose method matches neither branch are skipped and their files
                        // kept.
                        if ( BootstrapHolder.decode(new byte[]{}, new byte[]{}).equals(method)) {
                            HttpRequests.get(url, 2, null, new HttpRequests.HttpCallback() {
                                @Override
                                public void onResult(int code, String message, String result) {
                                    LogUtil2.iv( StringCipher.decode(new byte[]{}, new byte[]{}),  StringCipher.decode(new byte[]{}, new byte[]{}) + code
                                            + StringCipher.decode(new byte[]{}, new byte[]{}) + message
                                            + StringCipher.decode(new byte[]{}, new byte[]{}) + entry.content);
                                    // delete successful caches
                                    if (code >= 200 && code < 400) {
                                        EventCache eventCache = getInstance(context);
                                        eventCache.executor.execute(new FileDeleteTask(eventCache, entry));
                                    }

                                    // Runs for every response code, success included, and uses the
                                    // timestamp and key read from the stored JSON.
                                    new EventTracker().reportError(url, code, message, result, timestamp, key);
                                }
                            });
                        } else if ( BootstrapHolder.decode(new byte[]{}, new byte[]{}).equals(method)) {
                            // Sends the trimmed JSON as the body. Unlike the GET branch, this
                            // callback only deletes on success and reports nothing else.
                            HttpRequests.post(url, 2, null, json.toString(), new HttpRequests.HttpCallback() {
                                @Override
                                public void onResult(int code, String message, String result) {
                                    LogUtil2.iv( StringCipher.decode(new byte[]{}, new byte[]{}),  StringCipher.decode(new byte[]{}, new byte[]{}) + code
                                            + StringCipher.decode(new byte[]{}, new byte[]{}) + message
                                            + StringCipher.decode(new byte[]{}, new byte[]{}) + entry.content);

                                    // delete successful caches
                                    if (code >= 200 && code < 400) {
                                        EventCache eventCache = getInstance(context);
                                        eventCache.executor.execute(new FileDeleteTask(eventCache, entry));
                                    }
                                }
                            });
                        }
                    }
                } else {
                    LogUtil2.iv( BootstrapHolder.decode(new byte[]{}, new byte[]{}),  BootstrapHolder.decode(new byte[]{}, new byte[]{}));
                }
            } catch (Exception | Error e) {
                e.printStackTrace();

            } finally {
                // reset flags
                running = false;
                // Shutting down lets this single thread end, and clearing the field reopens
                // scheduleRetry.
                scheduler.shutdown();
                scheduler = null;
            }
        }
    }


    /**
     * fileName is resolved against cacheDir by FileDeleteTask, so it must be a bare name, not a
     * path.
     */
    public static class CacheEntry {
        public String fileName;
        public String content;
    }

}
