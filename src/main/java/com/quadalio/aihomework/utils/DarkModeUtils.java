/*
 * Night-mode helpers built on AppCompatDelegate and on the uiMode of a live activity. One method
 * reports the default night mode as a small code. The other reads whether the current activity's
 * configuration is night and caches that in ThemeConfig.isDarkMode.
 */
package com.quadalio.aihomework.utils;

import androidx.appcompat.app.AppCompatDelegate;
import android.app.Activity;
import android.content.Context;

import app.launch.ActivityTracker;
import app.chat.LogUtil2;
import app.theme.ThemeConfig;

import java.util.ArrayList;
import kotlinx.coroutines.CoroutineScope;
import kotlin.collections.CollectionsKt;

public abstract class DarkModeUtils {

    /**
     * Holds the AppCompatDelegate modes MODE_NIGHT_NO (1), MODE_NIGHT_YES (2) and
     * MODE_NIGHT_FOLLOW_SYSTEM (-1), in that order.
     */
    public static final ArrayList MODE_VALUES = CollectionsKt.arrayListOf(new Integer[]{1, 2, -1});

    public static final int getNightModeState() {
        // These are AppCompatDelegate constants: -1 is follow-system and 2 is forced night, so
        // forced day (1) and unspecified modes both give 0.
        int mode = AppCompatDelegate.getDefaultNightMode();

        // -1 maps to 2, 2 maps to 1, every other mode to 0
        if (mode == -1) {
            return 2;
        }
        return mode == 2 ? 1 : 0;
    }

    /**
     * Reads night mode from the main activity, or the resumed one when no main activity exists,
     * and caches it in ThemeConfig.
     */
    public static final boolean isUseNightStyle() {
        CoroutineScope scope = AppCoroutineScopes.scope;

        ActivityTracker instance = ActivityTracker.INSTANCE;
        Activity mainActivity = ActivityTracker.getMainActivity();

        Activity resumedActivity = ActivityTracker.getResumedActivity();
        LogUtil2.debug("DarkMode", "isUseNightStyle createActivity :" + mainActivity + ", foreground :" + resumedActivity);

        Context mainActivity2 = ActivityTracker.getMainActivity();
        if (mainActivity2 == null) {
            mainActivity2 = ActivityTracker.getResumedActivity();
        }
        // With no activity available it returns false and leaves the cached ThemeConfig value
        // unchanged.
        if (mainActivity2 == null) {
            LogUtil2.debug("DarkMode", "isUseNightStyle false,context is null");
            return false;
        }
        // Masks uiMode with UI_MODE_NIGHT_MASK (48) and compares it with UI_MODE_NIGHT_YES (32),
        // so "undefined" counts as not night.
        boolean z5 = (mainActivity2.getResources().getConfiguration().uiMode & 48) == 32;
        ThemeConfig.isDarkMode = z5;

        LogUtil2.debug("DarkMode", "isUseNightStyle :" + z5);
        return ThemeConfig.isDarkMode;
    }
}
