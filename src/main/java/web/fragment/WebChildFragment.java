/*
 * Hybrid web fragment that shows a page with a custom app bar themed for dark or light mode, a JS
 * bridge reached by reflection and an on-demand text input bar. newInstance stores the URL in a
 * WebPageConfigurator under "hybridInfo"; onViewCreated then configures the web view, reads the
 * bridge, saves and overwrites the navigation bar color and rebuilds the title bar, and onDestroy
 * restores the color. showInputBox inflates the input bar once, wires SendClickListener to its
 * send and cancel buttons, and those listeners report the text back through the JsCallback and
 * hide the bar. The bridge is paused while the fragment is hidden and resumed when shown.
 */
package web.fragment;

import android.app.Application;
import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebSettings;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.FragmentRunnable;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.appinfo.AppGlobals;

import bridge.HybridController;

import builder.FieldSpecBuilder;

import com.baidu.homework.common.ui.widget.JsCallback;
import com.quadalio.aihomework.R;
import com.quadalio.aihomework.utils.KeyboardLogUtil;
import com.quadalio.aihomework.utils.MainThreadUtil;
import com.syronix.design.title.CommonTitleBar;
import com.dradenor.nlog.statistics.Statistics;

import app.dispatch.DispatchRunnable;

import hybrid.HybridWebFragment;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.log.Logger2;

import logging.LogWriter;

import page.PageController;

import params.HybridParams;

import text.TextJoiner;

import theme.ThemeState;

import web.WebPageConfigurator;
import webconfig.WebPageController;

public class WebChildFragment extends HybridWebFragment implements View.OnClickListener {
    /**
     * Matches the mode value 0 that showInputBox passes for the send button.
     */
    public static final int MODE_SEND = 0;
    /**
     * Snapshot of ThemeState.darkMode taken in onViewCreated; later theme changes do not update
     * it.
     */
    public boolean isDarkMode;
    /**
     * True when the page URL contains "swapBack=false", set at the end of onViewCreated.
     */
    public boolean swapBack;
    /**
     * Saved in onViewCreated before the bar is set to black, and written back in onDestroy.
     */
    public int originalNavBarColor;
    /**
     * Inflated on the first showInputBox call, then kept and only shown or hidden.
     */
    public ConstraintLayout inputBar;
    /**
     * Replaced on each showInputBox call; SendClickListener removes whichever one is current from
     * the main handler.
     */
    public Runnable hideRunnable;
    /**
     * Null until onViewCreated reads it by reflection; callers check for null before using it.
     */
    public HybridController jsBridge;

    public WebChildFragment() {
        this.isDarkMode = false;
        this.originalNavBarColor = 0;
        this.inputBar = null;
        // Starting runnable; showInputBox replaces it before posting anything.
        this.hideRunnable = new FragmentRunnable(this, 24);
        SystemClock.elapsedRealtime();
    }

    /**
     * Fills in the caller's bundle and sets both url and initUrl to the same address with page
     * type 1.
     */
    public static WebChildFragment newInstance(Bundle bundle, String url) {
        WebChildFragment webChildFragment = new WebChildFragment();
        HybridParams webPageConfigurator = new WebPageConfigurator();
        webPageConfigurator.url = url;
        webPageConfigurator.initUrl = url;
        webPageConfigurator.pageType = 1;
        bundle.putSerializable("hybridInfo", webPageConfigurator);
        webChildFragment.setArguments(bundle);
        return webChildFragment;
    }

    @Override
    public final int getLayoutId() {
        return R.layout.fragment_web;
    }

    @Override
    public final HybridParams createHybridParams() {
        return new WebPageConfigurator();
    }

    @Override
    public final PageController createDefaultController() {
        return new WebPageController();
    }

    @Override
    public final FieldSpecBuilder createHelper() {
        return new ComponentFactory();
    }

    @Override
    public final boolean shouldShowLoadingView() {
        // True for both http and https addresses, false for others such as file URLs.
        return this.hybridParams.url.startsWith("http");
    }

    public final void resumeBridge() {
        HybridController hybridController = this.jsBridge;
        if (hybridController != null) {
            hybridController.resume();
        }
    }

    public final boolean getSwapBack() {
        return this.swapBack;
    }

