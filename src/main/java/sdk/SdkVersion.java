/*
 * Reads android.os.Build.VERSION.SDK_INT by reflection once, when the class loads, so sdkInt is
 * null off-platform or when the field cannot be read.
 */
package sdk;

import org.jetbrains.annotations.NotNull;

public final class SdkVersion {
    @NotNull
    public static final SdkVersion INSTANCE = new SdkVersion();

    public static final Integer sdkInt;

    static {
        Integer num;
        try {
            Object obj = Class.forName("android.os.Build$VERSION").getField("SDK_INT").get(null);
            num = obj instanceof Integer ? (Integer) obj : null;
        } catch (Throwable unused) {
            num = null;
        }
        // A value of zero or less is also stored as null, so callers only ever see a positive
        // level or null.
        sdkInt = num != null && num.intValue() > 0 ? num : null;
    }
}
