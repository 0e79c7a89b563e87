package app.ui.dialog

import android.content.res.Resources
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.R
import doraemon.strings.ColorResolver

/**
 * Supplies the dialog's default corner radius (kind 0) or its floating background color.
 */
class DialogThemeValue(
  val dialog: MaterialDialog,
  val kind: Int
) : () -> Any {

  /**
   * Only kind 0 returns the corner radius. Every other value, not just 1, resolves the floating
   * background color.
   */
  override fun invoke(): Any = when(kind) {
    0 -> {val resources: Resources = dialog.context.resources
      resources.getDimension(R.dimen.md_dialog_default_corner_radius)}
    else -> ColorResolver.resolveThemeColor(dialog, R.attr.colorBackgroundFloating, null, 5)
  }
}
