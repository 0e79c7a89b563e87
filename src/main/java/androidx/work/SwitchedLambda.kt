/*
 * Provides one arity-1 function object that carries a target object and an integer kind, and runs
 * a different callback for each kind. The generic invoke(Any?) is the entry point: it checks kind,
 * casts the argument, and either handles the case inline or hands it to a typed helper. The
 * helpers (onUserChanged, onBooleanChanged, describeSerial and the typed invoke overloads) check
 * kind a second time to choose their branch. Both fields are fixed at construction, so the creator
 * must pair each kind with a target of the class that branch casts to. A mismatch fails with
 * ClassCastException at call time. Most branches return Unit; kind 24 returns a Boolean and the
 * fallback returns a String.
 */
package androidx.work

import app.adinit.AdLauncher
import app.ads.AdShowState
import app.ads.ShowAdState
import app.ads.ShowCloseState
import app.ads.ShowSuccessState
import app.camera5.AlbumLoadCoroutine
import android.net.Uri
import android.util.Log
import android.view.View
import android.widget.EditText
import androidx.activity.result.InterceptorChain
import androidx.appcompat.widget.SwitchedAnimatorListener
import async.AppDispatchers
import async.CoroutineLauncher
import chat.PlaceholderKind
import chat.WritingChatOptionRequirementRvItem
import com.airbnb.lottie.LottieComposition
import com.android.billingclient.api.BuilderHelper
import com.applovin.impl.FlagRunnable
import com.baidu.homework.common.ui.widget.JsCallback
import com.google.android.gms.tasks.CancellationTokenSource
import com.google.zxing.Result
import com.quadalio.aihomework.R
import com.quadalio.aihomework.core.hybrid.SubmitRequirementsFragment
import com.quadalio.aihomework.core.user.User
import com.quadalio.aihomework.data.common.SecondaryCameraDirectionArgs
import com.quadalio.aihomework.data.database.Message
import com.quadalio.aihomework.databinding.ViewMainCameraTopLayoutBinding
import com.quadalio.aihomework.databinding.ViewStubChatFeedNativeAdBinding
import com.quadalio.aihomework.databinding.ViewStubSingleQuestionRequirementBinding
import com.quadalio.aihomework.ui.MainActivity
import com.quadalio.aihomework.ui.adNew.NewAdActivity
import com.quadalio.aihomework.ui.camera.AddInfoCameraFragment
import com.quadalio.aihomework.ui.camera.CameraFragment
import com.quadalio.aihomework.ui.camera.CustomAlbumFragment
import com.quadalio.aihomework.ui.chat.WebSummaryFragment
import com.quadalio.aihomework.ui.chat.independent.SingleQuestionChatFragment
import com.quadalio.aihomework.ui.chat.independent.TextChatFragment
import com.quadalio.aihomework.ui.floatcapture.activity.CaptureSettingFragment
import com.quadalio.aihomework.ui.ocr.OcrFragment
import com.quadalio.aihomework.ui.dranetor.DraneTorFragment
import com.quadalio.aihomework.ui.subscribe.SubscribeFragment
import com.quadalio.aihomework.utils.CapturePreference
import com.quadalio.aihomework.utils.CommonUtils
import com.quadalio.aihomework.utils.KeyboardUtils
import com.quadalio.aihomework.utils.MainThreadUtil
import com.quadalio.aihomework.utils.VipUtils
import com.quadalio.aihomework.views.CaptureBottomSheetGuideView
import com.quadalio.aihomework.views.DislikeFeedbackView
import com.dradenor.nlog.statistics.Statistics
import androidx.core.content.ContextCompat
import app.chat.LogUtil2 as LogUtil
import conversation.MainChatFragment
import app.chat.NativeAdClickListener
import app.chat.NativeDislikeListener
import app.chat.WebSummaryImgData
import descriptors.Builder
import descriptors.ContextualKind
import model.types.TypeDescriptor
import app.dialogs.AgreementDialog
import app.dialogs.ClaimDialog
import directions.CameraDirections
import fragments.BaseNavFragment
import handlers.HandlerRunnable
import kotlin.jvm.internal.Lambda
import ad.interstitial.MainChatFeedNativeAdManager
import navhost.NavHostUtils
import navigation.NavigationHelper
import app.ocr.OcrRetryRunnable
import org.json.JSONObject
import preference.Preferences
import app.util.PreferenceHelper
import primitives.StringSerializer
import app.rating.RatingPopupChain
import serialization.PolyHolder
import serialization.SerialHolder
import app.tools.PdfCopyTask
import app.tools.SummaryToolsViewModel
import app.tutor.BaseTutorFragment
import java.util.concurrent.CancellationException

