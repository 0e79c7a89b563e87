package com.baidu.homework.common.net;

import com.android.volley.e_2;
import com.android.volley.f_2;
import com.android.volley.i0_2;

import java.io.File;
import java.util.concurrent.atomic.AtomicReference;

import cache.DiskCache;

/**
 * 缓存代理
 * 
 *
 */
public class CacheProxy implements f_2 {

	/**
	 * The reference lets switchCache swap the whole cache while other calls keep going through
	 * this proxy.
	 */
	private AtomicReference<DiskCache> mAtomicReference;

	public CacheProxy(File rootDirectory ) {
		mAtomicReference = new AtomicReference<DiskCache>();
		mAtomicReference.set(new DiskCache(rootDirectory));
	}
		
	public void clear() {
		DiskCache diskCache = this.mAtomicReference.get();
		// Locks only the cache that is current at entry. A cache swapped in meanwhile is left
		// untouched.
		synchronized (diskCache) {
			File[] files = diskCache.rootDirectory.listFiles();
			if (files != null) {
				for (File file : files) {
					file.delete();
				}
			}
			diskCache.entries.clear();
			diskCache.totalSize = 0;
			i0_2.b("Cache cleared.");
		}
	}

	@Override
	public e_2 get(String key) {
		return this.mAtomicReference.get().get(key);
	}

	@Override
	public void initialize() {
		this.mAtomicReference.get().initialize();
	}

	public void invalidate(String key, boolean fullExpire) {
		DiskCache diskCache = this.mAtomicReference.get();
		synchronized (diskCache) {
			final e_2 entry = diskCache.get(key);
			if (entry != null) {
				// Zeroes e, and also d when fullExpire is set, then writes the entry back so the
				// stored copy changes too.
				entry.e = 0;
				if (fullExpire) {
					entry.d = 0;
				}
				diskCache.put(key, entry);
			}

		}
	}

	@Override
	public void put(String key, e_2 entry) {
		this.mAtomicReference.get().put(key, entry);
	}

	public void remove(String key) {
		this.mAtomicReference.get().remove(key);
	}
	
	public void switchCache(File rootDirectory){
    	DiskCache tempCache = new DiskCache(rootDirectory);
    	// Initializes the new cache before publishing it, so callers never reach one that is not
    	// initialized.
    	tempCache.initialize();
    	this.mAtomicReference.set(tempCache);
    }
	
}
