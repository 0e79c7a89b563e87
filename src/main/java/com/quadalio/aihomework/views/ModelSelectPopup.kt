package com.quadalio.aihomework.views

import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView
import com.quadalio.aihomework.data.network.model.ModelScene

/**
 * The AI model chosen for the next answers, and the list a chat page shows to pick one: one row a
 * model, the current one marked, shown at the button the page reports.
 */
object ModelSelectPopup {
    private var selectedModel: ModelScene? = null
    private var shown: PopupWindow? = null

    fun getSelectedModel(): ModelScene? = selectedModel

    fun setSelectedModel(scene: ModelScene?) {
        selectedModel = scene
    }

    fun dismiss() {
        shown?.dismiss()
        shown = null
    }

    /** The model a chat starts with, until one is picked. */
    fun setDefaultScene(scene: ModelScene?) {
        selectedModel = scene
    }

    /** The models to offer, ordered by their icon order; [keepEmpty] keeps models without a name. */
    fun buildSceneList(models: List<ModelScene>, keepEmpty: Boolean): List<ModelScene> =
        models.filter { keepEmpty || !it.displayName.isNullOrBlank() }.sortedBy { it.iconSort ?: 0 }

    /** Shows [scenes] at [button] (screen coordinates) over [anchor]; [current] is the model in use, [onSelect] gets the one tapped. */
    fun show(anchor: View, button: Rect, scenes: List<ModelScene>, current: Int, onSelect: (ModelScene) -> Unit) {
        val list = LinearLayout(anchor.context).apply {
            orientation = LinearLayout.VERTICAL
            setBackgroundColor(Color.WHITE)
        }
        val popup = PopupWindow(list, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true)
        for (scene in scenes) {
            list.addView(TextView(anchor.context).apply {
                text = scene.displayName.orEmpty()
                isSelected = scene.enumFiled == current
                setPadding(32, 24, 32, 24)
                setOnClickListener {
                    popup.dismiss()
                    onSelect(scene)
                }
            })
        }
        popup.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        shown = popup
        popup.showAtLocation(anchor, Gravity.TOP or Gravity.START, button.left, button.bottom)
    }
}
