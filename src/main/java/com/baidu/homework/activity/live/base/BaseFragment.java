/*
 * Cancels outstanding Volley requests when the fragment is destroyed. It also reports each pause
 * and resume to CommonStatistics. Subclasses add their requests to the public requests list.
 */
package com.baidu.homework.activity.live.base;

import androidx.fragment.app.Fragment;

import com.android.volley.Request;
import com.baidu.homework.common.statistics.CommonStatistics;

import java.util.List;

public class BaseFragment extends Fragment {
    public List<Request> requests;

    @Override
    public void onDestroy() {
        super.onDestroy();
        // A null or empty list is skipped. Requests already cancelled are left alone, and the list
        // is cleared after the loop.
        if (null != requests && requests.size() > 0) {
            for (Request request : requests) {
                if (!request.isCanceled()) {
                    request.cancel();
                }
            }
            requests.clear();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        CommonStatistics.onFragmentPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        CommonStatistics.onFragmentResume(this);
    }
}
