package com.quadalio.aihomework.utils

import android.os.Bundle
import android.view.View
import androidx.fragment.app.FragmentActivity
import com.quadalio.aihomework.R
import com.quadalio.aihomework.data.common.CaptureImage
import dialogs.ImagePreviewDialog
import launch.ActivityTracker

class CaptureListCallback(val owner: ExpandAnimController, val switchIndex: Int) :
    Function1<Any, Unit> {
    override fun invoke(p1: Any) {
        // Index 0 expects p1 to be an image position; any other index expects p1 to be the full
        // image list.
        when (switchIndex) {
            0 -> {
                val index = (p1 as Number).toInt()

                (ActivityTracker.getMainActivity() as? FragmentActivity)?.run {
                    // Any dialog already open is closed first, so only one preview is shown at a
                    // time.
                    owner.previewDialog?.dismiss()
                    owner.previewDialog = null

                    val dialog = ImagePreviewDialog().apply {
                        arguments = Bundle().apply {
                            putInt("EXTRA_INDEX", index)
                            // The preview gets the owner's current list, so the index must be
                            // valid for that list.
                            putParcelableArrayList("EXTRA_LIST", owner.images)
                        }
                    }
                    owner.previewDialog = dialog
                    dialog.show(supportFragmentManager, null)
                }
            }

            else -> {
                // An unchecked cast; a value of another type fails here or when its elements are
                // later read.
                val it = p1 as ArrayList<CaptureImage>
                owner.images = it
                val b = owner.binding
                b.includeReadingTask.countTv.text = it.size.toString()
                // With an empty list the thumbnail is cleared, the materials hint is shown and the
                // complete button turns gray.
                if (owner.images.isEmpty()) {
                    b.includeReadingTask.imgPicture.setImageResource(0)
                    b.includeReadingTask.materialsTv.setVisibility(View.VISIBLE)
                    //列表为空时将完成按钮置灰
                    b.includeReadingTask.tvComplete.setTextColor(
                        b.includeReadingTask.tvComplete.getResources().getColor(
                            R.color.gray_BBBBBB
                        )
                    )
                    b.includeReadingTask.tvComplete.setBackgroundResource(R.drawable.bg_common_button_rounded_gray)
                    b.includeReadingTask.countTv.text = "0"
                } else {
                    // 获取最后一个item的地址
                    // 加载图片
                    owner.loadImage(owner.images[owner.images.lastIndex].path)
                }
            }
        }
    }
}
