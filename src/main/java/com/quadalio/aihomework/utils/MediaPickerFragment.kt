package com.quadalio.aihomework.utils

import android.os.Bundle
import androidx.fragment.app.Fragment

class MediaPickerFragment : Fragment() {

    private var pickSingleLauncher: androidx.activity.result.b_2? = null
    private var pickMultipleLauncher: androidx.activity.result.b_2? = null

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
                e.d_2(maxItems),
            ) {
                parentFragmentManager.beginTransaction().remove(this).commitAllowingStateLoss()
            }.also {
                it.launch(a.c_2.a())
            }
        } else {
            registerForActivityResult(
                e.h_2(),
                PickResultCallback(isSingleSelect, this),
            ).also {
                it.launch(a.c_2.a())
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
