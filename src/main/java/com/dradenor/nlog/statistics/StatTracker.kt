package com.dradenor.nlog.statistics

/** A named tracker that sends what is put or counted in it as a statistic. */
class StatTracker private constructor(private val name: String) {
    fun put(key: String, value: Any) {
        Statistics.onNlogStatEvent(name, key, value.toString())
    }

    fun count(key: String) {
        Statistics.onNlogStatEvent(name, key, "1")
    }

    companion object {
        private val trackers = HashMap<String, StatTracker>()

        @JvmStatic
        fun getTracker(name: String): StatTracker = synchronized(trackers) { trackers.getOrPut(name) { StatTracker(name) } }
    }
}
