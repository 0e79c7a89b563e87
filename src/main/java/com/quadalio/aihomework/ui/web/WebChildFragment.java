/*
 * Fragment that shows a web page through the cached hybrid base class and builds its own title bar
 * in colours chosen by a dark-mode flag. newInstance stores a DefaultHybridInfo under "hybridInfo"
 * in the argument bundle. onViewCreated configures the web view, reads dark mode, saves the
 * navigation bar colour and paints it black, builds the title bar and marks subscription pages.
 * onDestroy restores the saved colour, and onHiddenChanged forwards show and hide to a listener
 * read by reflection from the base class. The back button goes through onBackPressed and may log a
 * statistics event.
 */
package com.quadalio.aihomework.ui.web;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.graphics.Color;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quadalio.aihomework.arch.NavigationActivity;
import com.quadalio.aihomework.utils.ReflectUtils;
import com.tencent.mars.xlog.Log;
import com.syronix.common.web.WebView;
import com.syronix.design.title.CommonTitleBar;
import com.syronix.page.fragment.BaseCacheHybridFragment;
import com.syronix.widget.CacheHybridWebView;
import com.dradenor.camera.R;
import com.dradenor.nlog.statistics.Statistics;

import hybridpage.HybridPageBuilder;

import java.lang.reflect.Field;

import hybridconfig.HybridConfig;
import hybridconfig.HybridInfo;

import hybridcomponent.HybridComponentFactory;
import hybridcomponent.HybridEventListener;
import hybridcomponent.HybridPlugin;
import hybridcomponent.HybridRouter;

import webhybrid.DefaultHybridCallback;
import webhybrid.DefaultHybridInfo;

import statusbar.StatusBarUtils;

import webplugin.DefaultHybridPlugin;
import webhybrid.DefaultHybridEventListener;
import activitystack.ActivityStack;
import app.AppHolder;
import webpage.WebPageOpener;
import hybridcache.HybridCallback;

public class WebChildFragment extends BaseCacheHybridFragment implements View.OnClickListener {

    /**
     * Captured at construction from the monotonic clock, so it is unaffected by changes to the
     * wall-clock time.
     */
    public final long createTime = SystemClock.elapsedRealtime();

    /**
     * Set in onViewCreated before setupCustomAppBar reads it; until then it stays false.
     */
    public boolean isDarkMode = false;
    public boolean isSubscriptionPage;
    /**
     * Holds the activity's navigation bar colour from before this fragment painted it black, so
     * onDestroy can put it back.
     */
    public int originalNavigationBarColor = 0;

