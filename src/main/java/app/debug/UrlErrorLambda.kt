/*
 * Kind 0, the shared NO_OP, does nothing; any other kind shows a toast saying the URL is not a
 * valid in-app URL.
 */
package app.debug

import toast.ToastUtil

class UrlErrorLambda(private val type: Int) : Function0<Unit> {
    companion object {
        val NO_OP = UrlErrorLambda(0)
    }

    override fun invoke() {
        when (type) {
            0 -> {
            }
            else -> {
                ToastUtil.show("不是合法的端内url", 17)
            }
        }
    }
}
