/*
 * Typed preference access for enum keys whose default value decides the storage type. get and set
 * dispatch on the default's runtime class: Boolean, Integer, Long and String go through
 * PreferenceHelper, Float and Set use their own editor calls here, and any other class, or a null
 * default, is kept as JSON text. Implementations must be enums, since each path casts this to Enum
 * and uses name() as the preference name.
 */
package app.util;

import android.content.SharedPreferences;

import com.dradenor.gson.GsonUtils;

import java.util.LinkedHashSet;
import java.util.Set;

public interface PreferenceKey extends NameSpaced {
    /**
     * 如果是set类型，则返回原始类型非"java.util.Set<XxxClazz>"
     */
    default Object get(Class clazz) {
        // The clazz argument is used only in the JSON branch; the typed branches ignore it.
        Object defaultValue = getDefaultValue();

        if (defaultValue instanceof Boolean) {
            return PreferenceHelper.getBoolean((Enum) this);
        } else if (defaultValue instanceof Integer) {
            return PreferenceHelper.getInt((Enum) this);
        } else if (defaultValue instanceof Long) {
            return PreferenceHelper.getLong((Enum) this);
        } else if (defaultValue instanceof String) {
            return PreferenceHelper.getString((Enum) this);
        } else if (defaultValue instanceof Float) {
            Enum key = (Enum) this;
            SharedPreferences preferences = PreferenceHelper.getPreferences((NameSpaced) key);
            String name = key.name();
            Float value;
            if (preferences.contains(name)) {
                value = preferences.getFloat(name, 0.0F);
            } else {
                Object defaultV = ((PreferenceKey) key).getDefaultValue();
                // Returned unboxed and then reboxed, so callers receive a Float.
                value = defaultV != null ? (Float) defaultV : Float.valueOf(0.0F);
            }
            return value.floatValue();
        } else if (defaultValue instanceof Set) {
            Enum key = (Enum) this;
            SharedPreferences preferences = PreferenceHelper.getPreferences((NameSpaced) key);
            String name = key.name();
            if (preferences.contains(name)) {
                // Returns the set exactly as SharedPreferences gives it, which should not be
                // modified in place.
                return preferences.getStringSet(name, null);
            } else {
                Object defaultV = ((PreferenceKey) key).getDefaultValue();
                return defaultV != null ? (Set) defaultV : new LinkedHashSet<>();
            }
        } else {
            Class needClass;
            // A null clazz parses into Object, so the result is whatever GsonUtils.fromJsonSafe
            // yields for Object.
            if (clazz == null) {
                needClass = Object.class;
            } else {
                needClass = clazz;
            }
            Enum key = (Enum) this;
            SharedPreferences preferences = PreferenceHelper.getPreferences((NameSpaced) key);
            String name = key.name();
            if (preferences.contains(name)) {
                // Stored text is parsed only when the key exists; otherwise the raw default,
                // possibly null, is returned unparsed.
                return GsonUtils.fromJsonSafe(preferences.getString(name, null), needClass);
            } else {
                return ((PreferenceKey) key).getDefaultValue();
            }
        }
    }

    default void set(Object value) {
        Object defaultValue = getDefaultValue();
        // Classes must match exactly, so a HashSet value against a LinkedHashSet default throws;
        // with a non-null default, a null value throws NullPointerException at getClass.
        if (defaultValue != null && defaultValue.getClass() != value.getClass()) {
            throw new RuntimeException("set value not match the default value type!");
        }
        if (defaultValue instanceof Boolean) {
            PreferenceHelper.putBoolean((Enum) this, ((Boolean) value).booleanValue());
        } else if (defaultValue instanceof Integer) {
            PreferenceHelper.putInt((Enum) this, ((Integer) value).intValue());
        } else if (defaultValue instanceof Long) {
            PreferenceHelper.putLong((Enum) this, ((Long) value).longValue());
        } else if (defaultValue instanceof String) {
            PreferenceHelper.putString((Enum) this, (String) value);
        } else if (defaultValue instanceof Float) {
            Enum key = (Enum) this;
            SharedPreferences.Editor editor = PreferenceHelper.getPreferences((NameSpaced) key).edit();
            editor.putFloat(key.name(), ((Float) value).floatValue());
            editor.apply();
        } else if (defaultValue instanceof Set) {
            Enum key = (Enum) this;
            SharedPreferences.Editor editor = PreferenceHelper.getPreferences((NameSpaced) key).edit();
            // SharedPreferences string sets hold only String elements.
            editor.putStringSet(key.name(), (Set) value);
            editor.apply();
        } else {
            Enum key = (Enum) this;
            SharedPreferences preferences = PreferenceHelper.getPreferences((NameSpaced) key);
            // With a null default, null removes the key so a later get returns the default again;
            // e.g. set(null) followed by get returns null.
            if (value == null) {
                SharedPreferences.Editor editor = PreferenceHelper.getPreferences((NameSpaced) key).edit();
                editor.remove(key.name());
                editor.apply();
            } else {
                // Serialised to JSON text and stored as a string, which the JSON branch of get
                // parses back.
                String json = GsonUtils.getInstance().toJson(value);
                SharedPreferences.Editor editor = preferences.edit();
                editor.putString(key.name(), json);
                editor.apply();
            }
        }
    }

    Object getDefaultValue();
}
