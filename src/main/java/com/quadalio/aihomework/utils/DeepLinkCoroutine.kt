/*
 * Fetches question details for the cached name, waits two seconds, and stops if the result or its
 * data is null. Otherwise it sends the data to the shared event channel and opens the deep-link
 * dialog on the main thread.
 */
package com.quadalio.aihomework.utils

import android.util.Log
import app.core.ServiceLocator
import com.quadalio.aihomework.ui.MainActivity
import com.syronix.baseutil.BaseUtilConfig
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun deepLinkCoroutine() {
    val execute =
        ServiceLocator.apiServices.getQuestionDetails(AppConfigHolder.cachedName)
    Log.e("deepLink", "$execute")
    BaseUtilConfig.sleepSuspend(2000)
    Log.e("deepLink", "  MAIN_ACTIVITY ->${MainActivity.isCreated}")
    if (execute == null ) {
        return
    }
    val response = execute.data
    if (response == null ){
        return
    }

    EventChannelHolder.eventChannel.trySend(response)
    withContext(Dispatchers.Main) {
        DeepLinkDialogCoroutine()
    }
}
