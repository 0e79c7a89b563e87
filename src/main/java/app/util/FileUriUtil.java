/*
 * Turns local files into content Uris through the androidx FileProvider registered under the app's
 * own authority.
 */
package app.util;

import android.net.Uri;

import androidx.core.content.FileProvider;

import java.io.File;

import globals.AppGlobals;

/**
 * Uri转化，FileProvider
 *
 */
public abstract class FileUriUtil {

    public static final String authority;

    static {
        // Runs at class load, so AppGlobals.context must be set before this class is first used.
        authority = AppGlobals.context.getPackageName() + ".fileprovider";
    }

    /**
     * 本地文件 转化成Uri
     *
     * @param file 文件
     * @return Uri FileProvider 适配的Uri
     */
    public static Uri toUri(File file) {
        if (file == null) {
            return null;
        }
        return FileProvider.getUriForFile(AppGlobals.context, authority, file);
    }
}
