package com.baidu.homework.activity.base;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.quadalio.aihomework.arch.BaseActivity;

import java.util.HashMap;

/**
 * The base of the title-bar and hybrid page activities. {@link #pageParams} carries what a page
 * records about how it was opened (its source router, for one).
 */
public abstract class ZybBaseActivity extends BaseActivity {

    @Nullable
    public HashMap<String, String> pageParams;

    /** The page parameters start empty; callers make the map when they first put one. */
    public static void initPageParams() {
    }

    /** The SwapBackLayout at the root of the content, if the layout has one. */
    @Nullable
    public SwapBackLayout getSwapBackLayout() {
        View content = findViewById(android.R.id.content);
        if (content instanceof ViewGroup && ((ViewGroup) content).getChildCount() > 0) {
            View root = ((ViewGroup) content).getChildAt(0);
            if (root instanceof SwapBackLayout) {
                return (SwapBackLayout) root;
            }
        }
        return null;
    }
}
