package com.quadalio.aihomework.views;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TabHost;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import java.util.ArrayList;
import java.util.List;

/**
 * A tab host whose tabs are fragments, as androidx's FragmentTabHost, but that keeps every page it
 * has shown and hides the others (their onHiddenChanged tells a page it was left or picked again).
 * The page of a tag is the fragment class of the {@link TabItem} with that tag in {@link #tabs}.
 */
public class ModifiedFragmentTabHost extends TabHost implements TabHost.OnTabChangeListener {

    /** The tabs whose pages this host shows, by tag; the home screen shares its list here. */
    public List<TabItem> tabs = new ArrayList<>();

    private Context mContext;
    private FragmentManager mFragmentManager;
    private int mContainerId;
    private OnTabChangeListener mOnTabChangeListener;
    private String mLastTag;
    /** The page of mLastTag, held as its add may still be pending, when no tag finds it. */
    private Fragment mLastFragment;
    private boolean mAttached;

    public ModifiedFragmentTabHost(Context context) {
        super(context, null);
    }

    public ModifiedFragmentTabHost(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setup(Context context, FragmentManager manager, int containerId) {
        super.setup();
        mContext = context;
        mFragmentManager = manager;
        mContainerId = containerId;
        super.setOnTabChangedListener(this);
    }

    @Override
    public void setOnTabChangedListener(OnTabChangeListener l) {
        mOnTabChangeListener = l;
    }

    /** Adds a tab; its indicator is drawn by whoever set it, its content is the tag's page. */
    @Override
    public void addTab(TabSpec tabSpec) {
        tabSpec.setContent(tag -> new View(mContext));
        super.addTab(tabSpec);
    }

    /** Takes the tab with this tag and its page away; the tabs left are those of {@link #tabs}. */
    public void removeTab(String tag) {
        String current = getCurrentTabTag();
        Fragment fragment = mFragmentManager.findFragmentByTag(tag);
        if (fragment != null) {
            mFragmentManager.beginTransaction().remove(fragment).commitAllowingStateLoss();
        }
        if (tag.equals(mLastTag)) {
            mLastTag = null;
            mLastFragment = null;
        }
        OnTabChangeListener listener = mOnTabChangeListener;
        mOnTabChangeListener = null;
        clearAllTabs();
        for (TabItem item : tabs) {
            if (!item.getTabId().equals(tag)) {
                View indicator = new View(mContext);
                indicator.setVisibility(View.GONE);
                addTab(newTabSpec(item.getTabId()).setIndicator(indicator));
            }
        }
        mOnTabChangeListener = listener;
        if (current != null && !current.equals(tag)) {
            setCurrentTabByTag(current);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        mAttached = true;
        String currentTag = getCurrentTabTag();
        FragmentTransaction ft = null;
        // Pages left from a saved state stay hidden but the current one.
        for (TabItem item : tabs) {
            Fragment fragment = mFragmentManager.findFragmentByTag(item.getTabId());
            if (fragment != null && !item.getTabId().equals(currentTag) && !fragment.isHidden()) {
                if (ft == null) ft = mFragmentManager.beginTransaction();
                ft.hide(fragment);
            }
        }
        ft = doTabChanged(currentTag, ft);
        if (ft != null) {
            ft.commit();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        mAttached = false;
    }

    @Override
    public void onTabChanged(String tabId) {
        if (mAttached) {
            FragmentTransaction ft = doTabChanged(tabId, null);
            if (ft != null) {
                ft.commit();
            }
        }
        if (mOnTabChangeListener != null) {
            mOnTabChangeListener.onTabChanged(tabId);
        }
    }

    @Nullable
    private FragmentTransaction doTabChanged(@Nullable String tag, @Nullable FragmentTransaction ft) {
        TabItem item = null;
        for (TabItem tab : tabs) {
            if (tab.getTabId().equals(tag)) item = tab;
        }
        if (item == null || (tag.equals(mLastTag) && mFragmentManager.findFragmentByTag(tag) != null)) {
            return ft;
        }
        if (ft == null) ft = mFragmentManager.beginTransaction();
        if (mLastFragment != null) {
            ft.hide(mLastFragment);
        }
        Fragment fragment = mFragmentManager.findFragmentByTag(tag);
        if (fragment == null) {
            fragment = mFragmentManager.getFragmentFactory()
                    .instantiate(mContext.getClassLoader(), item.getFragmentClass().getName());
            ft.add(mContainerId, fragment, tag);
        } else {
            ft.show(fragment);
        }
        mLastTag = tag;
        mLastFragment = fragment;
        return ft;
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        SavedState ss = new SavedState(super.onSaveInstanceState());
        ss.currentTag = getCurrentTabTag();
        return ss;
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        if (!(state instanceof SavedState)) {
            super.onRestoreInstanceState(state);
            return;
        }
        SavedState ss = (SavedState) state;
        super.onRestoreInstanceState(ss.getSuperState());
        setCurrentTabByTag(ss.currentTag);
    }

    public static class SavedState extends BaseSavedState {
        public String currentTag;

        SavedState(Parcelable superState) {
            super(superState);
        }

        /** Reads the parent state only; {@link TabHostSavedStateCreator} reads the tag after it. */
        public SavedState(Parcel in) {
            super(in);
        }

        @Override
        public void writeToParcel(@NonNull Parcel out, int flags) {
            super.writeToParcel(out, flags);
            out.writeString(currentTag);
        }

        @SuppressWarnings("unchecked")
        public static final Parcelable.Creator<SavedState> CREATOR = new TabHostSavedStateCreator();
    }
}
