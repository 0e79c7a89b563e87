package com.quadalio.aihomework.utils.splitinstallmanager.ai

import app.core.ServiceLocator
import com.google.android.play.core.splitinstall.SplitInstallManagerFactory

/** The AI crop module delivered as a split: whether the phone has it installed. */
object AISplitInstallManagerWrapper {
    const val moduleName = "searchai"

    /** False also where Play's split install service can't be asked. */
    fun isInstalledAd(name: String): Boolean =
        runCatching { SplitInstallManagerFactory.create(ServiceLocator.appContext).installedModules.contains(name) }.getOrDefault(false)
}
