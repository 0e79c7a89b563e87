/*
 * Forwards a single picked Uri to the owner fragment's multi-pick or single-pick launcher, then
 * removes that fragment from its parent manager.
 */
package com.quadalio.aihomework.utils

import android.net.Uri
import androidx.activity.result.ActivityResultCallback

class PickResultCallback(
    private val multiple: Boolean,
    private val owner: MediaPickerFragment
) : ActivityResultCallback<Uri?> {
    override fun onActivityResult(result: Uri?) {
        val uri = result
        // Multi-pick passes the Uri through even when it is null; single-pick turns null into an
        // empty list.
        if (multiple) {
            owner.pickMultipleLauncher?.onActivityResult(uri)
        } else {
            if (uri == null) {
                owner.pickSingleLauncher?.onActivityResult(emptyList<Uri>())
            } else {
                owner.pickSingleLauncher?.onActivityResult(listOf(uri))
            }
        }
        val parentFragmentManager = owner.parentFragmentManager
        val transaction = parentFragmentManager.beginTransaction()
        transaction.remove(owner)
        // Allowing state loss lets the removal go through after the fragment manager's state is
        // saved.
        transaction.commitAllowingStateLoss()
    }
}
