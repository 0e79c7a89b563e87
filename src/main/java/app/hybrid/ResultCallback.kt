/*
 * Maps a kind, fixed by the shared instances, to an action. Kind 0 posts a download result on the
 * main dispatcher, and kind 1 opens the book detail page for the given book id. Kinds 2 and 3 show
 * a toast whose text depends on whether the status is 0.
 */
package app.hybrid

import app.hotupdate.FeRouterHelper
import app.hotupdate.FePage
import app.core.ServiceLocator
import toast.ToastUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ResultCallback(private val kind: Int) : Function1<Any?, Unit> {
    override fun invoke(result: Any?) {
        when (kind) {
            // Calls the Int overload below, not this method, since toInt() yields an Int.
            0 -> invoke((result as Number).toInt())
            // Kind 1 expects a String book id; any other type throws ClassCastException.
            1 -> FeRouterHelper.openPage(
                FePage.BOOK_DETAIL,
                mapOf(
                    "bookId" to result as String,
                    "source" to 3,
                ),
            )
            2 -> invoke((result as Number).toInt())
            else -> invoke((result as Number).toInt())
        }
    }

    operator fun invoke(status: Int) {
        when (kind) {
            0 -> ServiceLocator.getSessionManager().launch(Dispatchers.Main) {
                DownloadImageResultLambda(status, null).invokeSuspend(Unit)
            }
            2 -> {
                val text = if (status == 0) 2131951640 else 2131951639
                ToastUtil.showToast(text, 17, 0L)
            }
            else -> {
                val text = if (status == 0) 2131951640 else 2131951639
                ToastUtil.showToast(text, 17, 0L)
            }
        }
    }

    companion object {
        val INSTANCE_SAVE = ResultCallback(0)
        val INSTANCE_BOOK = ResultCallback(1)
        val INSTANCE_TOAST = ResultCallback(2)
        val INSTANCE_TOAST_ALT = ResultCallback(3)
    }
}
