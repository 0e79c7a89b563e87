/*
 * Holds the PK feature's switch, entrance, popup and background settings, and builds a default
 * entrance URL from the current business domain.
 */
package com.quadalio.aihomework.data.network.model

import app.launch.AppPreferences

data class PkConfig(
    val pkSwitch: Int,
    val pkEntrance: String,
    val pkColdStartPop: Int,
    val pkEntrancePopLimit: Int,
    val pkEntranceBgsNew: Map<String, String>? = null,
    val pkBtnBgsNew: Map<String, String>? = null,
    val toolPageBgs:  Map<String, String>? = null,
){
    companion object {
        /**
         * Recomputed on each get; domains without the staging marker keep the fixed host.
         */
        val defaultEntranceUrl: String
            get() {
                val appPreferences = AppPreferences
                val domain = appPreferences.currentBusinessDomain
                var addr = "us.homework.example"
                // Test domains look like "<prefix>-<env>-...": build the host from the env part
                if (domain.contains("stagingdomain")) {
                    val beginIndex = domain.indexOf('-')
                    addr = domain.substring(beginIndex + 1)
                    // E.g. "web-qa2-x.stagingdomain.example" gives "qa2-x.stagingdomain.example",
                    // then "qa2", so the host becomes "us-qa2-qaic.stagingdomain.example"; without
                    // a second hyphen, substring throws.
                    addr = addr.substring(0, addr.indexOf("-"))
                    addr = "us-$addr-qaic.stagingdomain.example"
                }
                val defaultUrl = "https://$addr/static/hy/fe-activities/pk-home.html?hideNativeTitleBar=1&ZybScreenFull=1&from=pk"
                return defaultUrl
            }
    }
}
