package app.nativelib

import android.content.Context

/** Loads a native library of the app's own by its short name ("mmkv" for libmmkv.so). */
class NativeLibraryLoader {

    fun load(context: Context, libName: String) {
        System.loadLibrary(libName)
    }
}
