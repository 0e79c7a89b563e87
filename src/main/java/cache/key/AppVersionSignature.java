/*
 * Glide cache key that ties cached entries to the installed app version and to the night-mode part
 * of the UI mode. fromContext builds the version key for a package name and keeps it in
 * AppSignatureCache.cache, so later calls reuse it. updateDiskCacheKey, equals and hashCode all
 * combine the same two parts, so two signatures match only when both the version key and the night
 * bits are equal.
 */
package cache.key;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.util.Log;

import java.nio.ByteBuffer;
import java.security.MessageDigest;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.util.Util;

public final class AppVersionSignature implements Key {
    public final int uiMode;
    public final Key signature;

    public AppVersionSignature(int uiMode, Key signature) {
        this.uiMode = uiMode;
        this.signature = signature;
    }

    public static AppVersionSignature fromContext(Context context) {
        ConcurrentHashMap cache = AppSignatureCache.cache;
        String packageName = context.getPackageName();
        cache = AppSignatureCache.cache;
        Key signature = (Key) cache.get(packageName);
        // When a key is already cached for the package, PackageInfo is not read at all.
        if (signature == null) {
            PackageInfo packageInfo;
            try {
                packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            } catch (PackageManager.NameNotFoundException e) {
                Log.e("AppVersionSignature", "Cannot resolve info for" + context.getPackageName(), e);
                packageInfo = null;
            }

            Object version;
            if (packageInfo != null) {
                version = packageInfo.versionCode;
            } else {
                // If package info cannot be resolved, a random UUID becomes the version, but it is
                // then cached like a real version, so later calls for this package reuse it.
                version = UUID.randomUUID().toString();
            }

            // Both cases become strings, e.g. versionCode 42 becomes "42", so ObjectKey compares
            // and hashes text.
            version = String.valueOf(version);
            ObjectKey key = new ObjectKey(version);
            // putIfAbsent keeps the first key stored for the package; if another call stored one
            // first, that key is returned and used instead of this one.
            signature = (Key) cache.putIfAbsent(packageName, key);
            if (signature == null) {
                signature = key;
            }
        }

        // Keep only the night-mode bits of the UI mode
        int uiMode = context.getResources().getConfiguration().uiMode & 48;
        return new AppVersionSignature(uiMode, signature);
    }

    @Override
    public final void updateDiskCacheKey(MessageDigest digest) {
        this.signature.updateDiskCacheKey(digest);
        // The UI mode is written as four big-endian bytes after the version bytes, so day and
        // night images get different disk keys.
        digest.update(ByteBuffer.allocate(4).putInt(this.uiMode).array());
    }

    @Override
    public final boolean equals(Object other) {
        boolean isSignature = other instanceof AppVersionSignature;
        boolean result = false;
        if (isSignature) {
            AppVersionSignature that = (AppVersionSignature) other;
            // Signatures with equal version keys but different night bits are not equal.
            if (this.uiMode == that.uiMode && this.signature.equals(that.signature)) {
                result = true;
            }
        }

        return result;
    }

    @Override
    public final int hashCode() {
        Key signature = this.signature;
        return Util.hashCode(signature, this.uiMode);
    }
}
