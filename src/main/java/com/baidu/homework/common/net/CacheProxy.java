/*
 * Implements Volley's Cache by delegating to a DiskBasedCache held in an AtomicReference, so
 * switchCache can swap the backing directory while other threads call get and put. clear and
 * invalidate lock the instance that is current, so their read-modify-write steps do not
 * interleave.
 */
package com.baidu.homework.common.net;

import com.android.volley.Cache;

import java.io.File;
import java.util.concurrent.atomic.AtomicReference;

import com.android.volley.toolbox.DiskBasedCache;

/**
 * 缓存代理
 * 
 *
 */
public class CacheProxy implements Cache {

	private AtomicReference<DiskBasedCache> mAtomicReference;

	public CacheProxy(File rootDirectory ) {
		mAtomicReference = new AtomicReference<DiskBasedCache>();
		// The cache is not initialized here, so callers invoke initialize() before reading from
		// it.
		mAtomicReference.set(new DiskBasedCache(rootDirectory));
	}
		
	public void clear() {
		DiskBasedCache diskCache = this.mAtomicReference.get();
		synchronized (diskCache) {
			diskCache.clear();
		}
	}

	@Override
	public Cache.Entry get(String key) {
		return this.mAtomicReference.get().get(key);
	}

	@Override
	public void initialize() {
		this.mAtomicReference.get().initialize();
	}

	public void invalidate(String key, boolean fullExpire) {
		DiskBasedCache diskCache = this.mAtomicReference.get();
		synchronized (diskCache) {
			final Cache.Entry entry = diskCache.get(key);
			if (entry != null) {
				// A zero softTtl makes Volley treat the entry as needing refresh, and a zero ttl
				// also marks it expired.
				entry.softTtl = 0;
				if (fullExpire) {
					entry.ttl = 0;
				}
				diskCache.put(key, entry);
			}

		}
	}

	@Override
	public void put(String key, Cache.Entry entry) {
		this.mAtomicReference.get().put(key, entry);
	}

	public void remove(String key) {
		this.mAtomicReference.get().remove(key);
	}
	
	public void switchCache(File rootDirectory){
    	DiskBasedCache tempCache = new DiskBasedCache(rootDirectory);
    	// The cache is initialized before it is published, so callers never see one that is not
    	// loaded.
    	tempCache.initialize();
    	this.mAtomicReference.set(tempCache);
    }
	
}
