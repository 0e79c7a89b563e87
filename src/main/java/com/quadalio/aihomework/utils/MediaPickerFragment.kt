package com.quadalio.aihomework.utils

import android.os.Bundle
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment

class MediaPickerFragment : Fragment() {

    var pickSingleLauncher: ActivityResultCallback<Any?>? = null
    var pickMultipleLauncher: ActivityResultCallback<Any?>? = null

    companion object {
        const val DEFAULT_VALUE = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Missing arguments mean multi-select is off and maxItems is 0, so the single-pick path is
        // taken.
        val isSingleSelect = arguments?.getBoolean("isSingle") ?: false
        val maxItems = arguments?.getInt("maxItems") ?: DEFAULT_VALUE
        // More than one item uses the multiple-pick contract, and this fragment removes itself
        // once the result arrives. Otherwise PickResultCallback handles the result.
        if (maxItems > 1) {
            registerForActivityResult(
                ActivityResultContracts.PickMultipleVisualMedia(maxItems),
            ) {
                parentFragmentManager.beginTransaction().remove(this).commitAllowingStateLoss()
            }.also {
                it.launch(PickVisualMediaRequest())
            }
        } else {
            registerForActivityResult(
                ActivityResultContracts.PickVisualMedia(),
                PickResultCallback(isSingleSelect, this),
            ).also {
                it.launch(PickVisualMediaRequest())
            }
        }
    }

    override fun onDestroy() {
        // The launchers are never assigned here, so they are always null when cleared.
        pickSingleLauncher = null
        pickMultipleLauncher = null
        super.onDestroy()
    }
}
