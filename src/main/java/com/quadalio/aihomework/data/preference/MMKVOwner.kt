package com.quadalio.aihomework.data.preference

import com.tencent.mmkv.MMKV
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * Owns one MMKV store (named after the class) and keeps its `by mmkvXxx()` properties there,
 * each under the property's own name.
 */
interface MMKVOwner {
    val kv: MMKV get() = MMKV.mmkvWithID(javaClass.simpleName)
}

class BooleanProperty(private val default: Boolean) : ReadWriteProperty<MMKVOwner, Boolean> {
    override fun getValue(thisRef: MMKVOwner, property: KProperty<*>) = thisRef.kv.decodeBool(property.name, default)
    override fun setValue(thisRef: MMKVOwner, property: KProperty<*>, value: Boolean) {
        thisRef.kv.encode(property.name, value)
    }
}

class IntProperty(private val default: Int) : ReadWriteProperty<MMKVOwner, Int> {
    override fun getValue(thisRef: MMKVOwner, property: KProperty<*>) = thisRef.kv.decodeInt(property.name, default)
    override fun setValue(thisRef: MMKVOwner, property: KProperty<*>, value: Int) {
        thisRef.kv.encode(property.name, value)
    }
}

class LongProperty(private val default: Long) : ReadWriteProperty<MMKVOwner, Long> {
    override fun getValue(thisRef: MMKVOwner, property: KProperty<*>) = thisRef.kv.decodeLong(property.name, default)
    override fun setValue(thisRef: MMKVOwner, property: KProperty<*>, value: Long) {
        thisRef.kv.encode(property.name, value)
    }
}

class StringProperty(private val default: String) : ReadWriteProperty<MMKVOwner, String> {
    override fun getValue(thisRef: MMKVOwner, property: KProperty<*>) =
        thisRef.kv.decodeString(property.name, default) ?: default
    override fun setValue(thisRef: MMKVOwner, property: KProperty<*>, value: String) {
        thisRef.kv.encode(property.name, value)
    }
}

fun MMKVOwner.mmkvBoolean(default: Boolean = false) = BooleanProperty(default)
fun MMKVOwner.mmkvInt(default: Int = 0) = IntProperty(default)
fun MMKVOwner.mmkvLong(default: Long = 0L) = LongProperty(default)
fun MMKVOwner.mmkvString(default: String = "") = StringProperty(default)
