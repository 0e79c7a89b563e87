/*
 * Reads two system properties once at class load: a vendor UI version name and the build display
 * id, each lowercased or left null. Below SDK 26 it first tries build.prop under the system root;
 * any key missing there is fetched through reflective android.os.SystemProperties.get. Failures
 * are swallowed, so readers must handle null.
 */
package app.util;

import android.os.Build;
import android.os.Environment;

import java.io.File;
import java.io.FileInputStream;
import java.lang.reflect.Method;
import java.util.Properties;

import util.IoUtils;

public abstract class RomInfo {
    public static final String displayId;
    //获取小米版本信息
    public static final String miuiVersionName;

    static {
        String miuiVersion = null;
        String buildDisplayId = null;
        try {
            Method getMethod = null;
            Properties property = new Properties();
            // From SDK 26 the Properties object stays empty, so both lookups fall through to
            // reflection.
            if (Integer.valueOf(Build.VERSION.SDK_INT) < 26) {
                FileInputStream is = null;
                try {
                    is = new FileInputStream(new File(Environment.getRootDirectory(), "build.prop"));
                    property.load(is);

                } catch (final Exception e) {

                } finally {
                    IoUtils.closeQuietly(is);
                }
            }
            // Looked up before either property is read, so if this fails both fields stay null
            // even when build.prop loaded.
            Class SystemProperties = Class.forName("android.os.SystemProperties");
            getMethod = SystemProperties.getDeclaredMethod("get", String.class);
            miuiVersion = property.getProperty("ro.miui.ui.version.name");
            if (miuiVersion == null) {
                try {
                    miuiVersion = (String) getMethod.invoke(null, "ro.miui.ui.version.name");
                } catch (final Exception e) {

                }
            }
            if (miuiVersion != null) {
                // Lowercasing lets callers test with lowercase markers, as DeviceInfo does.
                miuiVersion = miuiVersion.toLowerCase();
            }
            buildDisplayId = property.getProperty("ro.build.display.id");
            if (buildDisplayId == null) {
                try {
                    buildDisplayId = (String) getMethod.invoke(null, "ro.build.display.id");
                } catch (final Exception ignore) {
                }
            }
            if (buildDisplayId != null) {
                buildDisplayId = buildDisplayId.toLowerCase();
            }
        } catch (final Exception ignore) {
        }
        miuiVersionName = miuiVersion;
        displayId = buildDisplayId;
    }
}
