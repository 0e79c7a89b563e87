/*
 * Declares the single preference key under which HostSwitchManager saves its host-config JSON. get
 * and set delegate to PreferenceDelegate, and the key lives under a fixed namespace.
 */
package com.dradenor.host;

import preference.Preferences;
import preference.PreferenceDelegate;

public enum HostSwitchPreference implements Preferences.Key {
    KEY_MULTI_HOSTS(null),
    ;
    private Object defaultValue;

    HostSwitchPreference(Object defaultValue) {
        this.defaultValue = defaultValue;
    }

    public Object get() {
        return PreferenceDelegate.read(this);
    }

    @Override
    public Object get(Class type) {
        return PreferenceDelegate.read(this, type);
    }

    public void set(Object value) {
        PreferenceDelegate.write(this, value);
    }

    @Override
    public Object getDefaultValue() {
        return defaultValue;
    }

    @Override
    public String getNameSpace() {
        return "HostSwitchPreference";
    }
}
