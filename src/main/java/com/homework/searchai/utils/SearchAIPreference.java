/*
 * Defines a single preference key with an empty-string default. Its namespace is the enum's simple
 * name, computed on first use and cached in a static field shared by all constants.
 */
package com.homework.searchai.utils;

import app.util.PreferenceKey;

public enum SearchAIPreference implements PreferenceKey {
	KEY_SP_SDK_VERSION("");

	private Object defaultValue;
	static String namespace;

	private SearchAIPreference(Object v) {
		this.defaultValue = v;
	}

	@Override
	public String getNameSpace() {
		if (namespace == null) {
			namespace = getDeclaringClass().getSimpleName();
		}
		return namespace;
	}

	public Object get() {
		return get(null);
	}

	@Override
	public Object getDefaultValue() {
		return defaultValue;
	}
}
