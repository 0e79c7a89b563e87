// Smallest version of the web part's src/main/java/app/hotupdate/PendingUpdateApplier.kt for the launch flow, until that part builds it; goes then.
package app.hotupdate

/** No hot update was downloaded, so none is pending. */
object PendingUpdateApplier {

    suspend fun apply() {
    }
}
