package toast

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.widget.Toast
import globals.AppGlobals

/**
 * Short toasts from any thread: each is shown on the main thread, after [delayMillis] when one is
 * given, at [gravity] (17 is Gravity.CENTER).
 */
object ToastUtil {

    private val mainHandler = Handler(Looper.getMainLooper())

    @JvmStatic
    @JvmOverloads
    fun show(text: CharSequence?, gravity: Int = Gravity.BOTTOM, delayMillis: Long = 0L) {
        if (text.isNullOrEmpty()) return
        mainHandler.postDelayed({
            val toast = Toast.makeText(AppGlobals.application, text, Toast.LENGTH_SHORT)
            if (gravity != Gravity.BOTTOM) toast.setGravity(gravity, 0, 0)
            toast.show()
        }, delayMillis)
    }

    @JvmStatic
    @JvmOverloads
    fun show(resId: Int, gravity: Int = Gravity.BOTTOM, delayMillis: Long = 0L) =
        show(AppGlobals.application.getText(resId), gravity, delayMillis)

    @JvmStatic
    @JvmOverloads
    fun showToast(text: CharSequence?, gravity: Int = Gravity.BOTTOM, delayMillis: Long = 0L) =
        show(text, gravity, delayMillis)

    @JvmStatic
    @JvmOverloads
    fun showToast(resId: Int, gravity: Int = Gravity.BOTTOM, delayMillis: Long = 0L) =
        show(resId, gravity, delayMillis)

    @JvmStatic
    fun postDelayedTask(resId: Int, gravity: Int, delayMillis: Long) = show(resId, gravity, delayMillis)

    @JvmStatic
    fun showText(text: CharSequence?) = show(text)

    @JvmStatic
    fun showRes(resId: Int) = show(resId)

    @JvmStatic
    fun copyToast(text: CharSequence?) = show(text)

    /** A short toast of [text], made and not yet shown, for a caller that places it first. */
    @JvmStatic
    fun makeToast(context: Context?, text: CharSequence?): Toast =
        Toast.makeText(context ?: AppGlobals.application, text, Toast.LENGTH_SHORT)
}
