/*
 * Wraps a nullable HomeDirectionArgs as this fragment's argument value.
 */
package app.home.screenshot

import com.quadalio.aihomework.data.common.HomeDirectionArgs

data class HomeFragmentArgs(
    val homeDirection: HomeDirectionArgs?,
)
