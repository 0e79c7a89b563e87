/*
 * Hosts a hybrid web page in a fragment. initContent merges launch options from the arguments
 * Bundle into a HybridParams, takes a pooled web view or builds one, and wires a HybridController
 * field by field (config, listener wrappers, helper, title bar, loading view, delayed task). It
 * then loads the page and applies side padding. The controller field is the state that back
 * handling, lifecycle callbacks and teardown share; it is published only at the end of
 * initContent, so every later method checks it for null. performBackAction chooses between a
 * configured dialog, finishing the page, web history back and a page-side JavaScript hook.
 */
package hybrid;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.WebSettings;
import android.widget.RelativeLayout;

import androidx.fragment.app.FragmentActivity;

import com.R;
import com.baidu.homework.activity.base.ZybBaseActivity;
import com.baidu.homework.activity.web.actions.WebAction;
import com.baidu.homework.common.ui.widget.HybridWebView;
import com.quadalio.aihomework.views.PlaneInfo;
import com.unity3d.scar.adapter.common.ControllerBinder;
import com.syronix.action.HybridActionManager;
import com.syronix.action.core.CoreShowDialogAction;
import com.syronix.hybrid.util.HybridLogUtils;
import com.syronix.hybrid.util.WebViewPoolUtil;
import com.syronix.widget.CacheHybridWebView;

import clicklisteners.TitleBarClickListener;

import hybridcontroller.HybridController;
import hybridcontroller.HybridParamsOwner;
import hybridcontroller.HybridPresenter;
import hybridcontroller.LayoutChangeListenerWrapper;
import hybridcontroller.PageStatusListenerWrapper;
import hybridcontroller.UrlLoadListenerWrapper;

import java.util.HashMap;

import delegates.DelegatingUrlLoadListener;

import webconfig.DefaultWebViewConfig;
import webconfig.WebViewConfig;
import webconfig.WebViewListenerConfig;

import org.json.JSONObject;

import hybridsupport.FieldSpecBuilder;

import activityutil.PreferenceHelper;

import ui.titlebar.TitleBarFragment;

import widget.BaseWidget;

import app.webview.WebViewCallback;

import density.DensityUtils;

import hybridparams.HybridParams;

import hybridhelper.BackPressedHandler;
import hybridhelper.BackPressedProvider;
import ui.DelayedAction;
import ui.SwitchListView;
import ui.SwitchableAdapter;

import hybridsdk.HybridSdk;

import viewswitch.ViewState;

public class HybridWebFragment extends TitleBarFragment implements HybridParamsOwner, HybridPresenter {

    /**
     * Null until initContent has finished wiring it; performBackAction, onPause, onResume, onStop
     * and onDestroy skip all controller work while it is null.
     */
    public HybridController controller;
    /**
     * Set in initContent once the view is attached to the layout; WebActionListener reads this
     * field directly, so bridge calls depend on initContent having run.
     */
    public CacheHybridWebView webView;
    /**
     * Built in initContent and null before that; getHybridParams returns it as is, and
     * startActivityForResult uses it to pick its error handling.
     */
    public HybridParams hybridParams;
    /**
     * Taken from the monotonic since-boot clock when the fragment object is constructed, not when
     * its view is created, and handed to the web view as its container creation time.
     */
    public final long createTime = SystemClock.elapsedRealtime();

    @Override
    public int getContentLayoutId() {
        // The layout must contain the webview_root_layout container that initContent looks up and
        // adds the web view to.
        return R.layout.hybrid_cache_web_layout;
    }

