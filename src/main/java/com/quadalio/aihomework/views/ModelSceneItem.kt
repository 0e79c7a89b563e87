package com.quadalio.aihomework.views

import com.quadalio.aihomework.data.network.model.ModelScene
import com.quadalio.aihomework.databinding.RvItem

/** A model of the chooser's list, as its tap hands it to the chat's click listener. */
class ModelSceneItem(val modelScene: ModelScene) : RvItem {
    // the popup draws its rows itself (ModelSelectPopup)
    override val layoutRes: Int get() = 0
}
