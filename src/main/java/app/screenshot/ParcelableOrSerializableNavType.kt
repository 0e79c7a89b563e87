/*
 * Lets a navigation argument carry any Parcelable or Serializable class, and construction rejects
 * every other class. Values are read back from the bundle by key. They are written with
 * putParcelable or putSerializable according to their runtime type. Two instances are equal when
 * they wrap the same class.
 */
package app.screenshot

import android.os.Bundle
import android.os.Parcelable
import java.io.Serializable

class ParcelableOrSerializableNavType(@JvmField val type: Class<*>) : NavType<Any?>(isNullableAllowed = true) {

    init {
        require(Parcelable::class.java.isAssignableFrom(type) || Serializable::class.java.isAssignableFrom(type)) {
            "$type does not implement Parcelable or Serializable."
        }
    }

    override fun get(bundle: Bundle, key: String): Any? = bundle.get(key)

    /**
     * A default value given as a string in the graph cannot be turned into an object, so parsing
     * always throws.
     */
    override fun parseValue(value: String): Any? =
        throw UnsupportedOperationException("Parcelables don't support default values.")

    override fun put(value: Any?, key: String, bundle: Bundle) {
        // The cast throws ClassCastException before anything is stored when the value is not an
        // instance of type. Null passes the cast and is stored as a null Parcelable.
        type.cast(value)
        when (value) {
            null, is Parcelable -> bundle.putParcelable(key, value as Parcelable?)
            is Serializable -> bundle.putSerializable(key, value)
        }
    }

    override val name: String get() = type.name

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || this::class.java != other::class.java) return false
        other as ParcelableOrSerializableNavType
        return type == other.type
    }

    override fun hashCode(): Int = type.hashCode()
}
