package com.quadalio.aihomework.ui.camera

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/** The crop's state: the essay type its essay-type sheet picked (PhotoCropCallback), by its name. */
class PhotoCropViewModel : ViewModel() {
    val typeSelector = EssayTypeSelector()

    class EssayTypeSelector : MutableLiveData<String>() {
        fun select(type: String) {
            value = type
        }
    }
}
