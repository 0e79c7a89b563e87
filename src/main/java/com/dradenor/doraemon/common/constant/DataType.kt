/*
 * Integer codes for global, event, network and context data categories, with nested classes giving
 * one-letter string codes for value types and key types.
 */
package com.dradenor.doraemon.common.constant

class DataType {
    companion object {
        const val DATA_TYPE_GLOBAL = 1
        const val DATA_TYPE_EVENT = 2
        const val DATA_TYPE_NETWORK = 3
        const val DATA_TYPE_CONTEXT = 4
    }

    class ValueType {
        companion object {
            const val VALUE_TYPE_STRING = "s"
            const val VALUE_TYPE_NUMBER = "n"
        }
    }

    class KeyType {
        companion object {
            const val KEY_TYPE_ARR = "a"
            const val KEY_TYPE_DICT = "d"
        }
    }
}
