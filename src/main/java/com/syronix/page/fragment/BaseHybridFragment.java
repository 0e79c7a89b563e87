/*
 * Hosts a hybrid web page inside a titled fragment. When the content view is initialised, it reads
 * page info from the fragment arguments and gets a web view from an overridable factory. It then
 * routes each script action to the plugin manager first and to local web actions second. Finally
 * it assembles the page with a builder that prepares and loads it. Later lifecycle callbacks are
 * forwarded to that page. Subclasses customise it through the create, get and is hooks at the end,
 * whose defaults are mostly null or false.
 */
package com.syronix.page.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.baidu.homework.activity.base.ZybBaseActivity;
import com.baidu.homework.activity.web.actions.WebAction;
import com.baidu.homework.common.ui.widget.HybridWebView;
import com.syronix.action.HybridActionManager;
import com.syronix.action.base.BaseHybridPageAction;
import com.syronix.design.base.CompatTitleFragment;
import com.syronix.hybrid.plugin.HybridPluginManager;
import com.syronix.hybrid.plugin.PluginHandle;
import com.syronix.hybrid.plugin.call.JSPluginCall;
import com.syronix.plugin.R;
import com.syronix.widget.CacheHybridWebView;

import hm.HybridPageBuilder;
import hm.HybridPageListener;

import km.HybridInfo;

import mm.HybridCallback;
import mm.HybridCallbackImpl;

import nm.HybridLogger;

import org.json.JSONException;
import org.json.JSONObject;

import tm.HybridStrings;

import jm.HybridLoader;
import lm.HybridRouter;

public class BaseHybridFragment extends CompatTitleFragment {

    /**
     * Stays null until initWebView gets past its bundle check, which is why every lifecycle
     * forward tests it first.
     */
    public HybridPageBuilder hybridPage;
    public CacheHybridWebView webView;
    public HybridInfo hybridInfo;
    /**
     * Set by casting in onAttach, so attaching to any other activity type throws
     * ClassCastException.
     */
    public ZybBaseActivity activity;

    /**
     * Runs from initContentView with getArguments(). A null bundle only logs, and leaves the web
     * view, page info and page unset.
     */
    public void initWebView(Bundle bundle) {
        if (bundle == null) {
            HybridLogger.log(HybridStrings.getString(R.string.hybrid_empty_page));
            return;
        }

        //页面信息
        initHybridInfo(bundle);

        //WebView创建
        webView = createWebView();
        //WebAction前端调用
        webView.addActionListener(new HybridWebView.ActionListener() {
            @Override
            public void onAction(String action, JSONObject data, HybridWebView.ReturnCallback callback) {
                //Plugin插件
                PluginHandle pluginHandle = HybridPluginManager.getInstance().invokeAction(JSPluginCall.build(action, data, callback, webView), handle -> {
                    processBatchReporter(handle);
                });
                // A non-null handle means a plugin accepted the action, so the local web actions
                // are not consulted.
                if (pluginHandle != null) return;

                //本地调用
                WebAction webAction = HybridActionManager.getInstance().getWebAction(webView, action);
                if (webAction != null) {
                    // The action is registered before it runs and removed again on JSONException,
                    // so a failed call leaves no registration behind.
                    webView.registerAction(webAction);
                    try {
                        // Page actions receive the fragment and the host activity. Plain actions
                        // receive only the context, cast to Activity.
                        if (webAction instanceof BaseHybridPageAction) {
                            ((BaseHybridPageAction) webAction).onAction(BaseHybridFragment.this, activity, data, callback);
                        } else {
                            webAction.onAction((Activity) getContext(), data, callback);
                        }

                    } catch (JSONException e) {
                        webView.removeAction(webAction);
                    }
                }
            }

            private void processBatchReporter(PluginHandle pluginHandle) {
                webView.addPluginHandle(pluginHandle);
            }
        });

        //HybridPage
        HybridCallback hybridCallback = createHybridCallback();
        HybridRouter hybridRouter = createHybridRouter();
        HybridLoader hybridLoader = createHybridLoader();
        final View.OnLayoutChangeListener layoutChangeListener = createLayoutChangeListener();
        // getCacheWebView and getHybridInfo return the fields assigned earlier in this method, so
        // those assignments must come before this chain. The built page is prepared and then
        // loaded.
        hybridPage = HybridPageBuilder.builder(activity)
                .setPageListener(getPageListener())
                .setHybridInfo(getHybridInfo())
                .setWebView(getCacheWebView())
                .setRootView(getWebViewRoot())
                .setCacheEnabled(isCacheEnabled())
                .setPreloadEnabled(isPreloadEnabled())
                .setHybridCallback(hybridCallback)
                .setHybridRouter(hybridRouter)
                .setProgressShown(isProgressShown())
                .setLayoutChangeListener(layoutChangeListener)
                .setTitleBarHidden(isTitleBarHidden())
                .setHybridLoader(hybridLoader)
                .build()
                .prepare()
                .load();
    }