    public final void loadUrlWithParams(String url, HashMap map) {
        if (url.isEmpty()) {
            return;
        }
        for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
            String key = (String) entry.getKey();
            String value = (String) entry.getValue();
            if (!TextUtils.isEmpty(url) && !TextUtils.isEmpty(key)) {
                // The key is matched literally, only as a whole parameter name after '?' or '&',
                // and the value is inserted literally.
                url = url.replaceAll(TextJoiner.join("(?<=[?&])(", Pattern.quote(key), "=[^&]*)"), Matcher.quoteReplacement(key + "=" + value));
            }
        }
        // The URL is loaded even when no entry matched.
        this.webView.loadUrl(url);
    }

    /**
     * Does nothing when there is no web view or context, and quietly leaves the field alone when
     * it cannot be found or set.
     */
    public final void replaceWebViewContext() {
        if (this.webView == null) {
            return;
        }
        Class<?> superclass = this.webView.getClass().getSuperclass();
        Context context = getContext();
        if (context == null) {
            return;
        }
        Logger2 logger = KeyboardLogUtil.logger;
        LogWriter.log("WebChildFragment", "replaceActivityContext");
        // Point the web view's mContext at this fragment's context.
        Field field = null;
        if (superclass != null) {
            try {
                // getDeclaredField looks only in this one parent class, not in classes further up.
                Field declaredField = superclass.getDeclaredField("mContext");
                declaredField.setAccessible(true);
                field = declaredField;
            } catch (Exception e) {
            }
        }
        if (field != null) {
            try {
                field.set(this.webView, context);
            } catch (Exception e) {
            }
        }
    }

    /**
     * The text view is the one onViewCreated puts in the title bar's center container; nothing
     * happens if the title bar or view is missing.
     */
    public final void setTitleText(String text) {
        if (this.titleBar == null) {
            return;
        }
        TextView textView = this.titleBar.findViewById(R.id.title_title_text);
        if (textView == null) {
            return;
        }
        textView.setText(text);
    }

    /**
     * Needs a context, a root view and a RelativeLayout with id rootView. While the bar is visible
     * a second call returns early, so the first call's callback stays in use.
     */
    public final void showInputBox(String text, JsCallback callback) {
        if (getContext() == null) {
            return;
        }
        if (this.rootView == null) {
            return;
        }
        RelativeLayout relativeLayout = (RelativeLayout) this.rootView.findViewById(R.id.rootView);
        if (relativeLayout == null) {
            return;
        }
        if (this.inputBar == null) {
            this.inputBar = (ConstraintLayout) LayoutInflater.from(getContext()).inflate(R.layout.web_view_input_bar, null);
            relativeLayout.addView(this.inputBar);
        }
        if (this.inputBar.getVisibility() == 0) {
            return;
        }
        this.inputBar.setVisibility(0);
        EditText editText = this.inputBar.findViewById(R.id.layer_home_top_input_box);
        if (editText == null) {
            return;
        }
        ImageView imageView = this.inputBar.findViewById(R.id.layout_web_view_send);
        // The send button starts disabled, and the InputTextWatcher added below is given the
        // button.
        imageView.setEnabled(false);
        imageView.setOnClickListener(new SendClickListener(this, editText, callback, 0));
        this.inputBar.findViewById(R.id.layout_web_view_cancel_btn).setOnClickListener(new SendClickListener(this, editText, callback, 1));
        editText.addTextChangedListener(new InputTextWatcher(this, imageView));
        // Setting the text after the watcher is attached lets the watcher see the initial text;
        // the cursor then goes to its end.
        editText.setText(text);
        editText.setSelection(text.length());
        this.hideRunnable = new DispatchRunnable(19, this, editText);
        Handler handler = MainThreadUtil.mainHandler;
        // Runs 60 ms later only if neither button has been tapped by then, because both listeners
        // remove it.
        MainThreadUtil.postDelayedOnMainThread(60L, this.hideRunnable);
    }

    /**
     * Only the back button is handled: it calls handleBack, then logs a statistics event when the
     * current URL contains "/appearance".
     */
    @Override
    public final void onClick(View view) {
        if (view.getId() != R.id.btn_head_top_back) {
            return;
        }
        handleBack();
        // The URL is read after handleBack, so it reflects the page the web view holds at that
        // point.
        String url = this.webView.getUrl();
        if (TextUtils.isEmpty(url)) {
            return;
        }
        String event = "";
        if (url.contains("/appearance")) {
            event = "GUF_035";
        }
        if (TextUtils.isEmpty(event)) {
            return;
        }
        Statistics.INSTANCE.onNlogStatEvent(event);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        if (getActivity() != null) {
            Log.e("TAG", "onDestroy: clearFlags -> WindowManager.LayoutParams.FLAG_SECURE");
            // 8192 is WindowManager.LayoutParams.FLAG_SECURE; the saved navigation bar color is
            // put back as well.
            getActivity().getWindow().clearFlags(8192);
            getActivity().getWindow().setNavigationBarColor(this.originalNavBarColor);
        }
    }

    @Override
    public final void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        HybridController hybridController = this.jsBridge;
        if (hybridController != null) {
            // Showing the fragment resumes the bridge and hiding it pauses it.
            if (!hidden) {
                hybridController.resume();
            } else {
                hybridController.pause();
            }
        }
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // File URLs may load, but HTTP content is never mixed into HTTPS pages.
        this.webView.setAllowFileSchema(true);
        this.webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        try {
            // Reads the bridge from HybridWebFragment's field named w; if the field is missing or
            // not readable, view creation fails with a RuntimeException.
            Field declaredField = HybridWebFragment.class.getDeclaredField("w");
            declaredField.setAccessible(true);
            this.jsBridge = (HybridController) declaredField.get(this);
        } catch (NoSuchFieldException e) {
            throw new RuntimeException(e);
        } catch (IllegalAccessException e2) {
            throw new RuntimeException(e2);
        }
        HybridParams hybridParams = this.hybridParams;
        this.isDarkMode = ThemeState.darkMode;
        // The current color must be saved before it is overwritten with opaque black (-16777216,
        // 0xFF000000), or onDestroy could not restore it.
        this.originalNavBarColor = getActivity().getWindow().getNavigationBarColor();
        getActivity().getWindow().setNavigationBarColor(-16777216);
        if (this.isDarkMode) {
            this.webView.setBackgroundColor(getResources().getColor(R.color.color_222222));
        } else {
            this.webView.setBackgroundColor(getResources().getColor(R.color.normandy_web_page_bg));
        }
        CommonTitleBar commonTitleBar = this.titleBar;
        ((WebPageConfigurator) this.hybridParams).getClass();
        Application appContext = AppGlobals.application;
        commonTitleBar.getLineView().setVisibility(8);
        // The status bar height is looked up once from the platform dimen and cached in
        // ThemeState; if the lookup fails, the stored non-positive value is used as top padding.
        if (ThemeState.statusBarHeight <= 0) {
            Resources resources = appContext.getResources();
            int identifier = resources.getIdentifier("status_bar_height", "dimen", "android");
            if (identifier > 0) {
                ThemeState.statusBarHeight = resources.getDimensionPixelSize(identifier);
            }
        }
        commonTitleBar.setPadding(0, ThemeState.statusBarHeight, 0, 0);
        View viewInflate = View.inflate(appContext, R.layout.layout_web_view_appbar_left_icon, null);
        if (viewInflate != null) {
            // The left slot is replaced with the back icon layout, whose button routes clicks to
            // onClick.
            commonTitleBar.leftContainer.removeAllViews();
            commonTitleBar.leftContainer.addView(viewInflate);
        }
        ImageView imageView = (ImageView) viewInflate.findViewById(R.id.btn_head_top_back);
        imageView.setOnClickListener(this);
        TextView textView = (TextView) viewInflate.findViewById(R.id.title_appbar_text);
        textView.setVisibility(8);
        View titleView = View.inflate(appContext, R.layout.layout_web_view_appbar_title, null);
        TextView textView2 = (TextView) titleView.findViewById(R.id.title_title_text);
        // This center title view holds the title_title_text that setTitleText later updates.
        commonTitleBar.centerContainer.removeAllViews();
        commonTitleBar.centerContainer.addView(titleView);
        commonTitleBar.setTitleBarHeight(48);
        View viewInflate2 = View.inflate(appContext, R.layout.layout_web_view_appbar_right_icon, null);
        TextView textView3 = (TextView) viewInflate2.findViewById(R.id.title_action_text);
        commonTitleBar.rightContainer.removeAllViews();
        commonTitleBar.rightContainer.addView(viewInflate2);
        Log.e("WebChildFragment", "customAppBar:isDarkModeNight ->$isDarkModeNight " + this.isDarkMode);
        // Dark mode paints the bar and root black (-16777216) with dark-theme text colors; light
        // mode uses white (-1) with light-theme colors.
        if (this.isDarkMode) {
            commonTitleBar.setBackgroundColor(-16777216);
            getView().findViewById(R.id.app_view_root).setBackgroundColor(-16777216);
            imageView.setImageResource(R.drawable.common_ui_icon_back_dark);
            textView.setTextColor(getResources().getColor(R.color.normandy_dark_text_deep));
            textView2.setTextColor(getResources().getColor(R.color.normandy_dark_text_deep));
            textView3.setTextColor(getResources().getColor(R.color.normandy_dark_text_blue));
        } else {
            commonTitleBar.setBackgroundColor(-1);
            getView().findViewById(R.id.app_view_root).setBackgroundColor(-1);
            imageView.setImageResource(R.drawable.common_ui_icon_back_light);
            textView.setTextColor(getResources().getColor(R.color.normandy_light_text_primary));
            textView2.setTextColor(getResources().getColor(R.color.normandy_light_text_primary));
            textView3.setTextColor(getResources().getColor(R.color.normandy_light_text_link));
        }
        // The center title is shown and the left text is kept hidden in both themes.
        textView2.setVisibility(0);
        textView.setVisibility(8);
        this.swapBack = this.hybridParams.url.contains("swapBack=false");
    }
}
