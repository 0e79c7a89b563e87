package prefs;

import android.content.SharedPreferences;

/**
 * The network stack's preference file ("cronet_preference"), opened by its first reader.
 */
public final class CronetPrefs {
    public static SharedPreferences prefs;

    private CronetPrefs() {
    }
}
