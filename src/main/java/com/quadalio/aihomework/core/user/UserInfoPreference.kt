/*
 * Enum of user preference entries, each stored under its constant name in one shared namespace
 * with its own default value.
 */
package com.quadalio.aihomework.core.user

import app.storage.PreferenceEntry

enum class UserInfoPreference(private var defaultValue: Any?, private var isUser: Boolean) :
    PreferenceEntry {
    KEY_PASSPORT_USS(""),

    /**
     * 当前用户信息
     */
    KEY_USER_INFO(null),

    /**
     * 上次登录时间
     */
    KEY_LAST_LOGIN_TIME(0L),

    ;

    /**
     * All three entries use this constructor, so isUser is false for each.
     */
    constructor(defaultValue: Any?) : this(defaultValue, false)

    override fun getKey(): String {
        // Renaming a constant changes the key it reads and writes.
        return name
    }

    override fun getNameSpace(): String {
        return "UserInfoPreference"
    }

    override fun getDefaultValue(): Any? {
        return defaultValue
    }

    override fun isUser(): Boolean {
        return isUser
    }
}
