package com.quadalio.aihomework.core

import android.app.Application
import android.content.Context
import app.core.ServiceLocator
import app.adinit.AdLauncher
import app.launch.ActivityTracker
import app.launch.AppLaunchInstallTask
import app.launch.NightModeSetup
import com.baidu.homework.base.StatisticsProxyImpl
import com.baidu.homework.common.statistics.CommonStatistics
import com.dradenor.nlog.core.NLog
import com.quadalio.aihomework.core.hybrid.CheckLogin
import com.quadalio.aihomework.core.hybrid.Copy
import com.quadalio.aihomework.core.hybrid.GetNetworkState
import com.quadalio.aihomework.core.hybrid.LoginAction
import com.quadalio.aihomework.core.hybrid.JumpUrl
import com.quadalio.aihomework.core.hybrid.OpenCoursePage
import com.quadalio.aihomework.core.hybrid.OpenWriteChatPage
import com.quadalio.aihomework.core.initializer.BuglyInitializer
import com.quadalio.aihomework.core.initializer.PushManagerInitializer
import com.syronix.action.HybridActionManager
import com.syronix.action.core.CoreExitWebAction
import com.tencent.mmkv.MMKV
import globals.AppGlobals
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * The Application: sets up the shared services and runs the app's start-up steps.
 */
class App : Application() {

    companion object {
        @JvmStatic
        fun getAppContext(): Context = ServiceLocator.appContext
    }

    override fun onCreate() {
        super.onCreate()
        AppGlobals.init(this)
        app.appinfo.AppGlobals.sApplication = this
        NLog.init(this)
        CommonStatistics.statisticsProxy = StatisticsProxyImpl()
        ServiceLocator.init(this)
        MMKV.initialize(this)
        registerActivityLifecycleCallbacks(ActivityTracker)
        ActivityTracker.themeManager = AdLauncher
        NightModeSetup(this, this).setUp()
        PushManagerInitializer().create(this)
        BuglyInitializer().create(this)
        ServiceLocator.appScope.launch(block = AppLaunchInstallTask(this, null) as suspend CoroutineScope.() -> Unit)
    }

    /**
     * The app's web actions that its action finder (ZYBActionFinder_IMPL) names in a package where
     * the app does not hold them: each is served by the class the app has for it; the names that the
     * plugin finders give to the hybrid SDK's core plugin, which the app lacks, by the app's action
     * that does the same; and the app's actions that the finder does not name, under their own names.
     */
    fun replaceWebviewAction() {
        HybridActionManager.getInstance().replaceAction("core_exit", CoreExitWebAction::class.java)
        HybridActionManager.getInstance().replaceAction("core_isLogin", CheckLogin::class.java)
        HybridActionManager.getInstance().replaceAction("core_netStatus", GetNetworkState::class.java)
        HybridActionManager.getInstance().replaceAction("core_copyToClipboard", Copy::class.java)
        HybridActionManager.getInstance().replaceAction("core_openUrl", JumpUrl::class.java)
        HybridActionManager.getInstance().replaceAction("core_openWindow", JumpUrl::class.java)
        HybridActionManager.getInstance().replaceAction("core_login", LoginAction::class.java)
        HybridActionManager.getInstance().replaceAction("core_goToAiWritingChat", OpenWriteChatPage::class.java)
        HybridActionManager.getInstance().replaceAction("core_openCoursePage", OpenCoursePage::class.java)
    }
}
