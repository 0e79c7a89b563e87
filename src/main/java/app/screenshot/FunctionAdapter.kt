package app.screenshot

import app.analytics.AnalyticsTracker
import android.graphics.RectF
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import androidx.work.GraphUtils
import app.core.ServiceLocator
import app.chat.LogUtil2
import cameraactions.CameraDialogAction
import app.camera5.CameraActionRunner
import com.anythink.core.common.f.CommonHelpers
import com.quadalio.aihomework.core.hybrid.ChangeLanguageAction
import com.quadalio.aihomework.databinding.FragmentIndependentChatBinding
import com.quadalio.aihomework.databinding.FragmentWholePageNewSearchBinding
import com.quadalio.aihomework.databinding.ViewMainCameraTopLayoutBinding
import com.quadalio.aihomework.databinding.ViewStubWritingRequirementBinding
import com.quadalio.aihomework.ui.camera.BaseCameraFragment
import com.quadalio.aihomework.ui.camera.MainCameraFragment
import com.quadalio.aihomework.ui.chat.independent.WritingChatFragment
import com.quadalio.aihomework.ui.ixmerio.WholePageNewSearchFragment
import com.quadalio.aihomework.utils.KeyboardUtils
import com.quadalio.aihomework.utils.RequestRetryUtils
import com.quadalio.aihomework.views.ModelSceneItem
import com.quadalio.aihomework.views.TabCenterSelectView
import com.dradenor.nlog.statistics.Statistics
import kotlinx.coroutines.Deferred
import futures.Completer
import grade.GradeSyncManager
import grade.GradeUploadTask
import app.dialogs.SelectGradeUtils
import heap.BooleanHolder
import heap.ByteHolder
import heap.CharHolder
import heap.DoubleHolder
import heap.FieldRecord
import heap.FloatHolder
import heap.GraphContext
import heap.HeapClass
import heap.HeapField
import heap.IntHolder
import heap.LongHolder
import heap.ReferenceHolder
import heap.ShortHolder
import heapvalues.HeapValue
import holders.ValueHolder
import hprof.FieldValuesReader
import hprof.SizeCalculator
import language.ChangeLanguageCoroutine
import lazyinit.LazyValue
import app.launch.AppPreferences
import results.ResultCallback
import searchactions.CropSearchAction
import sequences.SequenceFactory
import toast.ToastUtil
import chat.SceneItemClickListener
import chat.SendWritingRequirement
import chat.WritingTemplate
import java.util.concurrent.CancellationException
import kotlin.jvm.internal.Lambda
import kotlin.math.abs
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Each kind expects its own types for target and payload, which are cast without checks. A
 * mismatched pair throws ClassCastException only when the adapter is invoked.
 */
