/*
 * Callback that receives the clicked view together with its bound recycler item.
 */
package com.quadalio.aihomework.views;

import android.view.View;

import com.quadalio.aihomework.databinding.RvItem;

public interface OnItemClickListener {
    void onItemClick(View view, RvItem rvItem);
}
