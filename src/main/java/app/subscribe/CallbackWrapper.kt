/*
 * Adapts a one-argument function into a LiveData Observer that hands each value straight to it. It
 * also implements FunctionAdapter, so two wrappers compare equal when they wrap equal functions.
 */
package app.subscribe

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

class CallbackWrapper(
    private val kind: Int,
    private val function: Function1<Any?, Unit>
) :
    Observer<Any?>, FunctionAdapter {
    override fun onChanged(value: Any?) {
        function.invoke(value)
    }

    /**
     * Every kind branch applies the same test, so kind never changes the result. The other side
     * must be both an Observer and a FunctionAdapter whose delegate equals function.
     */
    override fun equals(other: Any?): Boolean {
        return when(kind) {
            0-> other is Observer<*> && other is FunctionAdapter && function == other.functionDelegate
            1-> other is Observer<*> && other is FunctionAdapter && function == other.functionDelegate
            2-> other is Observer<*> && other is FunctionAdapter && function == other.functionDelegate
            3-> other is Observer<*> && other is FunctionAdapter && function == other.functionDelegate
            else-> other is Observer<*> && other is FunctionAdapter && function == other.functionDelegate
        }
    }

    /**
     * Hashing only the function keeps hashCode consistent with equals.
     */
    override fun hashCode(): Int {
        return when(kind) {
            0-> function.hashCode()
            1-> function.hashCode()
            2-> function.hashCode()
            3-> function.hashCode()
            else-> function.hashCode()
        }
    }

    override fun getFunctionDelegate(): Function<*> = function
}