class FunctionAdapter(
    @JvmField val kind: Int,
    @JvmField val target: Any?,
    @JvmField val payload: Any?,
) : Lambda<Any?>(1), Function1<Any?, Any?> {

    fun invoke(s: String) {
        when (kind) {
            4 -> ServiceLocator.appScope().launch(
                block = ChangeLanguageCoroutine(target as ChangeLanguageAction, payload as String, null)
            )
            else -> {
                val fragment = target as WritingChatFragment
                fragment.viewModel.viewModelScope.launch(
                    Dispatchers.IO,
                    block = SendWritingRequirement(fragment, payload as String, null)
                )
            }
        }
    }

    /**
     * For any kind other than 1 the error is ignored and the payload is delivered as is.
     */
    fun invoke(e: Throwable?) {
        when (kind) {
            1 -> {
                if (e != null) {
                    // CancellationException is tested first because it is also a Throwable.
                    // Without this test a cancelled Deferred would fail the future instead of
                    // cancelling it.
                    if (e is CancellationException) {
                        val completer = target as Completer
                        // The flag is set even when the future is already gone or already
                        // completed.
                        completer.attemptedSetting = true
                        val future = completer.future
                        // The completer's references are cleared only when the delegate accepted
                        // the cancel. An already finished future keeps them.
                        if (future != null && future.delegate.cancel(true)) {
                            completer.tag = null
                            completer.future = null
                            completer.cancellationFuture = null
                        }
                    } else {
                        val completer = target as Completer
                        completer.attemptedSetting = true
                        val future = completer.future
                        if (future != null && future.delegate.setException(e)) {
                            completer.tag = null
                            completer.future = null
                            completer.cancellationFuture = null
                        }
                    }
                } else {
                    val completer = target as Completer
                    // A null error means normal completion, so the result is read from the
                    // Deferred.
                    val result = (payload as Deferred).getCompleted()
                    completer.attemptedSetting = true
                    val future = completer.future
                    if (future != null && future.delegate.set(result)) {
                        completer.tag = null
                        completer.future = null
                        completer.cancellationFuture = null
                    }
                }
            }
            else -> (target as ResultCallback).deliver(payload)
        }
    }

    fun invoke(z: Boolean) {
        when (kind) {
            6 -> {
                val fragment = target as MainCameraFragment
                if (z) {
                    MainCameraFragment.switchSearchMode(fragment, -2008)
                } else {
                    // With mask items present, the user is asked through the summarization dialog
                    // before the mode changes. Otherwise the mode switches directly.
                    val helper = fragment.cameraMaskHelper
                    if (helper != null && helper.items.size > 0) {
                        fragment.checkSummarizationTipsDialog(
                            "",
                            CameraDialogAction(payload as ViewMainCameraTopLayoutBinding, 4),
                            CameraDialogAction(fragment, 5)
                        )
                    } else {
                        MainCameraFragment.switchSearchMode(fragment, 203)
                    }
                }
                val properties = MainCameraFragment.delegatedProperties
                val statusPreference = fragment.statusPreference
                // The status is stored in every branch, including when the dialog was shown
                // instead of switching modes.
                statusPreference.setValue(fragment, properties[0], if (z) 1 else 0)
                (statusPreference.getValue(fragment, properties[0]) as Number).toInt()
                Statistics.onNlogStatEvent("GUC_097", "status", if (z) "1" else "0")
            }
            // A false selection is ignored.
            7 -> if (z) (target as SceneItemClickListener).onItemSelected(payload as ModelSceneItem)
            10 -> {
                if (z) {
                    val fragment = target as WholePageNewSearchFragment
                    val rect = payload as RectF
                    // On a deferred request crop mode is exited and the method returns, so the
                    // crop confirm reset below is skipped.
                    if (RequestRetryUtils.shouldDefer(1, CropSearchAction(5, fragment, rect))) {
                        WholePageNewSearchFragment.exitCropMode(fragment)
                        return
                    }
                    WholePageNewSearchFragment.searchInArea(fragment, rect)
                } else {
                    // A false result leaves crop mode without searching.
                    WholePageNewSearchFragment.exitCropMode(target as WholePageNewSearchFragment)
                    Statistics.onNlogStatEvent("H8B_009")
                }
                ((target as WholePageNewSearchFragment).binding as FragmentWholePageNewSearchBinding)
                    .flPicSearchSuccess.searchCropConfirm.reset()
            }
            else -> {
                // This is the grade dialog result. Target runs on confirm and payload on cancel,
                // and either may be null.
                CommonHelpers.logFlag("showSelectGradeDialog# setGrade: ", z, "SelectGradeUtils")
                if (z) {
                    val preferences = AppPreferences.instance
                    val grade = SelectGradeUtils.selectedGrade
                    val property = AppPreferences.delegatedProperties[49]
                    // The preference is written before gradeInfo is read, so the sync manager and
                    // the upload see the new grade.
                    AppPreferences.gradePreference.setValue(preferences, property, grade)
                    GradeSyncManager.instance.onGradeChanged(preferences.gradeInfo())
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
     * Kinds 1 and 12 route to the Throwable overload, 4 and 8 to the String overload, and 6, 7, 10
     * and 11 to the Boolean overload. Kind 5 returns a Boolean, kind 13 a number, and unlisted
     * kinds a HeapField. Every other kind returns Unit.
     */
    override fun invoke(p: Any?): Any? {
        when (kind) {
            0 -> {
                val builder = p as NavOptionsBuilder
                val anim = AnimBuilder()
                // -1 marks an animation as unset before animOptions fills it. Pop animations are
                // always reset to -1.
                anim.enter = -1
                anim.exit = -1
                NavLambdas.animOptions.invoke(anim)
                val spec = builder.spec
                spec.enterAnim = anim.enter
                spec.exitAnim = anim.exit
                spec.popEnterAnim = -1
                spec.popExitAnim = -1
                val destination = target as NavDestination
                if (destination is NavGraph) {
                    // Walks from this graph up through its parents looking for the current
                    // destination's parent.
                    val sequence = SequenceFactory.generate(NavLambdas.parentOf, destination)
                    val controller = payload as NavController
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
                        // Pops up to the start of the controller's root graph. Inclusiveness comes
                        // from popUpToOptions.
                        val startId = GraphUtils.findStartDestination(controller.graph).id
                        builder.popUpToId = startId
                        val popUpTo = PopUpToBuilder()
                        NavLambdas.popUpToOptions.invoke(popUpTo)
                        builder.inclusive = popUpTo.inclusive
                    }
                }
            }
            1 -> invoke(p as Throwable?)
            4 -> invoke(p as String)
            5 -> {
                // Starts true, so in camera mode 3 every event is consumed untouched. In other
                // modes the event is kept only for a summarization search type whose mask helper
                // has items.
                var shouldConsume = true
                val me = p as MotionEvent
                val fragment = target as BaseCameraFragment
                if (fragment.cameraMode != 3) {
                    if (me.action == MotionEvent.ACTION_DOWN) {
                        val view = payload as TabCenterSelectView
                        view.setLastX(me.x)
                        view.setLastY(me.y)
                    } else if (me.action == MotionEvent.ACTION_MOVE) {
                        // Once a move has changed the mode, later moves no longer update the
                        // direction or the last position.
                        if (!fragment.hasMoveChangedMode) {
                            val view = payload as TabCenterSelectView
                            val dx = me.x - view.lastX
                            val touchSlop = ViewConfiguration.get(fragment.requireActivity()).scaledTouchSlop
                            // dx is measured from the previous MOVE, not from DOWN, because the
                            // last position is updated on every move below. A slow drag whose
                            // steps each stay within the slop never sets a direction. Example:
                            // with slop 24, a step of dx 30 gives -1 and a step of -10 changes
                            // nothing.
                            if (abs(dx) > touchSlop) {
                                if (dx > 0f) {
                                    LogUtil2.e("BaseCameraFragment", "========往右滑动")
                                    fragment.swipeDirection = -1
                                } else {
                                    LogUtil2.e("BaseCameraFragment", "========往左滑动")
                                    fragment.swipeDirection = 1
                                }
                            }
                            view.setLastX(me.x)
                            view.setLastY(me.y)
                        }
                    } else if (me.action == MotionEvent.ACTION_UP) {
                        LogUtil2.e("BaseCameraFragment", "========ACTION_UP")
                    }
                    // This runs for every action, including DOWN and UP, not only for moves.
                    if (fragment.summarizationSearchTypes.contains(fragment.currentSearchType)) {
                        val hasResult = fragment.cameraMaskHelper
                        if (hasResult != null && hasResult.items.size > 0) {
                            LogUtil2.e(
                                "BaseCameraFragment",
                                "======hasMoveChangedMode:${fragment.hasMoveChangedMode}= currentSearchType :${fragment.currentSearchType}=== binding.cameraTypeContainer.callback checkSummarizationTipsDialog"
                            )
                            if (!fragment.hasMoveChangedMode) {
                                fragment.checkSummarizationTipsDialog("1", null, CameraActionRunner(fragment, 3))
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
            9 -> {
                val binding = p as ViewStubWritingRequirementBinding
                val fragment = target as WritingChatFragment
                // An open keyboard shifts the input up by its height. Otherwise the input gets
                // focus.
                if (fragment.isKeyboardShown) {
                    fragment.translateInputBy(-fragment.keyboardHeight.toFloat())
                } else {
                    KeyboardUtils.showSoftInput((fragment.binding as FragmentIndependentChatBinding).photoChatSendInput.sendMessageInput)
                }
                val root = binding.root
                // Checked before the panel is made visible, so the event fires only when the panel
                // goes from GONE to shown.
                if (root.visibility == View.GONE) {
                    AnalyticsTracker.logEvent("IRJ_002")
                }
                val list = fragment.viewModel.writingTypes
                val template = payload as WritingTemplate
                // This is -1 when the template is not in writingTypes.
                val index = list.indexOf(template)
                binding.rvTypeList.scrollToPosition(index)
                binding.root.visibility = View.VISIBLE
                val hint = template.hintText()
                val text = hint.resolve(fragment.resources)
                (fragment.binding as FragmentIndependentChatBinding).photoChatSendInput.sendMessageInput.hint = text
                (fragment.binding as FragmentIndependentChatBinding).photoChatSendInput.sendMessageInput.hint = text
                (fragment.binding as FragmentIndependentChatBinding).photoChatSendInput.root
                    .setBackgroundColor(fragment.resources.getColor(2131101348))
            }
            10 -> invoke(p as Boolean)
            11 -> invoke(p as Boolean)
            12 -> invoke(p as Throwable?)
            13 -> {
                // The map key must be a Long, since keys of another boxed type never match.
                // Example: sizeOf gives 40 and the map holds 3, so the result is 43. A missing key
                // adds 0.
                val longValue = (p as Number).toLong()
                val count = (target as Map<*, *>)[longValue] as Int?
                val extra = count ?: 0
                return (payload as SizeCalculator).sizeOf(longValue) + extra
            }
            else -> {
                // Reads one field value of the given class from the current record
                val record = p as FieldRecord
                val source = target as HeapFieldSource
                val graph = (source.graphContext as GraphContext).graph
                val heapClass = payload as HeapClass
                val fieldName = graph.stringIndex.lookup(record.nameStringId)
                val reader = (source.lazyReader as LazyValue<*>).value as FieldValuesReader
                val instanceRecord = reader.record
                val type = record.type
                val holder: ValueHolder = when (type) {
                    2 -> {
                        // The width of a reference comes from the dump's identifier size. Single
                        // bytes are read straight from the record.
                        val id: Long = when (reader.identifierByteSize) {
                            1 -> {
                                val position = reader.position
                                val value = instanceRecord.fieldValues[position]
                                reader.position = position + 1
                                value.toLong()
                            }
                            2 -> reader.readShort().toLong()
                            4 -> reader.readInt().toLong()
                            8 -> reader.readLong()
                            else -> throw IllegalArgumentException("ID Length must be 1, 2, 4, or 8")
                        }
                        ReferenceHolder(id)
                    }
                    FieldValuesReader.BOOLEAN_TYPE -> {
                        val position = reader.position
                        val value = instanceRecord.fieldValues[position]
                        reader.position = position + 1
                        // Any nonzero byte is true.
                        BooleanHolder(value != 0.toByte())
                    }
                    FieldValuesReader.CHAR_TYPE -> {
                        // A char is two big-endian UTF-16 bytes. Decoding does not move the
                        // reader, so the position is advanced by hand.
                        val text = String(instanceRecord.fieldValues, reader.position, 2, Charsets.UTF_16BE)
                        reader.position += 2
                        CharHolder(text[0])
                    }
                    // The float and the double are rebuilt from the raw bits of the int and long
                    // reads.
                    FieldValuesReader.FLOAT_TYPE -> FloatHolder(Float.fromBits(reader.readInt()))
                    FieldValuesReader.DOUBLE_TYPE -> DoubleHolder(Double.fromBits(reader.readLong()))
                    FieldValuesReader.BYTE_TYPE -> {
                        val position = reader.position
                        val value = instanceRecord.fieldValues[position]
                        reader.position = position + 1
                        ByteHolder(value)
                    }
                    FieldValuesReader.SHORT_TYPE -> ShortHolder(reader.readShort())
                    FieldValuesReader.INT_TYPE -> IntHolder(reader.readInt())
                    FieldValuesReader.LONG_TYPE -> LongHolder(reader.readLong())
                    else -> throw IllegalStateException("Unknown type $type")
                }
                // Each branch advances the reader by the field's width, so fields must be read in
                // record order.
                return HeapField(heapClass, fieldName, HeapValue((source.graphContext as GraphContext).graph, holder))
            }
        }
        return Unit
    }
}
