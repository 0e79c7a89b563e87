// Stands in for the in-house A/B test SDK's store of the experiments it was given, which the registry
// does not serve; no experiment is given here, so it holds none.
package abtest

object PrefsUtils {
    private val experiments = LinkedHashMap<String, String>()

    fun entries(): Map<String, String> = experiments
}
