// Smallest version of src/main/java/app/dialogs/SelectGradeUtils.java (the grade picker's rules) for the launch flow, until its part builds it; goes then.
package app.dialogs

/** The grade picker's limits as init_config sets them. */
object SelectGradeUtils {
    @JvmField var countryBlocked = false
    @JvmField var isFirstCheck = false
    @JvmField var maxShowCount = 0
    @JvmField var minDailyShowCount = 0
}
