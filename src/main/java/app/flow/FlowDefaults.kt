@file:JvmName("FlowDefaults")

package app.flow

import oe.n_2

/**
 * JvmField exposes this to Java as a plain static field of FlowDefaults.
 */
@JvmField
val DEFAULT_VALUE: n_2 = DefaultValueLambda as n_2
