// Stands in for the in-house A/B test SDK's experiment request, which the registry does not serve:
// it is pending until it is answered or times out, and then tells its callback the code.
package abtest

class AbTestRequest(val callback: Callback?) {
    fun interface Callback {
        fun onAbTestCode(code: AbTestCode)
    }

    @Volatile
    private var pending = true

    fun isPending(): Boolean = pending

    companion object {
        /** The request ran out of time: it is no longer pending. */
        @JvmStatic
        fun onTimeout(request: AbTestRequest) {
            request.pending = false
        }
    }
}
