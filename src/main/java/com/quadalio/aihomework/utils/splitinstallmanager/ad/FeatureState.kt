/*
 * Models a feature's progress as one of four states (loading, installing, failed or installed),
 * and each state carries a display title.
 */
package com.quadalio.aihomework.utils.splitinstallmanager.ad

sealed interface FeatureState {

    val title: String

    data class FeatureStateLoading(override val title: String ) : FeatureState
    data class FeatureStateInstalling(override val title: String) : FeatureState
    data class FeatureStateFailed(override val title: String ) : FeatureState
    data class FeatureStateInstalled(override val title: String) : FeatureState
}