/**
 * target is cast to a different class in each branch, and kind selects the branch. Because the
 * helpers read kind again, a kind that reaches a helper's else branch gets that branch's handling
 * whatever kind it is.
 */
class SwitchedLambda(@JvmField val target: Any?, @JvmField val kind: Int) : Lambda<Any?>(1), Function1<Any?, Any?> {
    /**
     * Kind 8 resets the camera on a CameraFragment. Every other kind routed here (17 from invoke)
     * refreshes login state on a DraneTorFragment, and the user value is only logged.
     */
    fun onUserChanged(it: User?) {
        when (kind) {
            8 -> (target as CameraFragment).resetCamera()
            else -> {
                LogUtil.info("PlusFragment", "loginUser #,$it")
                (target as DraneTorFragment).refreshLoginState()
            }
        }
    }

    /**
     * Reached from kinds 3, 7, 15 and 20. The value is unwrapped with !!, so a null Boolean throws
     * NullPointerException in every branch.
     */
    fun onBooleanChanged(it: Boolean?) {
        when (kind) {
            3 -> {
                if (it!!) {
                    // The claim dialog opens only on true and is shown with an empty fragment tag.
                    ClaimDialog().show((target as MainActivity).supportFragmentManager, "")
                }
            }
            7 -> {
                if (it!!) {
                    // On true the multiple-snaps tip is shown at once, and a HandlerRunnable built
                    // with the binding and mode 20 is posted to run 5000 ms later.
                    val viewStubBinding = target as ViewMainCameraTopLayoutBinding
                    viewStubBinding.multipleSnapsTipsView.visibility = View.VISIBLE
                    MainThreadUtil.handler.postDelayed(
                        HandlerRunnable(
                            viewStubBinding,
                            20
                        ), 5000L
                    )
                }
            }
            15 -> {
                // Runs only when the value is false and the float-button preference is still on.
                // The event is logged, the capture service is stopped, and the switch is unchecked
                // so the setting matches the stopped service.
                if (!it!! && PreferenceHelper.getBoolean(CapturePreference.FLOAT_BUTTON_SWITCH)) {
                    Statistics.onNlogStatEvent("HIS_float_action", "action", "livedata_stopService")
                    (target as CaptureSettingFragment).stopCaptureService()
                    val captureSettingFragment = target
                    captureSettingFragment.setFloatButtonChecked(false)
                }
            }
            else -> {
                // This branch serves kind 20. On true, audio is added only if the player has none
                // and none is being added, which keeps repeated true events from adding it twice.
                if (it!!) {
                    val baseTutorFragment = target as BaseTutorFragment
                    if (!(baseTutorFragment.viewModel.hasAudio() || baseTutorFragment.viewModel.isAddingAudio)) {
                        LogUtil.info("BaseTutorFragment", "verify monitorWebInit addAudioToPlayer")
                        baseTutorFragment.viewModel.addAudioToPlayer()
                    }
                }
            }
        }
    }

    /**
     * Fills a serial descriptor builder. Kind 27 copies annotations from a fallback serializer.
     * Every other kind (28 in practice) builds a two-element polymorphic layout of "type" and
     * "value".
     */
    fun describeSerial(buildClassSerialDescriptor: Builder) {
        when (kind) {
            27 -> {
                val kSerializer = (target as SerialHolder).fallbackSerializer
                // If the fallback serializer or its descriptor is null, the annotations become an
                // empty list.
                buildClassSerialDescriptor.annotations =
                    kSerializer?.descriptor?.annotations
                        ?: emptyList()
            }
            else -> {
                // The serializer is looked up for its side effects; its descriptor is read directly below.
                BuilderHelper.stringSerializer(String.Companion)
                Builder.element(
                    buildClassSerialDescriptor, "type", StringSerializer.descriptor
                )
                val polyHolder = target as PolyHolder
                // The "value" element is a contextual descriptor named from the base class's
                // simple name. For a base class Shape the name is
                // "kotlinx.serialization.Polymorphic<Shape>", and it has no type parameters.
                Builder.element(
                    buildClassSerialDescriptor, "value", BuilderHelper.buildSerialDescriptor(
                        "kotlinx.serialization.Polymorphic<" + polyHolder.baseClass.simpleName + ">", ContextualKind.INSTANCE, arrayOf(), {}
                    )
                )
                val annotationArr = polyHolder.annotations
                // Assigning the holder's annotations replaces whatever the builder held before.
                buildClassSerialDescriptor.annotations = annotationArr
            }
        }
    }

