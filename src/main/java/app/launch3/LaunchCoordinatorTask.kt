/*
 * Runs the startup sequence: it handles a version change and the old-user flags, starts a guide
 * query, and loads the init configuration at the same time. It then reports whether a guide is
 * needed and whether a configuration is available. With no cache, the config is fetched while the
 * launch waits; otherwise the cached copy is applied and refreshed in the background.
 * guideJob.join() makes userHasGuide final before the result is built.
 */
package app.launch3

import android.text.TextUtils
import app.analytics.AnalyticsTracker
import app.chat.LogUtil2
import globals.AppGlobals
import app.core.ServiceLocator
import app.hotupdate.FeHotUpdateManager
import app.hotupdate.PendingUpdateApplier
import app.launch.AppPreferences
import app.launch2.MainViewModel
import app.user.UserManager
import com.quadalio.aihomework.data.preference.NewUserGuideSP
import com.quadalio.aihomework.utils.AppUtils
import com.quadalio.aihomework.utils.ChatGuidanceHelper
import com.syronix.baseutil.waitNetwork
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.util.Calendar

class LaunchCoordinatorTask {
   suspend fun run(scope: CoroutineScope, ): LaunchResult {
       // 当前是一年中的第几天
       val nowDOY = Calendar.getInstance().get(Calendar.DAY_OF_YEAR)

       // 处理版本升级逻辑
       val curVc = AppUtils.versionCode.toString()
       if (AppPreferences.lastVc != curVc) {
           if (InitConfigStore.oldUserFlag == -1) {
               // Set only once, starting from -1: 1 when no cached config exists on the upgrading
               // launch, and 2 when one does.
               InitConfigStore.oldUserFlag = if (TextUtils.isEmpty(InitConfigStore.initConfigData)) 1 else 2
           }
           LogUtil2.log("LaunchCoordinator", "version upgrade, curVc: $curVc, lastVc: ${AppPreferences.lastVc}")
           // 打点：版本升级
           AnalyticsTracker.logNlogParams(
               eventName = "VERSION_UPGRADE",
               "curVc", curVc,
               "lastVc", AppPreferences.lastVc
           )
           // 升级后 initConfig 重新请求，清空缓存
           InitConfigStore.initConfigData = ""
           ChatGuidanceHelper.singleQuestionReplyCount = 0
           ChatGuidanceHelper.chatReplyCount = 0

           // An empty lastVc means no earlier version was recorded, so the day of year is stored
           // instead of marking an old user.
           if (AppPreferences.lastVc != "") {
               AppPreferences.isNewVersionOldUser = true
           } else {
               AppPreferences.newVersionFirstComingTime = nowDOY
           }
           // Hot-update content is cleared on an upgrade, before the store folder is set up below.
           FeHotUpdateManager.refreshHotUpdateFeModuleShaCache("")
       }

       FeHotUpdateManager.getStoreDir()

       ServiceLocator.getAppScope().launch { PendingUpdateApplier.apply() }

       LogUtil2.log("LaunchCoordinator", "LaunchStorage.oldUserFlag -> ${InitConfigStore.oldUserFlag}")

       // Written only after the upgrade branch, which compares against the previous value and logs
       // it.
       AppPreferences.lastVc = curVc
       // 兜底
       if (AppPreferences.newVersionFirstComingTime > 0 && AppPreferences.newVersionFirstComingTime < nowDOY) {
           // Example: with a first-seen day of 40, a launch on day 41 marks the user as an old
           // user of this version.
           AppPreferences.isNewVersionOldUser = true
       }

       var userHasGuide = false
       // 查询是否需要展示新手引导
       val guideJob = scope.launch(Dispatchers.IO) {
           // Skipped when the guide has already been shown, which leaves userHasGuide false.
           if (NewUserGuideSP.hasShowNewUserGuide == true) return@launch
           val resp = ServiceLocator.getApiServices().requestUserHasGuide()
           userHasGuide = resp?.data?.shouldShowGuide() == true
       }

       val initCacheString = InitConfigStore.initConfigData

       LogUtil2.log("LaunchCoordinator", "init config cache empty -> ${TextUtils.isEmpty(initCacheString)}")

       var isCacheEmpty = TextUtils.isEmpty(initCacheString)
       if (isCacheEmpty) {
           // The user refresh runs in parallel on the launch scope, while the fetchInitConfig call
           // below suspends until the request finishes.
           scope.launch(Dispatchers.IO) { UserManager.refreshUserInfo() }
           AppGlobals.isCacheEmpty = true
           InitConfigStore.newUserTimeStamp = System.currentTimeMillis()
           LaunchCoordinator.fetchInitConfig()
       } else {
           AppGlobals.isCacheEmpty = false
           LaunchCoordinator.applyCachedConfigIfAvailable()
           // 先用缓存，稍后在后台刷新 init 配置
           ServiceLocator.getAppScope().launch(Dispatchers.IO) {
               // This refresh runs on the app scope, so the launch returns without waiting for it;
               // an ad trigger time is posted only when a fresh config arrived.
               waitNetwork(1000)
               val s = LaunchCoordinator.fetchInitConfig()
               if (s.isNotEmpty()) {
                   MainViewModel.adTriggerTime.postValue(System.currentTimeMillis())
               }
           }
       }

       // 等待异步操作完成
       guideJob.join()

       // True when AppPreferences holds a config, which applyInitConfig stores.
       val initOk = AppPreferences.getInitConfig() != null

       return LaunchResult(hasNewUserGuide = userHasGuide, initConfigAvailable = initOk)
   }
}
