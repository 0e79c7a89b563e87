/*
 * Mutable creation extras that copy the given extras at construction, then are read and written by
 * key.
 */
package viewmodel

class ViewModelExtras(initialExtras: CreationExtras = DefaultExtras) : CreationExtras() {

    init {
        this.map.putAll(initialExtras.map)
    }

    operator fun get(key: CreationExtras.Key<*>): Any? = map.get(key)

    operator fun set(key: CreationExtras.Key<*>, value: Any?) {
        map.put(key, value)
    }
}
