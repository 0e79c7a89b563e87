/*
 * Android MediaDataSource that serves a player from a MediaCacheFile built for one CacheRequest,
 * where the data arrives in the background. getSize and readAt wait on the cache file's lock until
 * its length or enough bytes are known, reading from the finished cache file when it exists and
 * otherwise from the temp file. close shuts the stream, touches both files' modification times,
 * marks the cache closed and drops this request's cache key from the static sources map. The
 * closed flag, length and lock on the MediaCacheFile are the state these methods share.
 */
package media.cache;

import android.content.Context;
import android.media.MediaDataSource;
import android.text.TextUtils;

import cache.MediaCacheFile;

import request.CacheRequest;

import java.io.File;
import java.io.IOException;
import java.net.SocketTimeoutException;
import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;

public final class CacheMediaDataSource extends MediaDataSource {
    public final Context context;
    public final CacheRequest info;
    public final MediaCacheFile cache;

    /**
     * Integer.MIN_VALUE means not computed yet; once getSize stores a value, including -1 after a
     * timed-out wait, it is returned from then on without waiting again.
     */
    public long cachedSize = Integer.MIN_VALUE;

    /**
     * Shared across instances and keyed by the request's cache key; close removes this source's
     * entry.
     */
    public static final ConcurrentHashMap sources = new ConcurrentHashMap<>();

    public CacheMediaDataSource(Context context, CacheRequest info) {
        this.context = context;
        this.info = info;
        this.cache = new MediaCacheFile(info);
    }

    public final CacheRequest getInfo() {
        return info;
    }

    @Override
    public final void close() {
        info.getUrl();
        MediaCacheFile mediaCacheFile = cache;
        if (mediaCacheFile != null) {
            try {
                if (!mediaCacheFile.closed) {
                    mediaCacheFile.stream.close();
                }
                if (mediaCacheFile.tempFile != null) {
                    mediaCacheFile.tempFile.setLastModified(System.currentTimeMillis());
                }
                if (mediaCacheFile.cacheFile != null) {
                    mediaCacheFile.cacheFile.setLastModified(System.currentTimeMillis());
                }
            } catch (Throwable ignored) {
            }
            // Set even when closing the stream fails, so a readAt loop still running stops at its
            // next check.
            mediaCacheFile.closed = true;
        }
        sources.remove(info.getCacheKey());
    }

    @Override
    public final long getSize() throws IOException {
        if (this.cachedSize == Integer.MIN_VALUE) {
            if (this.context == null || TextUtils.isEmpty(info.getUrl())) {
                // This early -1 is not stored, so a later call tries again.
                return -1;
            }
            MediaCacheFile mediaCacheFile = this.cache;
            long size = -1;
            // A finished cache file holds the whole media, so its length is the total size.
            if (mediaCacheFile.cacheFile.exists()) {
                mediaCacheFile.length = mediaCacheFile.cacheFile.length();
                size = mediaCacheFile.length;
            } else {
                int waited = 0;
                synchronized (mediaCacheFile.lock) {
                    // Poll until the total length is known; stays -1 when the wait budget runs out.
                    while (true) {
                        if (mediaCacheFile.length != Integer.MIN_VALUE) {
                            size = mediaCacheFile.length;
                            break;
                        }
                        // Each pass adds 15 against a 20000 budget, so the loop gives up after
                        // 1334 passes (1334 × 15 = 20010), about 6.7 s of 5 ms waits unless the
                        // writer notifies sooner; size then stays -1.
                        waited += 15;
                        try {
                            // wait releases the lock, letting the writer set length and notify
                            // while this thread sleeps.
                            mediaCacheFile.lock.wait(5L);
                        } catch (InterruptedException e) {
                            throw new IOException("total length InterruptException");
                        }
                        if (waited > 20000) {
                            break;
                        }
                    }
                }
            }
            this.cachedSize = size;
        }
        return this.cachedSize;
    }


    @Override
    public final int readAt(long position, byte[] data, int offset, int size) throws IOException {
        int waited = 0;
        int bytesRead = 0;
        int result = -1;
        try {
            MediaCacheFile mediaCacheFile = this.cache;
            // A read starting exactly at the known length is end of data and returns -1 without
            // touching the stream.
            if (position != mediaCacheFile.length) {
                while (true) {
                    // Once the cache is closed the loop stops and -1 is returned.
                    if (mediaCacheFile.closed) {
                        break;
                    }
                    synchronized (mediaCacheFile.lock) {
                        File file = mediaCacheFile.cacheFile;
                        // Bytes are available once the position is below the current length of the
                        // cache file, or of the temp file while downloading is still going on.
                        if (position < (file.exists() ? file.length() : mediaCacheFile.tempFile.length())) {
                            mediaCacheFile.stream.seek(position);
                            bytesRead = mediaCacheFile.stream.read(data, offset, size);
                        } else {
                            // Each empty pass adds 33 toward 20000, so after 607 waits (607 × 33 =
                            // 20031), about 20 s without new data, the read fails with a
                            // SocketTimeoutException.
                            waited += 33;
                            mediaCacheFile.lock.wait(33L);
                        }
                    }
                    // A read of 0 or -1 bytes keeps looping, so a return other than -1 always
                    // carries at least one byte.
                    if (bytesRead > 0) {
                        result = bytesRead;
                        break;
                    } else if (waited >= 20000) {
                        throw new SocketTimeoutException();
                    }
                }
            }
        } catch (Throwable e) {
            // IOExceptions, including the timeout, pass through as they are; anything else, such
            // as an InterruptedException from wait, becomes a plain IOException.
            if (e instanceof IOException) {
                throw ((IOException) e);
            }
            throw new IOException();
        }
        int length = data.length;
        Objects.toString(Thread.currentThread());
        return result;
    }

}
