/*
 * Lets MMKV load its native libraries through NativeLibraryLoader, passing the global application
 * as the context for each requested name.
 */
package app.storage;

import android.app.Application;

import app.nativelib.NativeLibraryLoader;
import app.core.ServiceLocator;

import com.tencent.mmkv.MMKV;

public final class MmkvLibLoader implements MMKV.LibLoader {
    @Override
    public final void loadLibrary(String str) {
        Application application = ServiceLocator.application;
        new NativeLibraryLoader().load(application, str);
    }
}
