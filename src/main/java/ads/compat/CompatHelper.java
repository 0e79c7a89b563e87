/*
 * Static wrappers around newer Android APIs: flag objects for PackageManager queries, a typed
 * intent extra lookup, and back-invocation callback registration at two priorities.
 */
package ads.compat;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.net.Uri;
import android.window.OnBackInvokedCallback;
import android.window.OnBackInvokedDispatcher;


public abstract class CompatHelper {
    /**
     * Flags of 0 request no extra component or package detail.
     */
    public static PackageManager.ComponentInfoFlags defaultComponentFlags() {
        return PackageManager.ComponentInfoFlags.of(0L);
    }

    public static PackageManager.PackageInfoFlags defaultPackageFlags() {
        return PackageManager.PackageInfoFlags.of(0L);
    }

    /**
     * Returns null when no provider with that authority resolves.
     */
    public static ProviderInfo getCommonDataProvider(PackageManager packageManager, PackageManager.ComponentInfoFlags componentInfoFlags) {
        return packageManager.resolveContentProvider("com.huawei.appmarket.commondata", componentInfoFlags);
    }

    public static OnBackInvokedCallback asBackCallback(Object callback) {
        return (OnBackInvokedCallback) callback;
    }

    /**
     * Typed lookup yields null when the extra is absent or not a Uri.
     */
    public static Object getPhotoUri(Intent intent) {
        return intent.getParcelableExtra("photo_uri", Uri.class);
    }

    /**
     * The result is discarded; a missing package shows up only as the thrown
     * NameNotFoundException.
     */
    public static void checkPackageExists(PackageManager packageManager, String packageName, PackageManager.PackageInfoFlags packageInfoFlags) throws PackageManager.NameNotFoundException {
        packageManager.getPackageInfo(packageName, packageInfoFlags);
    }

    /**
     * Priority 1000000 is the platform's overlay priority, run before callbacks registered at 0.
     */
    public static void registerDefaultBackCallback(OnBackInvokedDispatcher onBackInvokedDispatcher, OnBackInvokedCallback callback) {
        onBackInvokedDispatcher.registerOnBackInvokedCallback(1000000, callback);
    }

    /**
     * Priority 0 is the platform default.
     */
    public static void registerBackCallback(OnBackInvokedDispatcher onBackInvokedDispatcher, OnBackInvokedCallback callback) {
        onBackInvokedDispatcher.registerOnBackInvokedCallback(0, callback);
    }
}