    /**
     * Kind 1 answers a JS bridge call. Any other kind (13 in practice) selects a writing
     * requirement by the given string.
     */
    operator fun invoke(it: String) {
        when (kind) {
            1 -> {
                val jsonObject = JSONObject()
                jsonObject.put("language", it)
                val jsonObject2 = JSONObject()
                jsonObject2.put("errNo", 0)
                jsonObject2.put("errMsg", "")
                // The reply nests the value under data with a zero error code. For "en" the
                // callback receives {"errNo":0,"errMsg":"","data":{"language":"en"}}.
                jsonObject2.put("data", jsonObject)
                (target as JsCallback).call(jsonObject2)
            }
            else -> {
                (target as WritingChatOptionRequirementRvItem).selectRequirement(it)
            }
        }
    }

    /**
     * Completion handler: kind 0 mirrors a finished job onto JobListenableFuture.underlying, and
     * kind 26 cancels a CancellationTokenSource whatever the throwable.
     */
    operator fun invoke(th: Throwable?) {
        if (kind != 0) {
            (target as CancellationTokenSource).cancel()
        } else if (th == null) {
            // A null throwable means normal completion, so by then the underlying future must
            // already hold its result. If it is not done, IllegalArgumentException is thrown.
            if (!(target as JobListenableFuture).underlying.isDone()) {
                throw IllegalArgumentException(
                    "Failed requirement.".toString()
                )
            }
        } else if (th !is CancellationException) {
            (target as JobListenableFuture).underlying.setException(if (th.cause == null) th else th.cause!!)
        } else {
            (target as JobListenableFuture).underlying.cancel(true)
        }
    }

    /**
     * Reached from kinds 6, 12, 14, 21, 22 and 25, and the else branch serves kind 25.
     */
    operator fun invoke(it: Boolean) {
        when (kind) {
            6 -> {
                // Kind 6 ignores the Boolean and starts album loading in the view model's scope on
                // the main dispatcher.
                val customAlbumFragment = target as CustomAlbumFragment
                // Start mode 0 with mask 2 keeps the default start; only the dispatcher is given.
                CoroutineLauncher.launch(
                    CoroutineLauncher.scopeOf(customAlbumFragment.viewModel), AppDispatchers.main, 0,
                    AlbumLoadCoroutine(customAlbumFragment, null), 2
                )
            }
            // The enabled placeholder is applied only on true; false does nothing.
            12 -> if (it) (target as TextChatFragment).applyPlaceholder(PlaceholderKind.ENABLED)
            14 -> {
                if (it) {
                    // True means camera access was granted, so navigation goes to the secondary
                    // camera with argument -2005. False only shows a toast.
                    NavigationHelper.navigate(
                        target as BaseNavFragment,
                        CameraDirections.toSecondaryCamera(
                            SecondaryCameraDirectionArgs(-2005)
                        )
                    )
                } else {
                    CommonUtils.showToast("需要授权访问相机")
                }
            }
            // A zero delay still defers the FlagRunnable (flag, EditText, mode 4) to a later pass
            // of the main loop instead of running it inline.
            21 -> MainThreadUtil.postDelayed(0L, FlagRunnable(it, target as EditText, 4))
            22 -> {
                Log.e("DarkMode", "intercept: ============FasterAnswerLimitInterceptor continueOperate ->$it")
                val interceptorChain = target as InterceptorChain
                // After removing the double negation, the condition is (it || size == 1) &&
                // payload != null. With it=false, size 1 and a payload, the payload runs. With
                // it=false and size 2 it is skipped.
                if (!(!(it || interceptorChain.size == 1) || interceptorChain.payload as Function0<*>? == null)) {
                    (interceptorChain.payload as Function0<*>?)?.invoke()
                }
            }
            else -> {
                (target as AgreementDialog).callback.invoke()
            }
        }
    }

