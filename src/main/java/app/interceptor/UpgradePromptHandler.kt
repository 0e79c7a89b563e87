/*
 * Fetches the upgrade prompt from the API and reports, through the shared BooleanRef, whether the
 * manager should show a dialog. Every path calls markFinished on the manager, including a
 * cancellation that is rethrown, so the thread blocked in awaitFinished is released. Only a
 * successful UpgradePromptRes whose id differs from the stored upgradeId yields true and leaves
 * the response on the manager.
 */
package app.interceptor

import app.core.ServiceLocator
import app.launch.AppPreferences
import com.quadalio.aihomework.data.network.model.UpgradePromptReq
import com.quadalio.aihomework.data.network.model.UpgradePromptRes
import kotlin.coroutines.cancellation.CancellationException
import kotlin.jvm.internal.Ref

/**
 * 升级提示逻辑
 *
 * @param request 升级提示请求
 * @param result 升级提示结果
 * @param manager 升级提示管理器
 * @param checkType 检查类型
 */
internal suspend fun handleUpgradePrompt(
    request: UpgradePromptReq,
    result: Ref.BooleanRef,
    manager: UpgradePromptManager,
    checkType: String,
) {
    val response = try {
        ServiceLocator.getApiServices().upgradePrompt(request)
    } catch (e: Exception) {
        // Cancellation also marks finished before rethrowing; otherwise the waiter in
        // awaitFinished would never wake.
        if (e is CancellationException) {
            result.element = false
            manager.markFinished()
            throw e
        }
        null
    }
    // A null response marks finished, so awaitFinished() stops waiting.
    if (response == null) {
        result.element = false
        manager.markFinished()
        return
    }
    if (!response.success) {
        result.element = false
        manager.markFinished()
        return
    }

    // Any data that is not an UpgradePromptRes, including null, counts as no prompt.
    val upgradePromptData = response.data as? UpgradePromptRes
    if (upgradePromptData == null) {
        result.element = false
        manager.markFinished()
        return
    }
    when {
        // showDialog stores the id only for non-forced prompts, so a forced prompt with the same
        // id is offered again.
        AppPreferences.upgradeId == upgradePromptData.id -> {
            // 当前的升级提示已经弹过了
            result.element = false
            manager.markFinished()
        }

        else -> {
            // 否则，记录升级提示信息
            manager.upgradePrompt = upgradePromptData
            manager.markFinished()
            result.element = true
        }
    }
}