    public void initHybridInfo(Bundle bundle) {
        if (bundle == null) return;
        // If the key is present but deserialising fails or yields null, a fresh object from
        // createHybridInfo is used, just as when the key is absent.
        if (bundle.containsKey("hybridInfo")) {
            HybridInfo hybridInfo = null;
            try {
                hybridInfo = (HybridInfo) bundle.getSerializable("hybridInfo");
            } catch (Exception ignore) {
            }
            this.hybridInfo = hybridInfo == null ? createHybridInfo() : hybridInfo;
        } else {
            this.hybridInfo = createHybridInfo();
        }
        // Runs in both branches, so values in the bundle are applied on top of a deserialised
        // object as well as a fresh one.
        this.hybridInfo.readBundle(bundle);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Passes the result on to the web view together with the host activity.
        webView.onActivityResult(activity, requestCode, resultCode, data);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        this.activity = (ZybBaseActivity) activity;
    }

    @Override
    public void onDestroy() {
        // The page receives its destroy callback and is released before the parent fragment is
        // destroyed.
        if (hybridPage != null) {
            //生命周期回调
            hybridPage.onDestroy();
            hybridPage.release();
        }

        //并调用父类的生命周期方法
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();

        if (hybridPage != null) {
            hybridPage.onPause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        if (hybridPage != null) {
            hybridPage.onResume();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();

        if (hybridPage != null) {
            hybridPage.onStop();
        }
    }

    @Override
    public int getContentLayoutId() {
        // This layout must contain webview_root_layout, which getWebViewRoot looks up.
        return R.layout.hybrid_cache_web_layout;
    }

    @Override
    public void initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        initWebView(getArguments());
    }

    //region 业务对象创建
    public HybridInfo createHybridInfo() {
        return new HybridInfo();
    }

    public ViewGroup getWebViewRoot() {
        // Reads contentLayout during initContentView, so it depends on the content view already
        // being in place.
        return (ViewGroup) contentLayout.findViewById(R.id.webview_root_layout);
    }

    public HybridPageListener getPageListener() {
        return null;
    }

    /**
     * initWebView calls methods on the returned view right away, so an override must return a
     * non-null view.
     */
    public CacheHybridWebView createWebView() {
        return null;
    }

    public CacheHybridWebView getCacheWebView() {
        return this.webView;
    }

    public HybridInfo getHybridInfo() {
        return this.hybridInfo;
    }

    public boolean isPreloadEnabled() {
        return false;
    }

    public boolean isCacheEnabled() {
        return false;
    }

    public HybridCallback createHybridCallback() {
        return new HybridCallbackImpl<>();
    }

    /**
     * The default router is null and is passed to the builder unchanged.
     */
    public HybridRouter createHybridRouter() {
        return null;
    }

    public HybridLoader createHybridLoader() {
        return new HybridLoader();
    }

    public boolean isProgressShown() {
        return false;
    }

    public boolean isTitleBarHidden() {
        return false;
    }

    public View.OnLayoutChangeListener createLayoutChangeListener() {
        // The default listener ignores every layout change. Subclasses override
        // createLayoutChangeListener to react to them.
        return new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {

            }
        };
    }

    //endregion
}
