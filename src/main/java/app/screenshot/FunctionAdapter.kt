/*
 * Dispatches one of many unrelated callbacks by kind, with target and payload cast to whatever
 * that kind needs. The Any? entry point builds navigation options, tracks touches on the camera
 * tab view and opens the writing requirement bar itself, and it hands the remaining kinds to typed
 * overloads. The String overload starts a coroutine, either in the app-wide scope or in the
 * writing view model's scope on the IO dispatcher. The Boolean overload acts on a yes or no
 * result: it toggles camera summary mode, selects a scene, searches or leaves crop mode, or saves
 * a selected grade.
 */
package app.screenshot

import app.analytics.AnalyticsTracker
import android.graphics.RectF
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.NavDestination.Companion.hierarchy
import androidx.navigation.NavGraph
import androidx.navigation.NavGraph.Companion.findStartDestination
import androidx.navigation.NavOptionsBuilder
import app.core.ServiceLocator
import app.chat.LogUtil2
import cameraactions.CameraDialogAction
import com.quadalio.aihomework.core.hybrid.ChangeLanguageAction
import com.quadalio.aihomework.databinding.FragmentIndependentChatBinding
import com.quadalio.aihomework.databinding.ViewMainCameraTopLayoutBinding
import com.quadalio.aihomework.databinding.ViewStubWritingRequirementBinding
import com.quadalio.aihomework.ui.camera.BaseCameraFragment
import app.camera5.MainCameraFragment
import com.quadalio.aihomework.ui.chat.independent.WritingChatFragment
import com.quadalio.aihomework.ui.ixmerio.WholePageNewSearchFragment
import com.quadalio.aihomework.utils.KeyboardUtils
import com.quadalio.aihomework.utils.RequestRetryUtils
import com.quadalio.aihomework.views.ModelSceneItem
import com.quadalio.aihomework.views.TabCenterSelectView
import com.dradenor.nlog.statistics.Statistics
import grade.GradeSyncManager
import grade.GradeUploadTask
import app.dialogs.SelectGradeUtils
import language.ChangeLanguageCoroutine
import app.launch.AppPreferences
import results.ResultCallback
import searchactions.CropSearchAction
import toast.ToastUtil
import chat.SceneItemClickListener
import chat.SendWritingRequirement
import chat.WritingTemplate
import kotlin.jvm.internal.Lambda
import kotlin.math.abs
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Target and payload mean different things for each kind. If an instance gets objects that do not
 * match its kind, it fails with ClassCastException at the first cast when invoked.
 */
