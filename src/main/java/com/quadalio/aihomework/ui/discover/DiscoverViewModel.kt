package com.quadalio.aihomework.ui.discover

import android.os.Bundle
import androidx.databinding.PropertyChangeRegistry
import app.fragment.BaseViewModel
import app.repository.DbRepository
import app.repository.NetworkRepository
import app.navigation.action.ActionTranslateChatFragmentArgs
import app.navigation.action.SecondaryCameraAction
import app.navigation.action.WebActionArgs
import app.navigation.action.WritingChatActionArgs
import com.quadalio.aihomework.MainDirections
import com.quadalio.aihomework.data.common.SecondaryCameraDirectionArgs
import com.quadalio.aihomework.databinding.ObservableHost
import com.quadalio.aihomework.utils.CommonUtils
import com.quadalio.aihomework.utils.CuuidHelper

/**
 * The discover tab's tool cards: each click opens its tool. The tab's bindings observe this model,
 * and the tab runs the navigations it sends.
 */
class DiscoverViewModel(
    private val apiServices: NetworkRepository,
    private val repository: DbRepository
) : BaseViewModel(), ObservableHost {
    override var callbacks: PropertyChangeRegistry? = null

    private fun newSessionId() = "${CuuidHelper.getAdId()}_${System.currentTimeMillis()}"

    private fun openCamera(cameraType: Int) =
        navigate(SecondaryCameraAction(SecondaryCameraDirectionArgs(cameraType)))

    // The tool pages are front-end pages, opened full screen with the app's own title bar hidden.
    private fun openPage(name: String) {
        if (!CommonUtils.isClickTooFast()) {
            navigate(WebActionArgs(Bundle(), "file:///android_asset/chat/$name/index.html?ZybHideTitle=1&ZybScreenFull=1&back=1"))
        }
    }

    fun onMathQuestionClick() = openCamera(202)

    fun onGeneralQuestionClick() = openCamera(203)

    fun onAiWriteClick() = navigate(WritingChatActionArgs(newSessionId(), false))

    fun onTextbookClick() = openPage("textbook")

    fun onCalculatorClick() = openPage("calculator")

    fun onFloatSearchClick() = navigate(MainDirections.actionGlobalCaptureSettingFragment(2))

    fun onTranslateClick() = navigate(ActionTranslateChatFragmentArgs(newSessionId(), false, null))

    // The photo summary camera, the same one the reading tab's summary card opens.
    fun onSummaryClick() = openCamera(217)
}