    @Override
    public final void initContent() {
        if (titleBar != null) {
            titleBar.setTitleBarClickListener(new TitleBarClickListener(this, 14));
        }

        // Arguments are required: a fragment created without them fails here with a
        // NullPointerException.
        Bundle bundle = getArguments();
        // A serialized HybridParams under hybridInfo serves as the base. A missing key, a value of
        // another type or a null read all fall back to createHybridParams, which subclasses can
        // override. The single keys below then override fields of whichever base was chosen.
        if (bundle.containsKey("hybridInfo")) {
            HybridParams params = null;
            try {
                params = (HybridParams) bundle.getSerializable("hybridInfo");
            } catch (Exception e) {
                // ignore
            }
            if (params == null) {
                hybridParams = createHybridParams();
            } else {
                this.hybridParams = params;
            }
        } else {
            hybridParams = createHybridParams();
        }

        hybridParams.getClass();
        HybridSdk.config.getWebConfig().getClass();
        // Reset before the keys are applied, so a landscapeType carried in a serialized base is
        // dropped unless the landscapeType key is present too.
        hybridParams.landscapeType = 0;
        // Each key is applied only when present, so an absent key keeps the base value. The
        // default passed to a getter is used only when the stored value has another type; for
        // example, an isLandscape stored as a String yields 0.
        if (bundle.containsKey("url")) {
            hybridParams.url = bundle.getString("url");
        }

        if (bundle.containsKey("inputHtml")) {
            hybridParams.inputHtml = bundle.getString("inputHtml");
        }

        if (bundle.containsKey("isLandscape")) {
            hybridParams.isLandscape = bundle.getInt("isLandscape", 0);
        }

        if (bundle.containsKey("landscapeType")) {
            hybridParams.landscapeType = bundle.getInt("landscapeType", 0);
        }

        if (bundle.containsKey("postParam")) {
            hybridParams.postParam = bundle.getString("postParam");
        }

        if (bundle.containsKey("postFunction")) {
            hybridParams.postFunction = bundle.getInt("postFunction", 0);
        }

        if (bundle.containsKey("hideNav")) {
            // Inverted flag: hideNav 1 hides the title bar, and any other integer, such as 0 or 2,
            // shows it.
            hybridParams.showTitleBar = bundle.getInt("hideNav", 0) != 1;
        }

        if (bundle.containsKey("hideStatus")) {
            hybridParams.hideStatus = bundle.getInt("hideStatus", 0);
        }

        if (bundle.containsKey("keep")) {
            hybridParams.keep = bundle.getBoolean("keep", false);
        }

        if (bundle.containsKey("staticTitle")) {
            hybridParams.staticTitle = bundle.getString("staticTitle");
        }

        if (bundle.containsKey("cacheStrategy")) {
            hybridParams.cacheStrategy = bundle.getInt("cacheStrategy", 0);
        }

        if (bundle.containsKey("stayApp")) {
            hybridParams.stayApp = bundle.getBoolean("stayApp", true);
        }

        if (bundle.containsKey("dialogTitle")) {
            bundle.getString("dialogTitle");
        }

        if (bundle.containsKey("dialogSubTitle")) {
            bundle.getString("dialogSubTitle");
        }

        if (bundle.containsKey("dialogCloseBtn")) {
            bundle.getInt("dialogCloseBtn", 1);
        }

        if (bundle.containsKey("enableSlipBack")) {
            hybridParams.enableSlipBack = bundle.getBoolean("enableSlipBack", false);
        }

        if (bundle.containsKey("backShowDialog")) {
            hybridParams.backShowDialog = bundle.getBoolean("backShowDialog", false);
        }

        try {
            // Inside a try, so a value that is not a DialogBean throws a ClassCastException that
            // is swallowed, leaving backDialogBean as it was.
            if (bundle.containsKey("backDialogBean")) {
                hybridParams.backDialogBean = (CoreShowDialogAction.DialogBean) bundle.getSerializable("backDialogBean");
            }
        } catch (Exception ignored) {
        }

        if (bundle.containsKey("isFinish")) {
            hybridParams.isFinish = bundle.getBoolean("isFinish", false);
        }

        if (bundle.containsKey("forbidBack")) {
            hybridParams.forbidBack = bundle.getBoolean("forbidBack", false);
        }

        if (bundle.containsKey("padPhone")) {
            hybridParams.padPhone = bundle.getInt("padPhone", 0);
        }

        if (bundle.containsKey("padSpace")) {
            bundle.getFloat("padSpace", 0);
        }

        if (bundle.containsKey("fePadSpace")) {
            hybridParams.fePadSpace = bundle.getFloat("fePadSpace", 0);
        }

        if (bundle.containsKey("staBarStyle")) {
            hybridParams.staBarStyle = bundle.getInt("staBarStyle", 0);
        }

        if (bundle.containsKey("staBarFull")) {
            bundle.getInt("staBarFull", 0);
        }

        if (bundle.containsKey("banAllHybridAction")) {
            hybridParams.banAllHybridAction = bundle.getBoolean("banAllHybridAction", false);
        }

        if (bundle.containsKey("hostWhiteList")) {
            // Passed, together with banAllHybridAction, to the web view's action switch below.
            hybridParams.hostWhiteList = bundle.getStringArray("hostWhiteList");
        }

        // Runs after every override, so anything it derives from the fields reflects the Bundle
        // values.
        hybridParams.prepare();
        // For URLs with this scheme prefix, the raw URL is stored under source_router in the host
        // activity's pageParams, creating the map when it is null; activities of any other type
        // get nothing.
        if (!TextUtils.isEmpty(hybridParams.url) && hybridParams.url.startsWith("zyb:")) {
            Activity activity = getActivity();
            if (activity instanceof ZybBaseActivity) {
                ZybBaseActivity baseActivity = (ZybBaseActivity) activity;
                String str = hybridParams.url;
                ZybBaseActivity.initPageParams();
                if (baseActivity.pageParams == null) {
                    baseActivity.pageParams = new HashMap<>();
                }
                baseActivity.pageParams.put("source_router", str);
            }
        } else {
            hybridParams.getClass();
            if (!TextUtils.isEmpty("")) {
                Activity activity = getActivity();
                if (activity instanceof ZybBaseActivity) {
                    ZybBaseActivity baseActivity = (ZybBaseActivity) activity;
                    hybridParams.getClass();
                    String str = "";
                    ZybBaseActivity.initPageParams();
                    if (baseActivity.pageParams == null) {
                        baseActivity.pageParams = new HashMap<>();
                    }
                    baseActivity.pageParams.put("source_router", str);
                }
            }
        }

        // The pool may return null, in which case a fresh web view is constructed, so the local
        // web view is never null after this point.
        CacheHybridWebView webView = WebViewPoolUtil.getInstance().getWebView(getContext(), false);
        if (webView == null) {
            webView = new CacheHybridWebView(getContext());
        }

        RelativeLayout relativeLayout = contentLayout.findViewById(R.id.webview_root_layout);
        // -1 for both dimensions is MATCH_PARENT, so the web view fills the root container.
        relativeLayout.addView(webView, new RelativeLayout.LayoutParams(-1, -1));
        webView.setContainerName(getClass().getName());
        webView.setContainerCreateTime(createTime);
        webView.setAllowFileSchema(true);
        // HTTPS pages may not load HTTP subresources.
        webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        this.webView = webView;
        // Routes JavaScript bridge actions back through this fragment.
        webView.addActionListener(new WebActionListener(this));
        webView.setBanAllHybridActionSwitch(hybridParams.banAllHybridAction, hybridParams.hostWhiteList);
        // Both factories are overridable hooks; createHelper returns null by default, and the
        // controller then creates a default helper further down.
        WebViewConfig builder = createDefaultController();
        FieldSpecBuilder helper = createHelper();

        FragmentActivity activity = getActivity();
        // getActivity is null when the fragment is not attached; no controller can be built then,
        // so initContent throws.
        if (activity == null) {
            throw new NullPointerException("ControllerBuilder activity can not be null .");
        } else {
            HybridParams mHybridParamsInfo = hybridParams;
            CacheHybridWebView cacheHybridWebView = webView;
            // Sampled once here; a subclass returning false skips the loading view switch below.
            boolean b = this.shouldShowLoadingView();
            HybridSdk.config.getActionConfig().getClass();
            if (mHybridParamsInfo == null) {
                throw new NullPointerException("mHybridParamsInfo must not be null");
            }
            if (cacheHybridWebView == null) {
                throw new NullPointerException("webView must not be null");
            }
            if (relativeLayout == null) {
                throw new NullPointerException("mRootView must not be null");
            }
            // The controller is assembled field by field. The three listener fields and urlLoader
            // start null, so the blocks below install default instances.
            HybridController mController = new HybridController();
            mController.activity = activity;
            mController.webView = cacheHybridWebView;
            mController.presenter = this;
            mController.hybridHelper = helper;
            mController.hybridParams = mHybridParamsInfo;
            mController.webViewConfig = builder;
            mController.urlLoadListener = null;
            mController.pageStatusListener = null;
            mController.layoutChangeListener = null;
            mController.rootView = relativeLayout;
            mController.attached = true;
            if (mController.attached) {
                mController.urlLoader = null;
            }
            // Bound to the main looper so the delayed task runs on the UI thread and onDestroy can
            // cancel it by clearing this handler.
            mController.handler = new Handler(Looper.getMainLooper());
            // Reached only if an overriding createDefaultController returns null.
            if (mController.webViewConfig == null) {
                mController.webViewConfig = new DefaultWebViewConfig();
            }

            // The listener wiring below needs the config to also implement WebViewListenerConfig;
            // otherwise no page-status, layout-change or URL-load listener is installed.
            if (mController.listenerConfig == null) {
                WebViewConfig config = mController.webViewConfig;
                if (config instanceof WebViewListenerConfig) {
                    mController.listenerConfig = (WebViewListenerConfig) config;
                }
            }

            // The config is applied to the web view before any listener is attached.
            mController.webViewConfig.apply(mController.activity, mController.webView, mController.hybridParams);
            if (mController.listenerConfig != null) {
                HybridWebView mWebView = mController.webView;
                // The same wrap rule applies to all three listeners. A null field gets a fresh
                // wrapper, a foreign listener is wrapped as a delegate, and an existing wrapper is
                // kept, so wrappers never nest. Here the field was nulled above, so the
                // fresh-wrapper branch runs.
                if (mController.pageStatusListener == null) {
                    mController.pageStatusListener = new PageStatusListenerWrapper(mController);
                } else {
                    BaseWidget view = mController.pageStatusListener;
                    if (!(view instanceof PageStatusListenerWrapper)) {
                        mController.pageStatusListener = new PageStatusListenerWrapper(mController, view);
                    }
                }

                mWebView.setPageStatusListener(mController.pageStatusListener);
                // The layout-change listener goes on the web view itself, not on rootView.
                View mRootView = mController.webView;
                if (mController.layoutChangeListener == null) {
                    mController.layoutChangeListener = new LayoutChangeListenerWrapper(mController);
                } else {
                    View.OnLayoutChangeListener listener = mController.layoutChangeListener;
                    if (!(listener instanceof LayoutChangeListenerWrapper)) {
                        mController.layoutChangeListener = new LayoutChangeListenerWrapper(mController, listener);
                    }
                }

                mRootView.addOnLayoutChangeListener(mController.layoutChangeListener);
                CacheHybridWebView mWebView2 = mController.webView;
                if (mController.urlLoadListener == null) {
                    mController.urlLoadListener = new UrlLoadListenerWrapper(5);
                } else {
                    WebViewCallback callback = mController.urlLoadListener;
                    if (!(callback instanceof UrlLoadListenerWrapper)) {
                        // The wrapper forwards to the previous callback through its delegate
                        // field.
                        DelegatingUrlLoadListener wrapper = new UrlLoadListenerWrapper();
                        wrapper.delegate = callback;
                        mController.urlLoadListener = wrapper;
                    }
                }

                mWebView2.setUrlLoadListener(mController.urlLoadListener);
            }

            // Guarantees a non-null helper from here on. The owner back-reference lets helper
            // tasks, such as the delayed task and the back handler, bind to this controller.
            if (mController.hybridHelper == null) {
                mController.hybridHelper = new FieldSpecBuilder();
            }

            mController.hybridHelper.owner = mController;
            HybridPresenter mPresent = mController.presenter;
            if (mPresent != null) {
                // presenter is this fragment. Visibility 0 is VISIBLE and 8 is GONE, so
                // showTitleBar false removes the bar from the layout; the static title is applied
                // alongside.
                boolean isShow = mController.hybridParams.showTitleBar;
                ((HybridWebFragment) mPresent).titleBar.setVisibility(isShow ? 0 : 8);
                mController.setTitle(mController.hybridParams.staticTitle, null);
            }

            if (b) {
                // The helper may have no loading view handler, in which case nothing is switched.
                SwitchListView loadingView = mController.hybridHelper.getLoadingViewHandler();
                if (loadingView != null) {
                    loadingView.switchView(ViewState.LOADING_VIEW);
                }
            }

            if (mController.presenter != null && mController.hybridParams.enableSlipBack) {
            }

            // The delayed task is created lazily once per helper and bound to the controller. A
            // DelayedAction for it is then posted 1000 ms later on the main handler; onDestroy
            // removes it if the fragment dies first.
            if (mController.hybridParams.delayedTaskEnabled) {
                FieldSpecBuilder mHybridHelper = mController.hybridHelper;
                if ((SwitchableAdapter) mHybridHelper.delayedTask == null) {
                    SwitchableAdapter task = new SwitchableAdapter(0);
                    mHybridHelper.delayedTask = task;
                    HybridController owner = (HybridController) mHybridHelper.owner;
                    task.bind(owner);
                }

                SwitchableAdapter task2 = (SwitchableAdapter) mHybridHelper.delayedTask;
                Activity host = mController.activity;
                task2.getClass();
                Runnable transposedRunnable = new DelayedAction(task2, host);
                mController.handler.postDelayed(transposedRunnable, 1000);
            }

            if (mController.urlLoader == null) {
                mController.urlLoader = new PlaneInfo(28);
            }

            PlaneInfo mSchedule = mController.urlLoader;
            HybridParams mHybridParamsInfo1 = mController.hybridParams;
            CacheHybridWebView mHybridWebView = mController.webView;
            mSchedule.getClass();
            // A non-empty finalUrl is POSTed when postFunction is 1, using postParam's bytes in
            // the platform default charset, so postParam must then be non-null; otherwise it is
            // loaded with GET. Only when finalUrl is empty is inputHtml loaded under the
            // configured base URL with an empty history URL. If both are empty, nothing is loaded.
            if (!TextUtils.isEmpty(mHybridParamsInfo1.finalUrl)) {
                if (mHybridParamsInfo1.postFunction == 1) {
                    mHybridWebView.postUrl(mHybridParamsInfo1.finalUrl, mHybridParamsInfo1.postParam.getBytes());
                } else {
                    mHybridWebView.loadUrl(mHybridParamsInfo1.finalUrl);
                }
            } else if (!TextUtils.isEmpty(mHybridParamsInfo1.inputHtml)) {
                mHybridWebView.loadDataWithBaseURL(
                        HybridSdk.config.getWebConfig().getBaseUrl(),
                        mHybridParamsInfo1.inputHtml,
                        "text/html",
                        "utf-8",
                        ""
                );
            }

            // Published only after loading has started; lifecycle callbacks that run before this
            // see null and skip controller work.
            controller = mController;
            if (contentLayout != null && hybridParams != null) {
                // fePadSpace is a fraction of the screen width, applied as left and right padding;
                // only values strictly between 0 and 1 take effect. For example, width 1080 with
                // fePadSpace 0.05 gives 54 px per side, while 0.0005 gives 0.54, which truncates
                // to 0, so no padding is set. The return skips the padPhone branch.
                if (hybridParams.fePadSpace > 0.0F) {
                    int screenWidth = DensityUtils.getDisplayMetrics().widthPixels;
                    float fePadSpace = hybridParams.fePadSpace;
                    if (fePadSpace <= 0.0F) {
                        HybridSdk.config.getWebConfig().getClass();
                        fePadSpace = 0.0F;
                    }

                    if (!(fePadSpace <= 0.0F) && !(fePadSpace >= 1.0F)) {
                        int padLeftRight = (int) ((float) screenWidth * fePadSpace);
                        if (padLeftRight > 0) {
                            contentLayout.setPadding(padLeftRight, 0, padLeftRight, 0);
                        }
                    }
                    return;
                }

                if (hybridParams.padPhone == 1) {
                    HybridSdk.config.getWebConfig().getClass();
                }
            }
        }
    }

