/*
 * Handles callbacks from an image panel owned by an ExpandAnimController, and switchIndex, fixed
 * at construction, chooses the branch. Index 0 treats the argument as a position and opens a
 * HorizontalListDialog over the main activity at that position with the owner's image list. Any
 * other index treats the argument as the current image list and refreshes the count, the
 * placeholder and the tvComplete button, or shows the last image.
 */
package com.quadalio.aihomework.utils

import android.os.Bundle
import android.view.View
import androidx.fragment.app.FragmentActivity
import com.quadalio.aihomework.R
import com.quadalio.aihomework.data.common.CaptureImage
import app.dialogs.HorizontalListDialog
import app.launch.ActivityTracker

class CaptureListCallback(val owner: ExpandAnimController, val switchIndex: Int) :
    Function1<Any, Unit> {
    override fun invoke(p1: Any) {
        when (switchIndex) {
            0 -> {
                // Throws ClassCastException if the argument is not a number.
                val index = (p1 as Number).toInt()

                (ActivityTracker.getMainActivity() as? FragmentActivity)?.run {
                    // Any earlier dialog is dismissed and cleared first, so a second tap replaces
                    // it rather than stacking a new one; nothing happens if the main activity is
                    // not a FragmentActivity.
                    owner.dialogHolder?.dismiss()
                    owner.dialogHolder = null

                    val dialog = HorizontalListDialog().apply {
                        arguments = Bundle().apply {
                            putInt("EXTRA_INDEX", index)
                            putParcelableArrayList("EXTRA_LIST", owner.imageList)
                        }
                    }
                    owner.dialogHolder = dialog
                    dialog.show(supportFragmentManager, null)
                }
            }

            else -> {
                // An unchecked cast; a value of another type fails here or when its elements are
                // later read.
                // The panel's list is the adapter's own, so the pages removed there are gone here too.
                val it = p1 as ArrayList<CaptureImage>
                val b = owner.binding
                b.includeReadingTask.countTv.text = it.size.toString()
                if (it.isEmpty()) {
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
                    owner.showPhoto(it[it.lastIndex].path)
                }
            }
        }
    }
}
