// Smallest version of src/main/java/com/quadalio/aihomework/utils/AttributionAndReferrerListener.kt (the AppsFlyer and
// install-referrer listener, which waits on the main screen, the ad placements and the chat limit): the type of
// BaseUtilConfig's user config field; goes when that file is built.
package com.quadalio.aihomework.utils

object AttributionAndReferrerListener
