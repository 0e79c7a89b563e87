package camerastat

import com.dradenor.nlog.statistics.Statistics

/** The camera session's statistics: started with the screen, reported with each picture's cost. */
object CameraSdkStat {
    private var startTime = 0L
    private var cameraSync = true

    fun reset() {
        startTime = 0L
    }

    fun start() {
        startTime = System.currentTimeMillis()
    }

    fun setCameraSync(sync: Boolean) {
        cameraSync = sync
    }

    fun recordCaptureCost(cost: Long) {
        Statistics.onNlogStatEvent("CAMERA_CAPTURE_COST", "cost", cost.toString(), "cameraSync", cameraSync.toString())
    }
}
