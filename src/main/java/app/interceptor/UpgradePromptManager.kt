/*
 * Decides whether an upgrade dialog should be shown, then shows it. awaitFinished waits for AB
 * test setup, launches handleUpgradePrompt, and blocks its thread on this object's monitor until
 * markFinished is called. It then returns the handler's result. showDialog is meant to run
 * afterwards and uses the prompt that the handler stored in upgradePrompt.
 */
package app.interceptor

import app.launch.ActivityTracker
import app.launch.AppPreferences
import app.util.AppFlags
import com.quadalio.aihomework.BuildConfig
import com.quadalio.aihomework.data.network.model.UpgradePromptReq
import com.quadalio.aihomework.data.network.model.UpgradePromptRes
import com.quadalio.aihomework.utils.AbTestHelper
import com.quadalio.aihomework.utils.ResPosUtils
import com.quadalio.aihomework.views.dialog.UpgradeAppDialog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.jvm.internal.Ref

class UpgradePromptManager : Interceptor() {
    var upgradePrompt: UpgradePromptRes? = null
    /**
     * Guarded by this object's monitor: it is written in the synchronized markFinished and read
     * inside synchronized(this) in awaitFinished.
     */
    private var finished = false

    override suspend fun awaitFinished(): Boolean {
        val result = Ref.BooleanRef()
        result.element = true

        // The result starts as true, so it stays true if the check never sets it.
        withContext(Dispatchers.IO) {
            // AB 实验加载完成后再检查升级提示
            AbTestHelper.init(onFinished = {
                val checkType =
                    if (GlobalAppState.getCurrentSession()?.isFirstSessionAfterLaunch == true) {
                        // A first session after launch uses the start type; any other session,
                        // including no current session, uses the background type.
                        CHECK_TYPE_START
                    } else {
                        CHECK_TYPE_BACKGROUND
                    }

                val request = UpgradePromptReq().apply {
                    value = BuildConfig.VERSION_NAME
                    check_type = checkType
                }

                GlobalScope.launch(Dispatchers.IO) {
                    // Runs in GlobalScope, so the network call is not bound to this coroutine;
                    // result and this manager are shared with it.
                    handleUpgradePrompt(request, result, this@UpgradePromptManager, checkType)
                }
            })
        }

        // 等待 markFinished() 唤醒
        synchronized(this) {
            // The loop handles spurious wakeups. Failures from wait, such as interruption, are
            // swallowed by runCatching and waiting resumes.
            while (!finished) {
                runCatching { (this@UpgradePromptManager as Object).wait() }
            }
        }

        return result.element
    }

    @Synchronized
    fun markFinished() {
        // The flag is set under the lock before notify, so a waiter that has not yet entered wait
        // sees it and skips waiting.
        finished = true
        (this@UpgradePromptManager as Object).notify()
    }

    override fun showDialog() {
        // This flag is set even when no dialog appears because the activity or prompt is null.
        AppFlags.upgradeDialogShown = true
        val mainActivity = ActivityTracker.mainActivity
        val upgradePrompt = upgradePrompt

        if (mainActivity != null && upgradePrompt != null) {
            // Only the string "1" means forced. A forced dialog cannot be cancelled, and
            // confirming leaves it open.
            val isForceFlag = upgradePrompt.forceUpdate == "1"
            UpgradeAppDialog(mainActivity).apply {
                setCanceledOnTouchOutside(!isForceFlag)
                setCancelable(!isForceFlag)
                setUpgradeData(upgradePrompt)
                setOnConfirmListener { dialog, infoFlow ->
                    if (!isForceFlag) {
                        dismiss()
                    }
                }
                setOnCloseAction { fromActionButton, infoFlow ->
                    dismiss()
                }
                show()
                setOnDismissListener { }
            }

            ResPosUtils.setResPosFlag(
                hasShownUpgradeDialog = true
            )
            CronetPrefs.markUpgradeDialogShown()

            if (!isForceFlag) {
                // Forced prompts are not recorded, so they pass the handler's id check again next
                // time.
                AppPreferences.upgradeId = upgradePrompt.id
            }
        }
    }
}
