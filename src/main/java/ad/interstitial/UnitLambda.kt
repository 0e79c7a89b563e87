/*
 * Shared callback that does nothing when invoked.
 */
package ad.interstitial

object UnitLambda : () -> Unit {

    override fun invoke() {
    }
}
