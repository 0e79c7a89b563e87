// Stands in for the in-house A/B test SDK's answer codes, which the registry does not serve.
package abtest

enum class AbTestCode {
    SUCCESS,
    FAILURE,
    OVERTIME
}
