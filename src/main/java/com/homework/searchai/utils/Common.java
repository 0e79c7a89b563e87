/*
 * Copies bundled assets onto the file system and builds a closed rectangular Path from a RectF.
 * copyAssetDirectory2File walks the asset tree recursively. It treats any path whose listing is
 * empty as a file and hands it to copyAssetFile2File. The target path mirrors the asset path one
 * segment at a time.
 */
package com.homework.searchai.utils;

import android.content.Context;
import android.graphics.Path;
import android.graphics.RectF;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import util.PathBuilder;

public class Common {
    public static void copyAssetDirectory2File(Context context, String assetsFilePath, String targetPath) throws IOException {
        String[] list = context.getAssets().list(assetsFilePath);
        // An asset path with no children counts as a leaf file.
        if (list == null || list.length == 0) {
            copyAssetFile2File(context, assetsFilePath, targetPath);
        } else if (list.length > 0) {
            for (int i = 0; i < list.length; i++) {
                String assetsSubFilePath;
                // The root "" lists the top-level assets, so its children are used unprefixed to
                // avoid a leading separator.
                if ("".equals(assetsFilePath)) {
                    assetsSubFilePath = list[i];
                } else {
                    assetsSubFilePath = PathBuilder.of(assetsFilePath)
                            .append(File.separator).append(list[i]).toString();
                }
                copyAssetDirectory2File(context, assetsSubFilePath, PathBuilder.of(targetPath)
                        .append(File.separator).append(list[i]).toString());
            }
        }
    }

    /**
     * Streams one asset in 1 KiB chunks, creating missing parent folders and deleting any existing
     * target first. The finally block closes both streams even when a read or write throws.
     */
    public static void copyAssetFile2File(Context context, String assetsFilePath, String targetPath) throws IOException {
        InputStream is = context.getAssets().open(assetsFilePath);
        File destFile = new File(targetPath);
        File parent = destFile.getParentFile();
        if (!parent.exists()) {
            parent.mkdirs();
        }
        if (destFile.exists()) {
            destFile.delete();
        }
        FileOutputStream fos = new FileOutputStream(destFile);
        try {
            int read;
            byte[] buffer = new byte[1024];
            while (true) {
                read = is.read(buffer);
                if (read == -1) {
                    break;
                }
                fos.write(buffer, 0, read);
            }
            fos.flush();
            destFile.setReadable(true);
        } finally {
            is.close();
            fos.close();
        }
    }

    /**
     * Returns null for a null rect. Otherwise it traces top-left, bottom-left, bottom-right,
     * top-right and closes back to the start.
     */
    public static Path createPath(RectF rect) {
        if (rect == null) {
            return null;
        }
        Path path = new Path();
        path.moveTo(rect.left, rect.top);
        path.lineTo(rect.left, rect.bottom);
        path.lineTo(rect.right, rect.bottom);
        path.lineTo(rect.right, rect.top);
        path.close();
        return path;
    }
}
