/*
 * Collects push events with a HomeIndexCollector, suspending for as long as that flow keeps
 * collecting.
 */
package app.home.screenshot

import app.hotupdate.events.PushUtils
import com.quadalio.aihomework.ui.home.HomeFragment

suspend fun collectHomeIndexFlow( fragment: HomeFragment){
    PushUtils.pushEventBus.collect(HomeIndexCollector(fragment))
}
