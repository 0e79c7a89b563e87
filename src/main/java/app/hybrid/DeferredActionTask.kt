/*
 * Runs one of three deferred actions chosen by the integer kind, reusing the same five untyped
 * constructor fields for each: kind 0 exports an essay, kind 1 resumes showing an ad, and any
 * other kind reads a thread name from a heap instance. Each field is cast to the type its branch
 * needs, so the caller must pass values that match the kind or invoke throws ClassCastException.
 */
package app.hybrid

import android.app.Activity
import android.view.ViewGroup
import com.baidu.homework.common.ui.widget.JsCallback
import com.quadalio.aihomework.core.hybrid.ExportEssayAction
import com.quadalio.aihomework.ui.adNew.manager.BaseAdManager
import app.chat.LogUtil2
import shark.HeapObject.HeapInstance

class DeferredActionTask(
    private val kind: Int,
    private val target: Any?,
    private val label: Any?,
    private val activity: Any?,
    private val container: Any?,
    private val callback: Any?
) : Function0<Any> {
    override fun invoke(): Any {
        // Kinds 0 and 1 return Unit, and only the fallback branch returns a real value, the thread
        // name.
        when (this.kind) {
            0 -> {
                (this.target as ExportEssayAction).exportEssay(
                    this.label as String,
                    this.activity as String,
                    this.container as String,
                    this.callback as JsCallback
                )
                return Unit
            }
            1 -> {
                val manager = this.target as BaseAdManager
                LogUtil2.log(
                    manager.logTag(),
                    "continue show ad after back to foreground. activity = ${this.activity as Activity}"
                )
                manager.showAd(
                    this.label as String,
                    null,
                    this.activity as Activity,
                    this.container as ViewGroup,
                    this.callback as Function1<Any, Unit>
                )
                return Unit
            }
            else -> {
                // Reads the thread's name and caches it in the given map
                val instance = this.target as HeapInstance
                // The result is an empty string when the field is absent or holds no readable
                // string, so the map always gets a value.
                val threadName = instance[Thread::class.java.name, "name"]?.value?.readAsJavaString() ?: ""
                (this.callback as MutableMap<Any, Any>).put(instance, threadName)
                return threadName
            }
        }
    }
}
