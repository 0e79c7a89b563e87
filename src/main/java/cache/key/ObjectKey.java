/*
 * Glide key that wraps any non-null object. Its disk key is the bytes of the object's toString in
 * Key.CHARSET, and its equality and hash follow the wrapped object.
 */
package cache.key;

import java.security.MessageDigest;

import com.bumptech.glide.load.Key;

public final class ObjectKey implements Key {
    public final Object key;

    public ObjectKey(Object key) {
        // Null is rejected at construction, so the other methods can dereference key without
        // checks.
        if (key == null) {
            throw new NullPointerException("Argument must not be null");
        } else {
            this.key = key;
        }
    }

    @Override
    public final void updateDiskCacheKey(MessageDigest digest) {
        // Two objects with the same toString give the same disk digest even when equals says they
        // differ.
        digest.update(this.key.toString().getBytes(Key.CHARSET));
    }

    @Override
    public final boolean equals(Object other) {
        if (other instanceof ObjectKey) {
            ObjectKey that = (ObjectKey) other;
            return this.key.equals(that.key);
        } else {
            return false;
        }
    }

    @Override
    public final int hashCode() {
        return this.key.hashCode();
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("ObjectKey{object=");
        builder.append(this.key);
        builder.append('}');
        return builder.toString();
    }
}
