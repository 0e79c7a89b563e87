/*
 * Exposes DEFAULT_VALUE as a static field of the FlowDefaults JVM class.
 */
@file:JvmName("FlowDefaults")

package app.flow

@JvmField
val DEFAULT_VALUE: (Any?) -> Any? = DefaultValueLambda as (Any?) -> Any?
