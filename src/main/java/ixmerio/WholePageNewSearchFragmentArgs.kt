/*
 * Navigation arguments pairing a whole page card with a bundle; toString lists both fields in data
 * class style.
 */
package ixmerio

import android.os.Bundle
import com.quadalio.aihomework.data.common.WholePageDirectionArgs

data class WholePageNewSearchFragmentArgs(val wholePageCard: WholePageDirectionArgs, val bundle: Bundle) {
    override fun toString(): String {
        return "WholePageNewSearchFragmentArgs(wholePageCard=" + this.wholePageCard + ", bundle=" + this.bundle + ")"
    }
}
