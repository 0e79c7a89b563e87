/*
 * Builds and shows the debug list's dialogs, or runs a related action, chosen by an integer kind.
 * For kinds 0 to 3 the constructor slots hold a View, a DebugActionHandler and an item. For any
 * other kind they hold an Activity, a Bitmap and a result callback. Kind 0 is the ad platform
 * picker, 1 the text input dialog, 2 a switch flip with no dialog, and 3 the realtime nlog dialog.
 */
package app.debug

import android.app.Activity
import android.graphics.Bitmap
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import app.launch.AppPreferences
import app.dialogs.DialogButtonBinding
import com.quadalio.aihomework.views.dialog.QuestionAiBaseDialog.ButtonType
import app.util.ViewUtils
import com.quadalio.aihomework.databinding.DialogDebugAdPlatformBinding
import com.quadalio.aihomework.databinding.DialogDebugRealtimeNlogBinding
import com.quadalio.aihomework.utils.AppCommonUtils
import com.quadalio.aihomework.views.dialog.QuestionAiBaseDialog

class DialogShowLambda(
    private val callback: KeyEvent.Callback,
    private val handler: Any?,
    private val item: Any?,
    private val type: Int,
) : Function0<Unit> {
    /**
     * Argument order alone selects the kind: view, item, handler gives kind 1, used by input
     * items.
     */
    constructor(view: View, debugItem: DebugItemBase, debugActionHandler: DebugActionHandler) : this(view, debugActionHandler, debugItem, 1)

    /**
     * Item, handler, view gives kind 2, used by switch items; swapping the order changes the
     * behaviour.
     */
    constructor(debugItem: DebugItemBase, debugActionHandler: DebugActionHandler, view: View) : this(view, debugActionHandler, debugItem, 2)

    override fun invoke() {
        showDialog()
    }

    private fun showDialog() {
        when (type) {
            0 -> {
                val view = callback as View
                val debugActionHandler = handler as DebugActionHandler
                val adDebugItem = item as AdPlatformDebugItem
                val dialog = QuestionAiBaseDialog(ViewUtils.getActivity(view))
                dialog.setTitle(AdPlatformDebugItem.TITLE.resolveText(view.resources))
                val adsDebugBinding = DialogDebugAdPlatformBinding.inflate(LayoutInflater.from(view.context))
                adsDebugBinding.data = AdPlatformDebugItem
                // Pre-checks the radio button matching the stored code, using the same codes
                // AdPlatformCheckListener writes; an unknown code leaves none checked.
                when (AppPreferences.adsDebugPlatform) {
                    2 -> adsDebugBinding.Admob.isChecked = true
                    5 -> adsDebugBinding.AppLovin.isChecked = true
                    13 -> adsDebugBinding.Vungle.isChecked = true
                    3 -> adsDebugBinding.Inmobi.isChecked = true
                    50 -> adsDebugBinding.Pangle.isChecked = true
                }
                // The listener is attached after the pre-check, so setting the initial state
                // neither writes the preference nor turns debug mode on.
                adsDebugBinding.radiogroup.setOnCheckedChangeListener(AdPlatformCheckListener())
                dialog.setCustomView(adsDebugBinding.root)
                dialog.setButton(ButtonType.POSITIVE, DialogButtonLambda(debugActionHandler, view, adDebugItem, 1))
                dialog.show()
            }
            1 -> {
                val view = callback as View
                val debugItem = item as DebugItemBase
                val debugActionHandler = handler as DebugActionHandler
                val dialog = QuestionAiBaseDialog(ViewUtils.getActivity(view))
                // The item's description becomes the title and its createView supplies the body,
                // so each input item controls its own layout and binding.
                dialog.setTitle(debugItem.description.resolveText(view.resources))
                dialog.setCustomView(debugItem.createView(view.context))
                // The positive button is set up from the item, handler and view.
                dialog.setButton(ButtonType.POSITIVE) { button ->
                    (button as DialogButtonBinding).setText(android.R.string.ok)
                    button.onClickListener = {
                        // MarkDialogLambda's kind 0: a non-null input is stored as the value and the
                        // URL opened; a null one keeps the dialog open.
                        val url = debugItem.inputValue
                        button.primary = url == null
                        if (url != null) {
                            debugItem.value = url
                            debugActionHandler.handleOpenUrl(view, debugItem)
                        }
                    }
                }
                dialog.setButton(ButtonType.NEGATIVE, CancelButtonLambda.NEGATIVE)
                dialog.show()
            }
            2 -> {
                // Handle switch toggle
                (item as DebugItemBase).apply {
                    // For example, a switch whose value is true becomes false, observers get
                    // property 2, and then the handler is told through handleOpenUrl.
                    value = !(value as Boolean)
                    notifyPropertyChanged(2)
                }
                (handler as DebugActionHandler).handleOpenUrl(callback as View, item)
            }
            3 -> {
                val view = callback as View
                val rtItem = item as RealTimeNlogItem
                val debugActionHandler = handler as DebugActionHandler
                val dialog = QuestionAiBaseDialog(ViewUtils.getActivity(view))
                dialog.setTitle(RealTimeNlogItem.TITLE.resolveText(view.resources))
                val rtBinding = DialogDebugRealtimeNlogBinding.inflate(LayoutInflater.from(view.context))
                rtBinding.data = RealTimeNlogItem
                dialog.setCustomView(rtBinding.root)
                // The positive action is DebugNlogDialogAction kind 1, built from the same
                // handler, view and item. The negative button reuses the shared
                // CancelButtonLambda.POSITIVE.
                dialog.setButton(ButtonType.POSITIVE, DebugNlogDialogAction(debugActionHandler, view, rtItem, 1))
                dialog.setButton(ButtonType.NEGATIVE, CancelButtonLambda.POSITIVE)
                dialog.show()
            }
            else -> {
                // Any kind above 3 reads the slots as Activity, Bitmap and callback and saves the
                // bitmap to the media store. A wrong type in any slot throws ClassCastException.
                AppCommonUtils.saveBitmapToMediaStore(callback as Activity, handler as Bitmap, item as Function1<Any?, Unit>)
            }
        }
    }
}
