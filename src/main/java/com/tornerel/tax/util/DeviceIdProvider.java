/*
 * Produces a device id that stays stable across calls. getDeviceId first reads a cached value from
 * a named preference file. If that is empty and a permission check passes, it reads an id file
 * under external storage or creates one; otherwise it just generates a new id, and whichever value
 * results is written back to preferences. generateId prefers IdProvider's id, then the hardware
 * id, and hashes the chosen one with the package name into a name-based UUID, falling back to a
 * random UUID.
 */
package com.tornerel.tax.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.text.TextUtils;

import codec.StringDecoder;
import com.tornerel.tax.core.IdProvider;
import app.chat.LogUtil2;
import com.tornerel.tax.util.device.HardwareIdReader;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.Charset;
import java.util.UUID;

public class DeviceIdProvider {
    public static final String PREFS_KEY_FILE;
    public static final String PREFS_KEY_ID;

    /**
     * Both paths are fixed once, at class load, from the external storage directory at that
     * moment.
     */
    public static final String storageDir;
    public static final String idFilePath;

    static {
        PREFS_KEY_FILE = StringDecoder.decode(new byte[]{}, new byte[]{});
        PREFS_KEY_ID = StringDecoder.decode(new byte[]{}, new byte[]{});

        storageDir = Environment.getExternalStorageDirectory() + File.separator + StringDecoder.decode(new byte[]{}, new byte[]{});
        idFilePath = new StringBuilder(storageDir).append(File.separator).append(StringDecoder.decode(new byte[]{}, new byte[]{})).toString();
    }

    // Derives an id from the first available identifier and the package name, or a random one if none is available
    public static String generateId(Context context) {
        String packageName = context.getPackageName();
        String primaryId = IdProvider.getPrimaryId(context);
        String hardwareId = HardwareIdReader.read(context);
        String id = "";
        if (!TextUtils.isEmpty(primaryId)) {
            LogUtil2.iv(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + primaryId);
            id = primaryId;
        } else if (!TextUtils.isEmpty(hardwareId)) {
            LogUtil2.iv(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + hardwareId);
            id = hardwareId;
        }

        // Hashing id plus package name gives the same UUID on every call within one package but
        // different UUIDs across packages; e.g. id "abc" in package "p" always hashes the bytes of
        // "abcp" (platform default charset).
        if (TextUtils.isEmpty(id)) {
            return UUID.randomUUID().toString();
        } else {
            return UUID.nameUUIDFromBytes((id + packageName).getBytes()).toString();
        }
    }

    public static String getDeviceId(Context context) {
        // PrefsStore returns "" both for a missing key and for a read failure, and either one
        // leads into the file and generation steps below.
        String deviceId = PrefsStore.getInstance().getString(context, PREFS_KEY_FILE, PREFS_KEY_ID);
        // Whatever this branch produces is saved to preferences at its end, so later calls take
        // the fast path even when the file write failed.
        if (TextUtils.isEmpty(deviceId)) {
            int permissionState = context.checkCallingOrSelfPermission(StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (permissionState == PackageManager.PERMISSION_GRANTED) {
                File deviceIdFile = new File(idFilePath);

                // An existing file's contents become the id exactly as read; if reading fails a
                // fresh id is generated, but the file itself is left unchanged.
                if (deviceIdFile.exists()) {
                    try {
                        InputStream input = new FileInputStream(deviceIdFile);
                        deviceId = StreamUtil.readStream(input, Charset.forName(StringDecoder.decode(new byte[]{}, new byte[]{})));
                        input.close();
                    } catch (Exception | Error e) {
                        LogUtil2.iv(StringDecoder.decode(new byte[]{}, new byte[]{}),
                                StringDecoder.decode(new byte[]{}, new byte[]{}) + e);
                        deviceId = generateId(context);
                    }
                } else {
                    // The result of mkdirs is not checked; if the directory is missing, the write
                    // below fails and is only logged, yet the generated id is still returned and
                    // cached.
                    File storageFile = new File(storageDir);
                    if (!storageFile.exists()) {
                        storageFile.mkdirs();
                    }

                    deviceId = generateId(context);
                    try {
                        // A second permission check guards the write, using its own decoded
                        // permission name.
                        if (context.checkCallingOrSelfPermission(StringDecoder.decode(new byte[]{}, new byte[]{})) == PackageManager.PERMISSION_GRANTED) {
                            OutputStream output = new FileOutputStream(deviceIdFile);
                            output.write(deviceId.getBytes());
                            output.close();
                        }
                    } catch (Exception | Error e) {
                        LogUtil2.iv(StringDecoder.decode(new byte[]{}, new byte[]{}),
                                StringDecoder.decode(new byte[]{}, new byte[]{}) + e);
                    }
                }
            } else {
                // Without the first permission no file is touched, and a new id is generated
                // whenever the preference is empty.
                deviceId = generateId(context);
            }

            // save deviceId to prefs file.
            PrefsStore.getInstance().putString(context, PREFS_KEY_FILE, PREFS_KEY_ID, deviceId);
        }

        // An empty value here, for example from an empty id file, has already been saved to
        // preferences, so the next call repeats the lookup; the fixed fallback below is returned
        // but not stored.
        if (TextUtils.isEmpty(deviceId)) {
            deviceId = StringDecoder.decode(new byte[]{}, new byte[]{});
        }

        return deviceId;
    }
}
