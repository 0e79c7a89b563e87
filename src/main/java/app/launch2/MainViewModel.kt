/*
 * Holds MainActivity's state in three parts: config and user markers persisted in MMKV, companion
 * LiveData shared by every instance, and a one-thread scheduler that requests the app config every
 * minute. Each start cancels the previous schedule, and onCleared cancels the last one, so at most
 * one refresh loop runs per view model.
 */
package app.launch2

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.chat.LogUtil2
import app.fragment.BaseViewModel
import app.user.UserManager
import com.quadalio.aihomework.data.preference.MMKVOwner
import com.quadalio.aihomework.data.preference.mmkvInt
import com.quadalio.aihomework.data.preference.mmkvLong
import com.quadalio.aihomework.data.preference.mmkvString
import com.quadalio.aihomework.utils.AppCoroutineScopes
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledThreadPoolExecutor
import java.util.concurrent.TimeUnit

class MainViewModel : BaseViewModel(), MMKVOwner {

    companion object {
        val splashTimestamp = MutableLiveData(0L)
        val adTriggerTime = MutableLiveData(0L)
        val pendingState = MutableLiveData<Int?>()
        val pendingFlag = MutableLiveData<Boolean?>()
    }

    private var refreshExecutor: ScheduledThreadPoolExecutor? = null
    /**
     * 60 * 1000 = 60,000 ms, used as both the initial delay and the period.
     */
    private val refreshIntervalMs: Long = 60 * 1000L
    private val refreshCorePoolSize = 1
    private val threadFactory = Executors.defaultThreadFactory()

    /**
     * Holds the stored JSON of the latest successful init config response; the MMKV delegates keep
     * these values across restarts.
     */
    var initConfigData by mmkvString("")

    var oldUserFlag by mmkvInt(-1)

    var newUserTimeStamp by mmkvLong(-1L)

    /** The whole-page guide's step; the camera offers its whole-page tips at step 2. */
    var fullPageGuideStep = 0

    /** A subscription merged into this account: the user's info is loaded again, with the merged subscription. */
    fun onDepositCardTab() {
        viewModelScope.launch { UserManager.refreshUserInfo() }
    }

    private fun stopRefreshConfig() {
        AppCoroutineScopes.scope
        LogUtil2.log("MainViewModel", "stopRefreshConfig")
        // shutdownNow stops the pending repeats, and nulling the field lets the next start build a
        // new executor.
        refreshExecutor?.let {
            it.shutdownNow()
            refreshExecutor = null
        }
    }

    override fun onCleared() {
        super.onCleared()
        stopRefreshConfig()
    }

    fun startRefreshConfig() {
        stopRefreshConfig()
        LogUtil2.log("MainViewModel", "startRefreshConfig")
        // Always true here, since the stop above nulls the field.
        if (refreshExecutor == null) {
            refreshExecutor = ScheduledThreadPoolExecutor(refreshCorePoolSize, threadFactory)
        }
        refreshExecutor?.let {
            // The first request fires one interval after start, not at once; the runnable only
            // launches a coroutine, so the pool thread is freed right away.
            it.scheduleAtFixedRate(
                Runnable {
                    // Requests the app config on the default dispatcher within this view model's
                    // scope.
                    viewModelScope.launch(Dispatchers.Default) {
                        RequestAppConfigCoroutine(this@MainViewModel, false).invoke()
                    }
                },
                refreshIntervalMs,
                refreshIntervalMs,
                TimeUnit.MILLISECONDS
            )
        }
    }

    fun applyInitConfig(configData: String) {
        // Runs the config-change check for the given JSON on the IO dispatcher, within this view
        // model's scope, so it is cancelled when the view model is cleared.
        viewModelScope.launch(Dispatchers.IO, block = ConfigChangeCheckTask(configData, null) as suspend CoroutineScope.() -> Unit)
    }
}
