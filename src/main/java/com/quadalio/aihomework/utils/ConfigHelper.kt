package com.quadalio.aihomework.utils

import app.core.ServiceLocator
import app.launch3.LaunchCoordinator
import kotlinx.coroutines.launch

/** The app's init config, loaded again when a page asks for it. */
object ConfigHelper {
    @Volatile
    private var loading = false

    /** Forgets that a load is running, so the next [refresh] loads. */
    fun reset() {
        loading = false
    }

    /** Loads the init config from the server and applies it; one load at a time. */
    fun refresh() {
        if (loading) return
        loading = true
        ServiceLocator.appScope.launch {
            try {
                LaunchCoordinator.fetchInitConfig()
            } finally {
                loading = false
            }
        }
    }
}
