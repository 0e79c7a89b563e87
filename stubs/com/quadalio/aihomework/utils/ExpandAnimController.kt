// Smallest version of the common part's ExpandAnimController, the camera's reading-task panel (the
// pages taken in a summary mode, sent together to a summary chat): only the page list, its adapter
// and the mode switch that the camera screen calls. Goes when the real file builds: it waits on the
// panel's layouts and their bindings, PhotoListAdapter with the album adapter, the image preview and
// list dialogs, ChatDirectionStore, ReadingTaskGuideDialogUtil and R8's DeferredAction, not in the tree.
package com.quadalio.aihomework.utils

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import app.dialogs.ConfirmDialog2
import com.quadalio.aihomework.data.common.CaptureImage
import com.quadalio.aihomework.databinding.FragmentCameraBinding
import com.quadalio.aihomework.ui.camera.BaseCameraFragment

class ExpandAnimController(
    val binding: FragmentCameraBinding,
    val cameraFragment: BaseCameraFragment,
    dialog: ConfirmDialog2,
    val pageMode: Int,
) {
    var currentState = -1
    val imageList = arrayListOf<CaptureImage>()
    val adapter = PageAdapter(imageList)

    /** The bar shows in the summary modes only. */
    fun updateState(state: Int, forceRefresh: Boolean) {
        if (currentState == state) return
        currentState = state
        binding.imgSummarizationPic.visibility = View.GONE
    }

    /** A page's picture once its fly-in has ended; the panel's thumbnail waits with the real file. */
    fun showPhoto(photoPath: String) {}

    /** The pages taken, one thumbnail each. */
    class PageAdapter(private val items: ArrayList<CaptureImage>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        fun getDataList(): ArrayList<CaptureImage> = items

        override fun getItemCount() = items.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            object : RecyclerView.ViewHolder(ImageView(parent.context)) {}

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {}
    }
}