class FunctionAdapter(
    @JvmField val kind: Int,
    @JvmField val target: Any?,
    @JvmField val payload: Any?,
) : Lambda<Any?>(1), Function1<Any?, Any?> {

    /**
     * Kind 4 starts the language change in the app-wide scope. Every other kind treats target as
     * the writing fragment and sends payload as a requirement on the IO dispatcher. Because that
     * work runs in the view model's scope, it is cancelled when the view model is cleared.
     */
    fun invoke(s: String) {
        when (kind) {
            4 -> ServiceLocator.appScope().launch(
                block = ChangeLanguageCoroutine(target as ChangeLanguageAction, payload as String, null)
            )
            else -> {
                val fragment = target as WritingChatFragment
                fragment.viewModel.viewModelScope.launch(Dispatchers.IO) {
                    SendWritingRequirement(fragment, payload as String).invoke()
                }
            }
        }
    }

    /**
     * The error is ignored and the payload is delivered as is.
     */
    fun invoke(e: Throwable?) {
        when (kind) {
            else -> (target as ResultCallback).deliver(payload)
        }
    }

    fun invoke(z: Boolean) {
        when (kind) {
            // True switches straight to the summary search mode. False first asks through the
            // summarization tips dialog when the reading task already holds images, and otherwise
            // switches at once. The status field and the logged event are updated in every branch,
            // even while the dialog is still open.
            6 -> {
                val fragment = target as MainCameraFragment
                if (z) {
                    MainCameraFragment.switchSearchMode(fragment, -2008)
                } else {
                    val helper = fragment.readingTaskManager
                    if (helper != null && helper.imageList.size > 0) {
                        fragment.checkSummarizationTipsDialog(
                            "",
                            CameraDialogAction(payload as ViewMainCameraTopLayoutBinding, 4),
                            CameraDialogAction(fragment, 5)
                        )
                    } else {
                        MainCameraFragment.switchSearchMode(fragment, 203)
                    }
                }
                fragment.summaryModeStatus = if (z) 1 else 0
                Statistics.onNlogStatEvent("GUC_097", "status", if (z) "1" else "0")
            }
            // False does nothing for kind 7.
            7 -> if (z) (target as SceneItemClickListener).selectScene(payload as ModelSceneItem)
            10 -> {
                if (z) {
                    val fragment = target as WholePageNewSearchFragment
                    val rect = payload as RectF
                    // On a deferred request crop mode is exited, and the area is searched once the
                    // limit lets it go on.
                    if (RequestRetryUtils.executeWithRetry(1, CropSearchAction(5, fragment, rect))) {
                        WholePageNewSearchFragment.exitCropMode(fragment)
                        return
                    }
                    WholePageNewSearchFragment.searchInArea(fragment, rect)
                } else {
                    // False leaves crop mode without searching and records an event.
                    WholePageNewSearchFragment.exitCropMode(target as WholePageNewSearchFragment)
                    Statistics.onNlogStatEvent("H8B_009")
                }
            }
            else -> {
                // Kind 11 and every unlisted kind handle the grade choice, and the flag is logged
                // before either branch.
                LogUtil2.logFlag("showSelectGradeDialog# setGrade: ", z, "SelectGradeUtils")
                // On true, the selected grade is stored and passed to the sync manager, and a
                // toast is shown. The target callback then runs before the upload task is
                // launched. On false, a different toast is shown and the payload callback runs
                // instead. A null callback is skipped.
                if (z) {
                    val preferences = AppPreferences.instance
                    val grade = SelectGradeUtils.selectedGrade
                    // The preference is written before it is read again, so the sync manager and
                    // the upload see the new grade.
                    preferences.gradeSelectedIdRecord2 = grade
                    GradeSyncManager.instance.onGradeChanged(preferences.gradeSelectedIdRecord2)
                    ToastUtil.showToast(2131952312, 17, 0L)
                    (target as Function0<*>?)?.invoke()
                    ServiceLocator.appScope().launch(block = GradeUploadTask(2, null))
                } else {
                    ToastUtil.showToast(2131952313, 17, 0L)
                    (payload as Function0<*>?)?.invoke()
                }
            }
        }
    }

    /**
     * Kind 12 routes to the Throwable overload, 4 and 8 to the String overload, and 6, 7, 10
     * and 11 to the Boolean overload. Kind 5 returns a Boolean. Every other kind returns Unit.
     */
    override fun invoke(p: Any?): Any? {
        when (kind) {
            // All four animations are reset to -1 before the shared anim options run. The pop
            // animations are reset again after that call, so any pop values it sets are
            // overwritten and only enter and exit can keep values from it.
            0 -> {
                val builder = p as NavOptionsBuilder
                builder.anim {
                    enter = -1
                    exit = -1
                    NavLambdas.animOptions.invoke(this)
                    popEnter = -1
                    popExit = -1
                }
                val destination = target as NavDestination
                // Only a graph destination can get popUpTo, and a plain destination gets the
                // animations alone.
                if (destination is NavGraph) {
                    val sequence = destination.hierarchy
                    val controller = payload as NavController
                    // The walk covers the graph and each of its parents and stops at the first one
                    // equal to the current destination's parent. With no current destination that
                    // parent is null and no element matches, so popUpTo is added.
                    val iterator = sequence.iterator()
                    var found = false
                    while (iterator.hasNext()) {
                        if (iterator.next() == controller.currentDestination?.parent) {
                            found = true
                            break
                        }
                    }
                    // Pop up to the start destination only when the current parent is outside this graph's hierarchy
                    if (!found) {
                        // findStartDestination descends through nested start graphs to the leaf
                        // start destination of the controller's root graph.
                        val startId = controller.graph.findStartDestination().id
                        builder.popUpTo(startId) { NavLambdas.popUpToOptions.invoke(this) }
                    }
                }
            }
            4 -> invoke(p as String)
            // The returned Boolean tells the touch listener whether the event is consumed. When
            // logicState is 3, nothing is tracked and true is returned, so every event is
            // consumed.
            5 -> {
                var shouldConsume = true
                val me = p as MotionEvent
                val fragment = target as BaseCameraFragment
                if (fragment.logicState != 3) {
                    if (me.action == MotionEvent.ACTION_DOWN) {
                        // DOWN records the point that later MOVE distances are measured from.
                        val view = payload as TabCenterSelectView
                        view.lastX = me.x
                        view.lastY = me.y
                    } else if (me.action == MotionEvent.ACTION_MOVE) {
                        // While hasMoveChangedMode is true, moves neither set a direction nor
                        // shift the reference point.
                        if (!fragment.hasMoveChangedMode) {
                            val view = payload as TabCenterSelectView
                            val dx = me.x - view.lastX
                            val touchSlop = ViewConfiguration.get(fragment.requireActivity()).scaledTouchSlop
                            // dx is measured from DOWN, or from the move that last set a
                            // direction, so a slow drag adds up until it passes the slop.
                            // Example: with slop 24, a drag of dx 30 gives -1 and a further -10
                            // changes nothing.
                            if (abs(dx) > touchSlop) {
                                if (dx > 0f) {
                                    LogUtil2.e("BaseCameraFragment", "========往右滑动")
                                    fragment.touchMoveDirection = -1
                                } else {
                                    LogUtil2.e("BaseCameraFragment", "========往左滑动")
                                    fragment.touchMoveDirection = 1
                                }
                                view.lastX = me.x
                                view.lastY = me.y
                            }
                        }
                    } else if (me.action == MotionEvent.ACTION_UP) {
                        LogUtil2.e("BaseCameraFragment", "========ACTION_UP")
                    }
                    // This check runs for every action, DOWN and MOVE included. The event is
                    // consumed only in a summarize mode with captured images, and otherwise it is
                    // passed on. In that case, unless a move already changed the mode, the tips
                    // dialog is requested. Its callback maps the recorded direction: a left drag
                    // sets 1 and resumes with onTouchMove(1), while a right drag, or no recorded
                    // direction, gives 2.
                    if (fragment.summarizeModes.contains(fragment.currentSearchType)) {
                        val hasResult = fragment.readingTaskManager
                        if (hasResult != null && hasResult.imageList.size > 0) {
                            LogUtil2.e(
                                "BaseCameraFragment",
                                "======hasMoveChangedMode:${fragment.hasMoveChangedMode}= currentSearchType :${fragment.currentSearchType}=== binding.cameraTypeContainer.callback checkSummarizationTipsDialog"
                            )
                            if (!fragment.hasMoveChangedMode) {
                                fragment.checkSummarizationTipsDialog("1", null) {
                                    // the swipe goes on to the next mode, once the pages may go
                                    fragment.onTouchMove(if (fragment.touchMoveDirection > 0) 1 else 2)
                                }
                            }
                        } else {
                            shouldConsume = false
                        }
                    } else {
                        shouldConsume = false
                    }
                }
                return shouldConsume
            }
            6 -> invoke(p as Boolean)
            7 -> invoke(p as Boolean)
            8 -> invoke(p as String)
            // Opens the writing requirement bar for a chosen template. The input is lifted by the
            // keyboard height when the keyboard is shown, and otherwise the keyboard is opened.
            // The list then scrolls to the template, and the input takes the template's hint and a
            // background color.
            9 -> {
                val binding = p as ViewStubWritingRequirementBinding
                val fragment = target as WritingChatFragment
                if (fragment.isKeyboardShown) {
                    fragment.translateInputBy(-fragment.keyboardHeight.toFloat())
                } else {
                    KeyboardUtils.showSoftInput((fragment.binding as FragmentIndependentChatBinding).photoChatSendInput.sendMessageInput)
                }
                val root = binding.root
                if (root.visibility == View.GONE) {
                    // This runs before the bar is made visible below, so opening an already
                    // visible bar logs nothing.
                    AnalyticsTracker.logNlogEvent("IRJ_002")
                }
                val list = fragment.viewModel.sceneItems
                val template = payload as WritingTemplate
                // This is -1 when the template is not in the bar's list of templates.
                val index = list.indexOf(template)
                binding.rvTypeList.scrollToPosition(index)
                binding.root.visibility = View.VISIBLE
                val hint = template.getHint()
                val text = hint.resolveText(fragment.resources)
                (fragment.binding as FragmentIndependentChatBinding).photoChatSendInput.sendMessageInput.hint = text
                (fragment.binding as FragmentIndependentChatBinding).photoChatSendInput.sendMessageInput.hint = text
                (fragment.binding as FragmentIndependentChatBinding).photoChatSendInput.root
                    .setBackgroundColor(fragment.resources.getColor(2131101348))
            }
            10 -> invoke(p as Boolean)
            11 -> invoke(p as Boolean)
            12 -> invoke(p as Throwable?)
        }
        return Unit
    }
}
