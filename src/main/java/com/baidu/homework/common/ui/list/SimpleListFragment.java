/*
 * Hosts a pull-to-refresh list inside a full-size FrameLayout and feeds it from the shared items
 * list through an inner adapter whose hooks all forward to the abstract methods subclasses
 * implement. onCreateView creates the pull view first, then initList builds the adapter, registers
 * this fragment for update callbacks and starts the first load. Later pulls and load-more requests
 * come back through onUpdate, and each refresh of the pull view is reported to onPullRefresh.
 */
package com.baidu.homework.common.ui.list;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import adapter.ViewHolderAdapter;

import com.baidu.homework.activity.live.base.BaseFragment;
import com.dradenor.lib.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 列表基类
 * @param <ItemType>    每个item类型
 */
public abstract class SimpleListFragment<ItemType, HolderType extends ViewHolderAdapter.ViewHolder> extends BaseFragment implements ListPullView.OnUpdateListener {
    /**
     * Backing data for the adapter: getCount and getItem read it directly, so code that changes it
     * must call adapter.notifyDataSetChanged afterwards.
     */
    public List<ItemType> items = new ArrayList<ItemType>();
    public ViewHolderAdapter<ItemType, HolderType> adapter;
    public ListPullView pullView;

    /**
     * Holds no data of its own; every call reads the enclosing fragment's items or hooks.
     */
    public class ItemAdapter extends ViewHolderAdapter<ItemType, HolderType> {

        public ItemAdapter(Context context, int layoutId) {
            super(context, layoutId);
        }

        public ItemAdapter(Context context, int[]... layoutIds) {
            super(context, layoutIds);
        }

        @Override
        public void onBindView(int position, HolderType holder, ItemType item) {
            bindItem(position, holder, item);
        }

        @Override
        public HolderType onCreateViewHolder(View view, int type) {
            return createViewHolder(view, type);
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public ItemType getItem(int i) {
            return getItem2(i);
        }

        @Override
        public int getItemViewType(int i) {
            return getItemType(i);
        }
    }

    /**
     * Bounds-checked lookup used by the adapter; a position of -1 or items.size() yields null
     * instead of throwing.
     */
    public ItemType getItem2(int position) {
        if (position >= 0 && position < items.size()) {
            return items.get(position);
        }
        return null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FrameLayout l = new FrameLayout(getActivity());
        // The -1 arguments are MATCH_PARENT width and height; pullView must be assigned here
        // because initList, called next, uses it.
        l.addView(pullView = createPullView(), -1, -1);
        initList();
        l.setBackgroundColor(getActivity().getResources().getColor(R.color.skin_bg_1));
        return l;
    }

    public void initList() {
        int[] layoutIds = getLayoutIds();
        // A single id uses the one-layout constructor; otherwise all ids are wrapped as one inner
        // array passed to the varargs constructor.
        if (layoutIds.length == 1) {
            adapter = new ItemAdapter(getActivity(), layoutIds[0]);
        } else {
            adapter = new ItemAdapter(getActivity(), new int[][]{layoutIds});
        }
        pullView.getListView().setAdapter(adapter);
        pullView.setOnUpdateListener(this);
        pullView.setPageSize(getPageSize());
        // The first load is a full reload, not a load-more.
        loadData(false);
    }

    @Override
    public void onUpdate(boolean loadMore) {
        loadData(loadMore);
    }

    /**
     * 刷新监听
     * @param view
     */
    public void onPullRefresh(ListPullView view, boolean isEmpty) {
    }

    /**
     * 返回分页大小
     */
    public abstract int getPageSize();

    /**
     * @return Item的布局id，多个时对应不同的Item类型
     */
    public abstract int[] getLayoutIds();

    /**
     * @return Item Type of given position
     */
    public abstract int getItemType(int position);

    /**
     * @return New instance of ViewHolder of given type.
     */
    public abstract HolderType createViewHolder(View itemView, int itemType);

    /**
     * 加载列表数据
     * @param loadMore 加载更多=true，重新加载=false
     */
    public abstract void loadData(boolean loadMore);

    /**
     * 绑定数据
     */
    public abstract void bindItem(int position, HolderType view, ItemType item);

    public ListPullView createPullView() {
        return new ListPullView(getActivity()) {
            @Override
            public void refresh(boolean isEmpty, boolean hasError, boolean hasMore) {
                super.refresh(isEmpty, hasError, hasMore);
                onPullRefresh(this, isEmpty);
            }
        };
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
