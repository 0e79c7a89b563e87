/*
 * A fragment with no view of its own that opens the system photo picker for the current activity
 * and hands the result to a callback. pickImages adds a new instance with maxItems in its
 * arguments. onCreate registers and launches the picker at once: the multi-select contract for
 * more than one item, the single one otherwise. The multi path removes the fragment after its
 * result, and onDestroy drops the callbacks.
 */
package com.quadalio.aihomework.utils

import android.os.Bundle
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import app.launch.ActivityTracker

class MediaPickerFragment : Fragment() {

    var pickSingleLauncher: ActivityResultCallback<Any?>? = null
    var pickMultipleLauncher: ActivityResultCallback<Any?>? = null

    companion object {
        const val DEFAULT_VALUE = 0

        /** Lets the user pick up to [maxItems] pictures with the system's picker; [callback] gets the list of their addresses. */
        fun pickImages(maxItems: Int, callback: ActivityResultCallback<Any?>) {
            // When the top activity is not a FragmentActivity, no picker opens and the callback is
            // never called.
            val activity = ActivityTracker.getCurrentActivity() as? FragmentActivity ?: return
            val picker = MediaPickerFragment().apply {
                arguments = Bundle().apply { putInt("maxItems", maxItems) }
                pickSingleLauncher = callback
                pickMultipleLauncher = callback
            }
            // commitAllowingStateLoss lets the add go through even after the activity has saved
            // its state, but the add is then lost if that state is restored.
            activity.supportFragmentManager.beginTransaction().add(picker, "MediaPickerFragment").commitAllowingStateLoss()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val isSingleSelect = arguments?.getBoolean("isSingle") ?: false
        // Missing arguments give 0, so 0 and 1 both open the single-item picker. Only 2 or more
        // use PickMultipleVisualMedia, which rejects limits below 2.
        val maxItems = arguments?.getInt("maxItems") ?: DEFAULT_VALUE
        if (maxItems > 1) {
            registerForActivityResult(
                ActivityResultContracts.PickMultipleVisualMedia(maxItems),
            ) {
                // The multi picker delivers a list of Uris, empty when the user cancels. The
                // fragment then removes itself.
                pickMultipleLauncher?.onActivityResult(it)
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
        // A destroyed fragment no longer holds the caller's listener.
        pickSingleLauncher = null
        pickMultipleLauncher = null
        super.onDestroy()
    }
}
