/*
 * Restricted suspend-lambda base with a fixed arity whose toString shows the lambda form while no
 * completion is set, otherwise the continuation form.
 */
package coroutine

import kotlin.coroutines.Continuation
import kotlin.jvm.internal.FunctionBase
import kotlin.jvm.internal.Reflection

public abstract class ArityLambda public constructor(
    override val arity: Int,
    completion: Continuation<Any?>?
) : RestrictedSuspendLambda(completion), FunctionBase<Any?> {

    override fun toString(): String =
        if (completion == null)
            Reflection.renderLambdaToString(this) // this is lambda
        else
            super.toString() // this is continuation
}
