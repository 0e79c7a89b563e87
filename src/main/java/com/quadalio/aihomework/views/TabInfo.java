/*
 * Describes one tab by its tag and fragment class. args is always null, and fragment stays null
 * until it is assigned.
 */
package com.quadalio.aihomework.views;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

public final class TabInfo {
    public Fragment fragment;
    public final Bundle args;
    public final Class clazz;
    public final String tag;

    public TabInfo(String str, Class cls) {
        this.tag = str;
        this.clazz = cls;
        this.args = null;
    }
}
