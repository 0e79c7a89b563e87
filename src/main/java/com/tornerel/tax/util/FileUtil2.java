/*
 * Small file helpers that swallow every Error and Exception and report failure through null or
 * false. resolveFile maps a root directory and a path to a File and can create it. writeFile uses
 * it to write a string. readFile reads a file back as one string.
 */
package com.tornerel.tax.util;

import codec.StringDecoder;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;

public final class FileUtil2 {

    static {
        StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    /**
     * Being synchronized, concurrent resolve-and-create calls across the whole class run one at a
     * time.
     */
    public static synchronized File resolveFile(File rootDir, String path, boolean create) {
        if (path == null) {
            return null;
        }

        File file = null;
        // A non-null rootDir that is not an existing directory leaves file null, so null is
        // returned. With create true, ensureFile then gets null, its exception is caught, and the
        // result is still null. A null rootDir uses path on its own, either absolute or relative
        // to the working directory.
        if (rootDir != null && rootDir.isDirectory()) {
            file = new File(rootDir, path);
        } else if (rootDir == null) {
            file = new File(path);
        }

        if (create && !ensureFile(file)) {
            file = null;
        }

        return file;
    }

    /**
     * Returns true when the file already exists or was just created. Any failure, such as a
     * missing parent directory or a null file, gives false.
     */
    public static boolean ensureFile(File file) {
        try {
            if (file.exists() || file.createNewFile()) {
                return true;
            }
        } catch (Error | Exception ignored) {
        }
        return false;
    }

    public static void writeFile(String content, File path, String filename, boolean isAppend) {
        FileOutputStream fos = null;
        // getBytes with no argument encodes with the platform default charset.
        byte[] data = content.getBytes();
        try {
            // With isAppend false, an existing file is truncated; with true, data goes to its end.
            fos = new FileOutputStream(resolveFile(path, filename, true), isAppend);
            fos.write(data);
            fos.flush();
        } catch (Error | Exception ignored) {
        } finally {
            try {
                fos.close();
            } catch (Error | Exception ignored) {
            }
        }
    }

    /**
     * readLine strips line terminators and lines are joined with no separator, so a file holding
     * "a\nb" comes back as "ab". An empty file gives "", and any failure gives null.
     */
    public static String readFile(File source) {
        InputStream ins = null;
        BufferedReader reader = null;

        try {
            StringBuilder sb = new StringBuilder();
            ins = new FileInputStream(source);
            reader = new BufferedReader(new InputStreamReader(ins));
            String line;

            while ((line = reader.readLine()) != null) {
                sb.append(line);
            }

            return sb.toString();
        } catch (Error | Exception ignored) {
        } finally {
            try {
                ins.close();
            } catch (Error | Exception ignored) {
            }

            try {
                reader.close();
            } catch (Error | Exception ignored) {
            }
        }
        return null;
    }
}
