/*
 * Fills the list from network pages: loadData builds an input from the current offset, cancels any
 * earlier request and posts a new one. Cache and network responses both go through handleData,
 * which appends extracted items and refreshes the pull view, and offset advances by one page per
 * load. A cache lookup is requested only on the first load, since needCache is cleared as soon as
 * it is used.
 */
package com.baidu.homework.common.ui.list;

import adapter.ViewHolderAdapter;

import com.android.volley.Request;
import com.baidu.homework.common.net.Net;
import com.baidu.homework.common.net.NetError;
import com.baidu.homework.common.net.model.v1.common.InputBase;

import java.util.List;

public abstract class SimpleNetListFragment<ResponseType, ItemType, HolderType extends ViewHolderAdapter.ViewHolder> extends SimpleListFragment<ItemType, HolderType> {
    public Request<?> request;
    /**
     * Start index of the next page, passed to buildRequest; a reload resets it to 0.
     */
    public int offset = 0;

    public boolean needCache = true;

    /**
     * 从数据中获取列表
     */
    public abstract List<ItemType> extractItems(ResponseType data);

    /**
     * 判断后续是否有数据
     */
    public abstract boolean hasMore(ResponseType data);

    /**
     * 构建请求input
     */
    public abstract InputBase buildRequest(int offset);

    public void onCacheLoaded(ResponseType data) {
    }

    public void onLoadSuccess(ResponseType data) {
    }

    public void onLoadError(NetError e) {
    }

    /**
     * Only appends; on a reload the response listeners clear items before calling this.
     */
    public void handleData(ResponseType data, boolean hasMore) {
        items.addAll(extractItems(data));
        adapter.notifyDataSetChanged();
        pullView.refresh(items.isEmpty(), false, hasMore);
    }

    @Override
    public void loadData(final boolean loadMore) {
        if (!loadMore) {
            offset = 0;
        }
        InputBase input = buildRequest(offset);
        input.__needCache = needCache;
        needCache = false;
        // Cancelling stops an older request from delivering its results after a newer one has
        // started.
        Request<?> previous = request;
        if (previous != null) {
            previous.cancel();
        }
        // Single-element array so the anonymous listeners can share a mutable flag.
        final boolean[] isFromCache = {false};
        request = Net.post(getActivity(), input, new Net.SuccessListener<ResponseType>() {
            @Override
            public void onCacheResponse(ResponseType data) {
                super.onCacheResponse(data);
                if (!loadMore) {
                    items.clear();
                }
                handleData(data, hasMore(data));
                onCacheLoaded(data);
                isFromCache[0] = true;
                offset += getPageSize();
            }

            @Override
            public void onResponse(ResponseType data) {
                if (!loadMore) {
                    items.clear();
                }
                handleData(data, hasMore(data));
                onLoadSuccess(data);
                // Prevents a double advance: with a page size of 20, a cached response moves
                // offset from 0 to 20, and the network response for the same load leaves it at 20.
                if (!isFromCache[0]) {
                    offset += getPageSize();
                }
            }
        }, new Net.ErrorListener() {
            @Override
            public void onErrorResponse(NetError netError) {
                // On failure the current items stay in place, and hasMore is reported as false.
                pullView.refresh(items.isEmpty(), true, false);
                onLoadError(netError);
            }
        });
    }
}
