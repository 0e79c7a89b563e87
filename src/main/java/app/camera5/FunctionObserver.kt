/*
 * Adapts a one-argument function to a LiveData Observer and makes equality follow the wrapped
 * function.
 */
package app.camera5

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

class FunctionObserver(val kind: Int, val function: Function1<Any?, Unit>) : Observer<Any?>, FunctionAdapter {
    override fun onChanged(it: Any?) {
        function.invoke(it)
    }

    override fun getFunctionDelegate(): Function<*> = function

    override fun equals(other: Any?): Boolean {
        // Equal to any Observer that is also a FunctionAdapter with an equal function delegate;
        // kind is not compared.
        return if (other is Observer<*> && other is FunctionAdapter) {
            function == other.functionDelegate
        } else {
            false
        }
    }

    override fun hashCode(): Int {
        return function.hashCode()
    }
}
