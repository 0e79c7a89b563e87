/*
 * Decides whether the upper-right resource banner on the main chat screen shows, given a config
 * response that may be null. The banner is hidden and the method returns early when the countdown
 * view is visible, when the response is null, or when shouldShowBanner rejects it. Otherwise the
 * night style setting picks the dark or light picture URL, and a non-blank URL goes to
 * ResPosBannerCoroutine on the IO dispatcher.
 */
package app.chat


import app.log.Logger2
import android.view.View
import com.quadalio.aihomework.data.network.model.ResPosConfigResponse
import com.quadalio.aihomework.utils.DarkModeUtils as NightModeUtils
import kotlinx.coroutines.launch
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers

class ResPosConfigConsumer(
    val fragment: MainChatFragment,
) : (ResPosConfigResponse?) -> Unit {
    override fun invoke(p1: ResPosConfigResponse?) {
        val fragment = fragment
        val response = p1
        with(fragment) {
            // The countdown check comes first, so a visible countdown hides the banner even when
            // the response is valid.
            if (binding.subscribeDcCountDownView.visibility == View.VISIBLE) {
                Logger2.log("MainChatFragment", "subscribeDcCountDownView isShowing,ivChatUpperRightResPos gone return!")
                binding.ivChatUpperRightResPos.visibility = View.GONE
                return@with
            }
            if (response == null) {
                binding.ivChatUpperRightResPos.visibility = View.GONE
                return@with
            }
            if (!shouldShowBanner(response)) {
                binding.ivChatUpperRightResPos.visibility = View.GONE
                return@with
            }

            val isDark = NightModeUtils.isUseNightStyle()
            val bannerUrl =
                response.contentConfig?.chatBannerUpperRightMaterial?.run {
                    if (isDark) {
                        darkPicUrl
                    } else {
                        lightPicUrl
                    }
                }.orEmpty()
            if (bannerUrl.isNotBlank()) {
                getViewModel().viewModelScope.launch(
                    Dispatchers.IO,
                    block = ResPosBannerCoroutine(fragment, bannerUrl, response),
                )
            }
        }
    }
}
