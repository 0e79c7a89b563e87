// Smallest version of src/main/java/app/limit/RatingUsDialogUtils.java (the rating prompt's entry points), for the
// chat screens that report a liked answer and a rendered message; its intercept chain (RatingInterceptChain) and
// dialog wait with it (README). Keeps the trigger that would restart the chain; goes when that file is built.
package app.limit

class RatingUsDialogUtils private constructor() {
    /** 1 after a message rendered, 0 after a like, -1 before either. */
    var showType = -1
        private set

    fun onMessageRenderFinished() {
        showType = 1
    }

    fun onPraiseClick() {
        showType = 0
    }

    companion object {
        @JvmField
        val instance = RatingUsDialogUtils()
    }
}