    /**
     * The caller's bundle is modified in place and becomes the fragment arguments; the same url is
     * stored as both url and originalUrl, with loadMode 1 and the base title bar hidden.
     */
    public static WebChildFragment newInstance(Bundle bundle, String url) {
        WebChildFragment fragment = new WebChildFragment();
        HybridConfig info = new DefaultHybridInfo();
        info.url = url;
        info.originalUrl = url;
        info.loadMode = 1;
        info.showTitleBar = false;
        bundle.putSerializable("hybridInfo", info);
        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    public void onBackWindow(int backWindow) {
        Log.i("WebChildFragment", "backWindow count :" + backWindow);

        if (backWindow > 1) {
            // 栈内的多个页面出销毁
            Activity activity = ActivityStack.instance.getTopActivity();
            if (activity == null || !(activity instanceof NavigationActivity)) return;
            // One popBackStack call per window, so a backWindow of 3 removes three destinations
            // from the top activity's navigation controller.
            for (int i = 0; i < backWindow; i++) {
                ((NavigationActivity) activity).getNavController().popBackStack();
            }
        } else {
            // 单个页面销毁
            super.onBackWindow(backWindow);
        }
    }

    public void onSubscribeClose() {
        if (getWebView() != null) {
            // The && guard turns the script into a no-op when the page defines no such function;
            // the callback receives the script's result as a string.
            getWebView().evaluateJavascript("window.fePageSubscribeClose && window.fePageSubscribeClose()", value -> {
                logSubscribeResult(value);
            });
        }
    }

    public static void logSubscribeResult(String value) {
    }

    @Override
    public boolean isHttpPage() {
        return getHybridConfig().url.startsWith("http");
    }

    @Override
    public HybridCallback createCacheStrategy() {
        return new DefaultHybridCallback();
    }

    @Override
    public HybridInfo createHybridCallback() {
        return new DefaultHybridInfo();
    }

    @Override
    public HybridRouter createComponentFactory() {
        // Each call to the anonymous factory's methods builds a fresh plugin or event listener.
        return new HybridComponentFactory() {
            @Override
            public HybridPlugin createPlugin() {
                return new DefaultHybridPlugin();
            }

            @Override
            public HybridEventListener createEventListener() {
                return new DefaultHybridEventListener();
            }
        };
    }

    public final void setupCustomAppBar() {
        CommonTitleBar customAppBar = getTitleBar();
        View defaultView = customAppBar.getDefaultView();
        if (defaultView != null) {
            defaultView.setVisibility(View.GONE);
        }
        // This cast needs the config to be a DefaultHybridInfo, which is what newInstance stores.
        int barType = ((DefaultHybridInfo) getHybridConfig()).getBarType();
        Application context = AppHolder.getApplication();
        customAppBar.getLineView().setVisibility(View.GONE);
        // Top padding equal to the status bar height keeps the title bar contents below the status
        // bar.
        customAppBar.setPadding(0, StatusBarUtils.helper.getStatusBarHeight(), 0, 0);
        // The left, center and right views are inflated with the application context and no
        // parent, then handed to the title bar.
        View leftView = View.inflate(context, com.quadalio.aihomework.R.layout.web_child_fragment_layout, null);
        customAppBar.setLeftView(leftView);
        ImageView back = leftView.findViewById(R.id.back);
        back.setOnClickListener(this);
        TextView title1 = leftView.findViewById(R.id.title1);
        title1.setVisibility(View.GONE);

        View centerView = View.inflate(context, com.quadalio.aihomework.R.layout.web_child_fragment_layout_2, null);
        TextView title2 = centerView.findViewById(R.id.title2);
        customAppBar.setCenterView(centerView);
        customAppBar.setTitleBarHeight(48);

        View rightView = View.inflate(context, com.quadalio.aihomework.R.layout.web_child_fragment_layout_3, null);
        TextView moreTitle = rightView.findViewById(R.id.more_title);

        customAppBar.setRightView(rightView);

        android.util.Log.e("WebChildFragment", "customAppBar:isDarkModeNight ->$isDarkModeNight " + isDarkMode);

        // getView must be non-null here, which holds because onViewCreated calls this method after
        // super has created the view.
        if (isDarkMode) {
            customAppBar.setBackgroundColor(Color.BLACK);
            getView().findViewById(R.id.bar_main_layout).setBackgroundColor(Color.BLACK);
            back.setImageResource(com.quadalio.aihomework.R.drawable.web_child_fragment_back);
            title1.setTextColor(getResources().getColor(com.quadalio.aihomework.R.color.web_child_fragment_title1));
            title2.setTextColor(getResources().getColor(com.quadalio.aihomework.R.color.web_child_fragment_title1));
            moreTitle.setTextColor(getResources().getColor(com.quadalio.aihomework.R.color.web_child_fragment_more_title));
        } else {
            customAppBar.setBackgroundColor(Color.WHITE);
            getView().findViewById(R.id.bar_main_layout).setBackgroundColor(Color.WHITE);
            back.setImageResource(com.quadalio.aihomework.R.drawable.web_child_fragment_back_2);
            title1.setTextColor(getResources().getColor(com.quadalio.aihomework.R.color.web_child_fragment_title1_2));
            title2.setTextColor(getResources().getColor(com.quadalio.aihomework.R.color.web_child_fragment_title1_2));
            moreTitle.setTextColor(getResources().getColor(com.quadalio.aihomework.R.color.web_child_fragment_more_title_2));
        }

        // Any barType other than 1 or 2, for example 0, falls into the last branch and shows the
        // centered title.
        if (barType == 1) {
            // 左文本
            title2.setVisibility(View.GONE);
            title1.setVisibility(View.VISIBLE);
        } else if (barType == 2) {
            // 居中文本
            title2.setVisibility(View.VISIBLE);
            title1.setVisibility(View.GONE);
        } else {
            // 默认，居中文本
            title2.setVisibility(View.VISIBLE);
            title1.setVisibility(View.GONE);
        }
    }

    /**
     * Stays null until bindLifecycleListener runs in onViewCreated; onHiddenChanged checks for
     * that.
     */
    public HybridPageBuilder lifecycleListener;

    public final void bindLifecycleListener() {
        try {
            // Reads the base class's private field named "w"; if no such field exists, the
            // RuntimeException below ends view creation.
            Field field = BaseCacheHybridFragment.class.getDeclaredField("w");
            field.setAccessible(true);
            lifecycleListener = (HybridPageBuilder) field.get(this);
        } catch (NoSuchFieldException e) {
            throw new RuntimeException(e);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Allows loading file URLs and lets an https page load some http content in compatibility
        // mode.
        getWebView().setAllowFileSchema(true);
        getWebView().getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        // Remote debugging of web contents is turned on only when the app's debuggable flag is
        // set.
        WebView.setWebContentsDebuggingEnabled(
                (view.getContext().getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);
        // Done early in view setup so a later hide or show can reach the listener.
        bindLifecycleListener();
        HybridConfig info = getHybridConfig();
        isDarkMode = WebPageOpener.INSTANCE.isDarkModeEnabled();
        // Saved before the colour is overwritten with black; if the order were swapped, onDestroy
        // would restore black.
        originalNavigationBarColor = getActivity().getWindow().getNavigationBarColor();
        getActivity().getWindow().setNavigationBarColor(Color.BLACK);
        if (isDarkMode) {
            getWebView().setBackgroundColor(getResources().getColor(com.quadalio.aihomework.R.color.web_child_fragment_color));
        } else {
            getWebView().setBackgroundColor(getResources().getColor(com.quadalio.aihomework.R.color.web_child_fragment_color_2));
        }
        // Runs after isDarkMode is set because the title bar colours depend on it.
        setupCustomAppBar();
        // Either substring marks the page, so a URL ending in "?swapBack=false" counts as a
        // subscription page even without "subscription-center".
        if (info.url.contains("subscription-center") || info.url.contains("swapBack=false")) {
            isSubscriptionPage = true;
        } else {
            isSubscriptionPage = false;
        }
    }

    /**
     * Reflects the URL check in onViewCreated; before that runs it returns false.
     */
    public boolean hasSubscriptionFlag() {
        return isSubscriptionPage;
    }

    public void replaceActivityContext() {
        CacheHybridWebView webView = getWebView();
        if(webView == null) {
            return;
        }
        // The field is looked up on the immediate superclass of the web view's runtime class, and
        // the web view's mContext is set to the fragment's current context.
        Class<?> webviewObj = webView.getClass().getSuperclass();
        Context context = getContext();
        // With no attached context there is nothing to assign, so the method returns quietly.
        if (context == null) {
            return;
        }
        Log.e("WebChildFragment", "replaceActivityContext");
        ReflectUtils.setFieldValue(webviewObj, webView, "mContext", context);
    }

    public void setTitle(String title) {
        CommonTitleBar customAppBar = getTitleBar();
        if (customAppBar == null) return;
        // Both the left-aligned title1 and the centered title2 are updated.
        TextView leftTitleView = customAppBar.findViewById(R.id.title1);
        if (leftTitleView != null) leftTitleView.setText(title);
        TextView titleView = customAppBar.findViewById(R.id.title2);
        if (titleView == null) return;
        titleView.setText(title);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.back) {
            // The URL is read before the back action, so the event is logged for the page being left.
            String statEvent = "";
            String url = getWebView().getUrl();
            onBackPressed();
            // Only URLs containing "/appearance" produce an event; otherwise statEvent stays empty
            // and the method returns without logging.
            if (url != null && url.contains("/appearance")) {
                statEvent = "GUF_035";
            }
            if (TextUtils.isEmpty(statEvent)) return;
            Statistics.INSTANCE.onNlogStatEvent(statEvent);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // getActivity is null once the fragment is detached; when present, the secure flag is
        // cleared and the saved navigation bar colour restored.
        if (getActivity() != null) {
            android.util.Log.e("TAG", "onDestroy: clearFlags -> WindowManager.LayoutParams.FLAG_SECURE");
            getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_SECURE);
            getActivity().getWindow().setNavigationBarColor(originalNavigationBarColor);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Guards calls that arrive before bindLifecycleListener has run in onViewCreated.
        if (lifecycleListener == null) return;
        if (!hidden) {
            lifecycleListener.onShow();
        } else {
            lifecycleListener.onHide();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Only delegates to the base class; argument handling happens there.
        super.onCreate(savedInstanceState);
    }
}
