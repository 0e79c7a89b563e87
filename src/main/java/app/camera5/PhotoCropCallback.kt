/*
 * Handles two callbacks from the crop screen, chosen by actionKind, with an untyped argument. Kind
 * 0 casts the argument to a String type id and selects it on the view model's typeSelector. Any
 * other kind casts it to a Boolean; on true it opens a bottom sheet with the essay type selection
 * view. That sheet's dismissal is wired to a new kind-0 instance. The static DialogHolder.dialog
 * is shared state: it holds the sheet now on screen.
 */
package app.camera5

import androidx.core.content.ContextCompat
import bd.BottomSheetBuilderFactory
import app.core.ServiceLocator
import app.dialogs.DialogDismissListener
import app.analytics2.DialogHolder
import com.quadalio.aihomework.ui.camera.PhotoCropFragment
import com.quadalio.aihomework.views.dialog.EssayTypeSelectDialogView

class PhotoCropCallback(
    val fragment: PhotoCropFragment, val actionKind: Int
) : Function1<Any?, Unit> {

    override fun invoke(arg: Any?) {
        when (actionKind) {
            0 -> {
                // Applies the essay type picked in the dialog
                val typeId = arg as String
                val vm = fragment.viewModel
                vm.typeSelector.select(typeId)
            }
            else -> {
                // Opens the essay type dialog when the flag turns true
                val show = arg as Boolean
                if (!show) return
                val ctx = fragment.activity ?: return
                val onClose = PhotoCropCallback(fragment, 0)
                // Any earlier dialog in DialogHolder is dismissed and cleared first, so a repeated
                // true does not stack two sheets.
                DialogHolder.dialog?.dismiss()
                DialogHolder.dialog = null
                val builder = BottomSheetBuilderFactory().from(ctx)
                val content = EssayTypeSelectDialogView(ctx)
                content.background = ContextCompat.getDrawable(ServiceLocator.appContext, 2131231193)
                builder.setContentView(content)
                builder.applyHeight()
                builder.applyStyle()
                // show() may return null; DialogHolder then holds null and no dismiss listener is
                // attached.
                val dialog = builder.show()
                DialogHolder.dialog = dialog
                // The kind-0 callback built above goes to the dismiss listener, which links the
                // sheet's closing back to the type selection on the view model.
                dialog?.setOnDismissListener(DialogDismissListener(0, onClose))
            }
        }
    }
}