    /**
     * Overridable hook for the base params used when the arguments carry none.
     */
    public HybridParams createHybridParams() {
        return new HybridParams();
    }

    public WebViewConfig createDefaultController() {
        return new DefaultWebViewConfig();
    }

    /**
     * Returning null lets the controller create its default FieldSpecBuilder.
     */
    public FieldSpecBuilder createHelper() {
        return null;
    }

    public final HybridParams getHybridParams() {
        return this.hybridParams;
    }

    /**
     * Overridable; true switches the helper's loading view into its loading state during
     * initContent.
     */
    public boolean shouldShowLoadingView() {
        return true;
    }

    /**
     * Does nothing before initContent has published the controller. Otherwise it lazily creates
     * the helper and its back handler, which is bound to the controller and initialized once, then
     * works from the handler's own params, web view and activity.
     */
    public final void performBackAction() {
        HybridController hybridController = controller;
        if (hybridController != null) {
            if (hybridController.hybridHelper == null) {
                hybridController.hybridHelper = new FieldSpecBuilder();
            }

            FieldSpecBuilder mHybridHelper = hybridController.hybridHelper;
            if ((BackPressedHandler) mHybridHelper.backPressedHandler == null) {
                BackPressedHandler activityTask = mHybridHelper.createBackPressedHandler();
                mHybridHelper.backPressedHandler = activityTask;
                HybridController hybridController1 = (HybridController) mHybridHelper.owner;
                ((ControllerBinder) activityTask).bind(hybridController1);
                ((ControllerBinder) activityTask).init();
            }

            BackPressedProvider activityTask1 = (BackPressedProvider) mHybridHelper.backPressedHandler;
            HybridParams hybridParams = (HybridParams) activityTask1.hybridParams;
            // A configured back dialog takes priority: the core_showDialog action runs with the
            // bean as JSON, and back handling stops there. Any exception, such as a missing
            // action, falls through to the normal path.
            if (hybridParams != null && hybridParams.backShowDialog && hybridParams.backDialogBean != null) {
                try {
                    WebAction hybridAction = HybridActionManager.getInstance().getWebAction((CacheHybridWebView) activityTask1.webView, "core_showDialog");
                    Activity c = (Activity) activityTask1.activity;
                    JSONObject data = CoreShowDialogAction.toDialogJson(((HybridParams) activityTask1.hybridParams).backDialogBean);
                    ((HybridParams) activityTask1.hybridParams).getClass();
                    hybridAction.onAction(c, data, null);
                    return;
                } catch (Exception e) {
                    // ignore
                }
            }

            HybridParams hybridParams1 = (HybridParams) activityTask1.hybridParams;
            if (hybridParams1 != null) {
                Object d = activityTask1.webView;
                CacheHybridWebView cacheHybridWebView = (CacheHybridWebView) (Object) activityTask1.webView;
                if (cacheHybridWebView != null && (Activity) activityTask1.activity != null) {
                    // isFinish finishes the page outright, and forbidBack hands the back press to
                    // the page's window.onBack; otherwise the web history is walked.
                    if (hybridParams1.isFinish) {
                        activityTask1.finishPage();
                    } else if (!(hybridParams1.forbidBack)) {
                        try {
                            if (((CacheHybridWebView) d).canGoBack()) {
                                StringBuilder logStr;
                                // The index before going back is stored on the handler so the loop
                                // below can tell whether goBack moved the history.
                                activityTask1.currentWebIndex = ((CacheHybridWebView) (Object) activityTask1.webView)
                                        .copyBackForwardList().backForwardList.getCurrentIndex();
                                ((CacheHybridWebView) activityTask1.webView).goBack();
                                int currentIndex = ((CacheHybridWebView) (Object) activityTask1.webView)
                                        .copyBackForwardList().backForwardList.getCurrentIndex();
                                ((CacheHybridWebView) activityTask1.webView).loadUrl("javascript:if(window&&window.nativeBack){window.nativeBack()}void(0);");
                                logStr = new StringBuilder("BackPressedProvider.performOnBackPressed currentWebIndex=[");
                                logStr.append(activityTask1.currentWebIndex);
                                logStr.append("] webCurrentIndex=[");
                                logStr.append(currentIndex);
                                logStr.append("]");
                                HybridLogUtils.e(logStr.toString());

                                // Keeps stepping back while the index still equals the stored one,
                                // stopping when it changes or no earlier entry exists. For
                                // example, with stored index 3 and index still 3 after the first
                                // goBack, goBack repeats until a different index is read.
                                while (activityTask1.currentWebIndex == currentIndex) {
                                    if (((CacheHybridWebView) (Object) activityTask1.webView).canGoBack()) {
                                        ((CacheHybridWebView) activityTask1.webView).goBack();
                                        currentIndex = ((CacheHybridWebView) (Object) activityTask1.webView)
                                                .copyBackForwardList().backForwardList.getCurrentIndex();
                                        logStr = new StringBuilder("BackPressedProvider.performOnBackPressed webCurrentIndex=[");
                                        logStr.append(currentIndex);
                                        logStr.append("]");
                                        HybridLogUtils.e(logStr.toString());
                                    } else {
                                        break;
                                    }
                                }
                            } else {
                                // At the start of the history, the stored index resets to 0 and
                                // the page finishes. Exceptions anywhere in this history path are
                                // swallowed.
                                activityTask1.currentWebIndex = 0;
                                activityTask1.finishPage();
                            }
                        } catch (Exception e) {
                            // ignore
                        }
                    } else {
                        if (TextUtils.isEmpty("javascript:if(window&&window.onBack){window.onBack()}void(0);")) {
                            cacheHybridWebView.lastLoadTime = System.currentTimeMillis();
                        }
                        // The page's window.onBack runs if it is defined; the void(0) ending keeps
                        // the javascript: URL from replacing the page.
                        cacheHybridWebView.loadUrl("javascript:if(window&&window.onBack){window.onBack()}void(0);");
                    }
                }
            }
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }

    @Override
    public void onDestroy() {
        // Teardown order: the page gets onPageDestroy first, while the web view is still live. Web
        // view cleanup follows, then the helper references and the handler queue are cleared, and
        // super.onDestroy runs last.
        HybridController hybridController = controller;
        if (hybridController != null) {
            CacheHybridWebView mWebView = hybridController.webView;
            if (mWebView != null) {
                mWebView.fireEvent("onPageDestroy", "");
            }

            // The web view is dismantled only on the main thread; otherwise it is left attached.
            // stopLoading and clearHistory have their own try blocks, so their failures do not
            // skip the remaining steps.
            if (hybridController.webView != null && Looper.myLooper() == Looper.getMainLooper()) {
                try {
                    hybridController.webView.stopLoading();
                } catch (Exception e) {
                    // ignore
                }

                try {
                    // Pending posts on the view's own handler are dropped before it is detached
                    // and released.
                    if (hybridController.webView.getHandler() != null) {
                        hybridController.webView.getHandler().removeCallbacksAndMessages(null);
                    }

                    ViewParent parent = hybridController.webView.getParent();
                    if (parent instanceof ViewGroup) {
                        ((ViewGroup) parent).removeView(hybridController.webView);
                    }

                    hybridController.webView.setWebChromeClient(null);
                    hybridController.webView.setWebViewClient(null);
                    hybridController.webView.setTag(null);

                    try {
                        hybridController.webView.clearHistory();
                    } catch (Exception e) {
                        // ignore
                    }

                    hybridController.webView.release();
                    // Cleared on the controller only; the fragment's own webView field still
                    // refers to the released view.
                    hybridController.webView = null;
                } catch (Exception e) {
                    // ignore
                }
            }

            // initContent always sets hybridHelper before publishing the controller, so it is
            // dereferenced without a check.
            FieldSpecBuilder mHybridHelper = hybridController.hybridHelper;
            if ((SwitchableAdapter) mHybridHelper.delayedTask != null) {
                mHybridHelper.delayedTask = null;
            }

            PreferenceHelper.dispose(mHybridHelper.disposable);
            if ((BackPressedHandler) mHybridHelper.backPressedHandler != null) {
                mHybridHelper.backPressedHandler = null;
            }

            if ((SwitchListView) mHybridHelper.loadingViewHandler != null) {
                mHybridHelper.loadingViewHandler = null;
            }

            if ((SwitchableAdapter) mHybridHelper.pendingTask != null) {
                mHybridHelper.pendingTask = null;
            }

            hybridController.activity = null;
            hybridController.hybridParams = null;
            Handler handler = hybridController.handler;
            // Cancels anything still queued on the main handler, including the delayed task posted
            // in initContent.
            if (handler != null) {
                handler.removeCallbacksAndMessages(null);
            }
            hybridController.presenter = null;
        }

        super.onDestroy();
    }

    @Override
    public final void onPause() {
        super.onPause();
        HybridController controller = this.controller;
        if (controller != null) {
            controller.onPause();
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        HybridController hybridController = this.controller;
        if (hybridController != null) {
            hybridController.onResume();
        }
    }

    @Override
    public final void onStart() {
        super.onStart();
    }

    @Override
    public final void onStop() {
        super.onStop();
        HybridController hybridController = this.controller;
        if (hybridController != null) {
            CacheHybridWebView mWebView = hybridController.webView;
            if (mWebView != null) {
                BaseWidget originView = hybridController.pageStatusListener;
                // The resign-active event is sent only after the page-status listener has recorded
                // a page start; isHomeClick is always the string false here.
                if (originView.pageStarted) {
                    mWebView.sendNativeEvent("{\"action_type\":\"appWillResignActive\",\"data\":{\"isHomeClick\":\"false\"}}");
                }
            }
        }
    }

    @Override
    public final void startActivityForResult(Intent intent, int requestCode, Bundle options) {
        // Once params exist, failures to start the activity, such as no matching activity, are
        // swallowed; before that they propagate to the caller.
        HybridParams hybridParams = this.hybridParams;
        if (hybridParams != null) {
            hybridParams.getClass();
            try {
                super.startActivityForResult(intent, requestCode, options);
            } catch (Exception ignored) {
            }
        } else {
            super.startActivityForResult(intent, requestCode, options);
        }
    }
}
