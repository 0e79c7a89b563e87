/*
 * Groups four mutable, non-null identifier strings, all of which must be supplied at construction.
 */
package com.quadalio.aihomework.data.network.model

data class InstallInfo(
    var appInstanceId: String,
    var anonId: String,
    var firebaseId: String,
    var appsFlyerId: String
)
