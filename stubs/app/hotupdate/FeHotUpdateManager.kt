// Smallest version of the web part's front-end hot update manager (src/main/java/app/hotupdate/FeHotUpdateManager.kt) for the launch flow, until that part builds its own; goes then.
package app.hotupdate

/** Keeps the front-end module that ships with the app: nothing is downloaded or cleared. */
object FeHotUpdateManager {

    fun getInstance(): FeHotUpdateManager = this

    fun init() {
    }

    fun cleanHotUpdate() {
    }
}
