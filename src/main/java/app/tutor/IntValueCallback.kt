package app.tutor

// Takes an int value and ignores it
class IntValueCallback : Function1<Any?, Unit> {
        /**
         * Throws if the argument is null or not a Number; the converted value is discarded.
         */
        override fun invoke(p1: Any?) {
            (p1 as Number).toInt()
        }

        companion object {
            @JvmField
            val INSTANCE = IntValueCallback()
        }
    }
