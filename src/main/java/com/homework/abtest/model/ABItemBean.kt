/*
 * Immutable holder pairing a string key and value with version and numeric ids.
 */
package com.homework.abtest.model

data class ABItemBean(
    val key: String,
    val type: String,
    val versionId: String,
    val value: String,
    val experimentId: Long,
    val correctVersionId: Long
)
