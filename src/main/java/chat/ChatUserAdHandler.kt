/*
 * A callback whose work depends on type. With type 0 it receives a User: it hides the gift button
 * for VIP users, and the first time a VIP is seen it marks the fragment ad-free and may reload the
 * scene list. With any other type it receives a native-ad view-stub binding: it releases any
 * current ad, tries to show a new one, and, if that succeeds, schedules the ad's release after a
 * configured number of seconds.
 */
package chat

import android.view.View
import app.chat.NativeAdClickListener
import app.chat.NativeDislikeListener
import app.launch.AppPreferences
import ad.interstitial.SingleQuestionChatNativeAdManager
import com.quadalio.aihomework.core.user.User
import com.quadalio.aihomework.databinding.FragmentIndependentChatBinding
import com.quadalio.aihomework.databinding.ViewStubChatFeedNativeAdBinding
import com.quadalio.aihomework.utils.MainThreadUtil
import com.quadalio.aihomework.views.ModelSelectPopup

class ChatUserAdHandler(val fragment: PhotoChatBaseFragment<*>, val type: Int) :
    (Any?) -> Unit  {
    override fun invoke(p: Any?) {
        when(type){
            0 -> {
                (p as User?)?.let { user ->
                    val isVipOrIndependent = user.vipStatus == 1
                    (fragment.binding as FragmentIndependentChatBinding).ivGiftBtn.visibility =
                        if (isVipOrIndependent) View.GONE else View.VISIBLE
                    // The isAdFree flag limits this block to the first VIP update for the
                    // fragment.
                    if (!fragment.isAdFree && isVipOrIndependent) {
                        fragment.isAdFree = true
                        val selectedModel = ModelSelectPopup.getSelectedModel()
                        // The early return skips the scene reload, but isAdFree has already been
                        // set, so later updates do not try the reload again.
                        if (selectedModel != null && selectedModel.enumFiled > 0) {
                            return@let
                        }
                        val chatViewModel = fragment.chatViewModel
                        val scenes = chatViewModel.loadSceneQuestions()
                        // With no scenes loaded, firstOrNull passes null as the default scene.
                        ModelSelectPopup.setDefaultScene(scenes.firstOrNull())
                        val mergeObservableList = chatViewModel.sceneItems
                        val modelChooseItems = mergeObservableList.filterIsInstance<ModelChooseItem>()
                        val modelChooseItem = modelChooseItems.firstOrNull()
                        // The scenes are replaced in place on the first ModelChooseItem; if there
                        // is none, nothing changes, but the list is still notified.
                        modelChooseItem?.scenes?.clear()
                        modelChooseItem?.scenes?.addAll(scenes)
                        mergeObservableList.notifyChanged()
                    }
                }
            }
            else -> {
                val binding = p as ViewStubChatFeedNativeAdBinding
                // The current ad is released before another is requested, so the fragment holds
                // one ad at a time.
                fragment.releaseNativeAd()
                val isShowInsertAdLocal = SingleQuestionChatNativeAdManager.INSTANCE.showAd(
                    binding.nativeAdView,
                    binding.nativeSelfRenderView.root,
                    NativeAdClickListener(fragment, 1),
                    NativeDislikeListener(fragment, 1)
                )
                if (isShowInsertAdLocal) {
                    // If the config or its timer is null, no release is scheduled and the ad stays
                    // up.
                    AppPreferences.instance.initConfigBeanData?.appAdsConf?.photoChatAdShowTimers?.let {
                        // photoChatAdShowTimers is read as seconds; for example 5 takes the ad
                        // away after 5000 ms.
                        MainThreadUtil.postDelayedOnMainThread(1000L * it) { fragment.releaseNativeAd() }
                    }
                }
            }
        }

    }
}
