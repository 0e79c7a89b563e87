/*
 * Base fragment that builds a vertical LinearLayout with a common title bar on top and an optional
 * subclass content layout below. The subclass then fills it in through initContent. Once built,
 * the same layout is returned again on later onCreateView calls while the fragment is attached.
 * Subclasses supply getContentLayoutId and initContent.
 */
package ui.titlebar;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.R;
import com.syronix.design.title.CommonTitleBar;

import com.baidu.homework.activity.live.base.BaseFragment;

//带标题栏的frag的structure

//LinearLayout
   // title
   // content

public abstract class TitleBarFragment extends BaseFragment {
    /**
     * Set only after a full build; with a non-null contentLayout it allows the cached view to be
     * reused.
     */
    public boolean viewCreated = false;
    public LinearLayout contentLayout;
    public CommonTitleBar titleBar;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
    }


    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
       // 如果Fragment已经被创建,那么直接返回之前创建的View
       if (null != contentLayout && !isDetached() && viewCreated) {
           // A view may have only one parent, so the cached layout is detached from its old
           // container first; adding it again would otherwise throw IllegalStateException.
           if (contentLayout.getParent() != null) {
               ((ViewGroup)contentLayout.getParent()).removeView(contentLayout);
           }
           return contentLayout;
       }
        int titleId = R.layout.common_title_bar_new;
        contentLayout = new LinearLayout(getActivity());
        contentLayout.setOrientation(LinearLayout.VERTICAL);
        contentLayout.setBackgroundColor(getResources().getColor(R.color.skin_bg_1));
        LayoutInflater.from(getActivity()).inflate(titleId, contentLayout);
        // Null if the inflated title layout has no view with this id.
        titleBar = contentLayout.findViewById(R.id.titlebar);

        // An id of zero or less means the fragment shows only the title bar.
        if (getContentLayoutId() > 0) {
            ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            // Inflated with no root, then given MATCH_PARENT params so it fills the space under
            // the title.
            View view = LayoutInflater.from(getActivity()).inflate(getContentLayoutId(), null);
            contentLayout.addView(view, lp);
        }

        // Runs after titleBar and the content are in place, so subclasses can look up their views
        // here.
        initContent();

        viewCreated = true;
        return contentLayout;
    }

    public abstract void initContent();

    public abstract int getContentLayoutId();

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
    }

}