    /**
     * Entry point for every kind. Branches without their own return fall through to the final
     * Unit.
     */
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> {
                invoke(p1 as Throwable?)
                return Unit
            }
            1 -> {
                invoke(p1 as String)
                return Unit
            }
            2 -> {
                // Kind 2 submits the text of a scanned barcode result.
                val result = p1 as Result
                (target as SubmitRequirementsFragment).submitScanText(result.text)
                return Unit
            }
            3 -> {
                onBooleanChanged(p1 as Boolean?)
                return Unit
            }
            4 -> {
                // Kind 4 handles ad display states. Success marks the activity as having shown an
                // ad, notifies the rating chain, and reports adInfo when it is present. Close and
                // every failure state close the activity.
                val adShowState = p1 as AdShowState
                LogUtil.info("NewAdActivity", "state = $adShowState")
                when (adShowState) {
                    is ShowSuccessState -> {
                        val newAdActivity = target as NewAdActivity
                        newAdActivity.adShown = true
                        RatingPopupChain.markAdShown()
                        adShowState.adInfo?.let { aTAdInfo ->
                            AdLauncher.onAdShown(
                                aTAdInfo
                            )
                        }
                    }
                    is ShowCloseState -> (target as NewAdActivity).closeAd()
                    ShowAdState.LOAD_FAILED -> (target as NewAdActivity).closeAd()
                    ShowAdState.SHOW_FAILED -> (target as NewAdActivity).closeAd()
                    ShowAdState.NOT_LOADED -> (target as NewAdActivity).closeAd()
                    ShowAdState.TIMED_OUT -> (target as NewAdActivity).closeAd()
                }
            }
            5 -> {
                val addInfoCameraFragment = target as AddInfoCameraFragment
                // Kind 5 stores maskHelper results in the previous back-stack entry under
                // "resultKey" so that destination can read them after the pop. When there is no
                // previous entry, the results are dropped but the pop still happens.
                val previousEntry = NavHostUtils.findNavController(addInfoCameraFragment).previousBackStackEntry
                if (previousEntry != null) {
                    val savedStateHandle = previousEntry.savedStateHandle
                    if (savedStateHandle != null) {
                        savedStateHandle.set("resultKey", addInfoCameraFragment.maskHelper?.results)
                    }
                }
                NavHostUtils.findNavController(addInfoCameraFragment).popBackStack()
            }
            6 -> {
                invoke((p1 as Boolean))
                return Unit
            }
            7 -> {
                onBooleanChanged(p1 as Boolean?)
                return Unit
            }
            8 -> {
                onUserChanged(p1 as User?)
                return Unit
            }
            9 -> {
                val viewStubBinding = p1 as ViewStubChatFeedNativeAdBinding
                val mainChatFragment = target as MainChatFragment
                // Kind 9 prepares the feed ad, then tries to render it into the inflated stub
                // views. The ad state becomes 1 only when showAd reports success.
                mainChatFragment.prepareFeedAd()
                val mainChatFeedNativeAdManager = MainChatFeedNativeAdManager.loader
                val nativeAdView = viewStubBinding.nativeAdView
                val root = viewStubBinding.nativeSelfRenderView.root
                if (mainChatFeedNativeAdManager.showAd(
                        nativeAdView, root,
                        NativeAdClickListener(mainChatFragment, 0), NativeDislikeListener(
                            mainChatFragment, 0
                        )
                    )
                ) {
                    mainChatFragment.updateFeedAdState(1)
                }
            }
            10 -> {
                val webSummaryImgData = p1 as WebSummaryImgData
                // Kind 10 skips blank local URLs. Otherwise it loads the summary image from the
                // local URL and picture path.
                if (!webSummaryImgData.imgLocalUrl.isBlank()) {
                    val webSummaryViewModel =
                        (target as WebSummaryFragment).viewModel
                    webSummaryViewModel.loadImageForSummary(
                        webSummaryImgData.imgLocalUrl,
                        webSummaryImgData.picFilePath
                    )
                }
            }
            11 -> {
                val viewStubBinding = p1 as ViewStubSingleQuestionRequirementBinding
                val singleQuestionChatFragment = target as SingleQuestionChatFragment
                // Kind 11: if the keyboard is already up, the input is moved up by the keyboard
                // height through a negative translation; otherwise the keyboard is requested.
                if (singleQuestionChatFragment.isKeyboardShown) {
                    singleQuestionChatFragment.translateInput(-singleQuestionChatFragment.keyboardHeight.toFloat())
                } else {
                    KeyboardUtils.showKeyboard(singleQuestionChatFragment.binding.photoChatSendInput.sendMessageInput)
                }
                viewStubBinding.root.visibility
                singleQuestionChatFragment.binding.photoChatSendInput.frameLlTop.visibility = View.VISIBLE
                singleQuestionChatFragment.binding.photoChatSendInput.sendMessageInput.setHint(singleQuestionChatFragment.getString(R.string.content))
                // The requirement stub, the top frame, the hint and the background color are all
                // set whichever keyboard path ran above.
                viewStubBinding.root.visibility = View.VISIBLE
                singleQuestionChatFragment.binding.photoChatSendInput.root.setBackgroundColor(
                    ContextCompat.getColor(
                        singleQuestionChatFragment.requireContext(), R.color.S_CT_4
                    )
                )
            }
            12 -> {
                invoke((p1 as Boolean))
                return Unit
            }
            13 -> {
                invoke(p1 as String)
                return Unit
            }
            14 -> {
                invoke((p1 as Boolean))
                return Unit
            }
            15 -> {
                onBooleanChanged(p1 as Boolean?)
                return Unit
            }
            16 -> {
                // Kind 16: only -1 continues OCR. Any other value, including null, since null ==
                // -1 is false, shows a login-required toast and schedules a retry 1000 ms later.
                val num = p1 as Int?
                if (num == -1) {
                    (target as OcrFragment).continueOcr()
                } else {
                    val ocrFragment = target as OcrFragment
                    ocrFragment.getString(R.string.settingPage_loginReuired).let {
                        CommonUtils.showToast(it)
                    }
                    MainThreadUtil.handler.postDelayed(OcrRetryRunnable(ocrFragment, 1), 1000L)
                }
            }
            17 -> {
                onUserChanged(p1 as User?)
                return Unit
            }
            18 -> {
                val it = p1 as Long
                // Kind 18: a positive timestamp is reset to 0 so that one payment is handled once.
                // Subscriptions refresh only while the user is not yet VIP. A null value fails the
                // Long cast.
                if (it > 0L) {
                    Preferences.paySuccessTime.set(0L)
                    if (!VipUtils.isVip()) {
                        (target as SubscribeFragment).subscribeViewModel.refresh()
                    }
                }
            }
            19 -> {
                val uri = p1 as Uri
                val summaryToolsViewModel = target as SummaryToolsViewModel
                // Kind 19 copies the picked PDF from the given Uri in the view model's scope on
                // the IO dispatcher.
                CoroutineLauncher.launch(
                    CoroutineLauncher.scopeOf(summaryToolsViewModel), AppDispatchers.io, 0,
                    PdfCopyTask(uri, summaryToolsViewModel, null), 2
                )
            }
            20 -> {
                onBooleanChanged(p1 as Boolean?)
                return Unit
            }
            21 -> {
                invoke((p1 as Boolean))
                return Unit
            }
            22 -> {
                invoke((p1 as Boolean))
                return Unit
            }
            23 -> {
                (p1 as LottieComposition?)?.let { composition ->
                    val guideView = target as CaptureBottomSheetGuideView
                    // Kind 23: a repeat count of 0 plays the animation once. Existing listeners
                    // are removed before one is added, so repeated loads do not stack listeners. A
                    // null composition is ignored.
                    guideView.lottieView.repeatCount = 0
                    guideView.lottieView.setComposition(composition)
                    guideView.lottieView.setImageAssetsFolder("anim/capture_bottom_sheet_guide/images")
                    guideView.lottieView.removeAllAnimatorListeners()
                    guideView.lottieView.addAnimatorListener(SwitchedAnimatorListener(guideView, 5))
                }
            }
            // Kind 24 acts as a predicate: a message matches when its localId equals the feedback
            // view's localId.
            24 -> return (p1 as Message).localId == (target as DislikeFeedbackView).localId
            25 -> {
                invoke((p1 as Boolean))
                return Unit
            }
            26 -> {
                invoke(p1 as Throwable?)
                return Unit
            }
            27 -> {
                describeSerial(p1 as Builder)
                return Unit
            }
            28 -> {
                describeSerial(p1 as Builder)
                return Unit
            }
            else -> {
                // The fallback formats one element of a descriptor by index. With names ["a","b"]
                // and index 1 whose descriptor is named "kotlin.String", it returns "b:
                // kotlin.String". An index out of range throws.
                val intValue = (p1 as Number).toInt()
                val typeDescriptor = target as TypeDescriptor
                return typeDescriptor.elementNames[intValue] + ": " + typeDescriptor.elementDescriptors[intValue].serialName
            }
        }
        return Unit
    }
}
