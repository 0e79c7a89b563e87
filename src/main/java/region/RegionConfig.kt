package region

import app.launch.AppPreferences

/** The user's region, as the server's start configuration names it by country code. */
object RegionConfig {
    fun isIndonesia(): Boolean = AppPreferences.initConfig?.countryCode == "ID"
}
