/*
 * Swaps a hybrid page's main view with state views such as loading, error or empty screens inside
 * the same parent. init records where the main view sits in its parent and builds a SwitchConfig
 * holding a ViewSlot, the per-state view map and a click listener that reloads the web view.
 * switchView then inserts the chosen state view at that index, hiding the main view, or restores
 * the main view. init needs the main view present and attached to a parent.
 */
package ui;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.unity3d.scar.adapter.common.ControllerBinder;
import com.syronix.baseutil.ViewUtil;
import com.syronix.widget.CacheHybridWebView;

import env.BuildEnv;
import hybrid.HybridController;
import app.log.Logger2;
import viewslot.ViewSlot;
import viewswitch.SwitchConfig;
import viewswitch.ViewState;

import java.util.EnumMap;
import java.util.HashMap;

public class SwitchListView extends ControllerBinder {
    public SwitchConfig switchConfig;

    @Override
    public void init() {
        HybridController H = ((HybridController) this.hybridController);
        View webView = H.mainView;
        Activity activity = (Activity) this.activity;
        // Reload action later attached to the error, empty, retry and no-network views.
        View.OnClickListener onClickListener = v -> ((CacheHybridWebView) this.webView).reload();
        ViewSlot viewSlot = new ViewSlot();
        // With this true, a state view replaces the main view instead of sitting beside it.
        viewSlot.hideMainView = true;
        viewSlot.activity = activity;
        viewSlot.mainView = webView;
        if (webView == null) {
            // A missing main view is logged and fails fast.
            Logger2.forTag("SwitchListViewUtil").log(2, "mainView can't be null");
            throw new RuntimeException();
        }
        // Index captured once; later insertions reuse it even if siblings move.
        viewSlot.mainViewIndex = ((ViewGroup) webView.getParent()).indexOfChild(webView);
        SwitchConfig switchConfig = new SwitchConfig();
        new HashMap<>();
        new HashMap<>();
        new HashMap<>();
        // Starts empty, so lookups return null until states are added.
        switchConfig.views = new EnumMap<>(ViewState.class);
        // switchView paints no background while the colour stays at this value.
        switchConfig.backgroundColor = 16777215;
        switchConfig.activity = activity;
        switchConfig.viewSlot = viewSlot;
        switchConfig.onClickListener = onClickListener;
        this.switchConfig = switchConfig;
    }

    @Override
    public void bind(HybridController widget) {
        super.bind(widget);
    }

    public void showMainView() {
        switchView(ViewState.MAIN_VIEW);
    }


    /**
     * Does nothing until init() has built switchConfig. MAIN_VIEW removes any overlay and shows the
     * main view.
     */
    public void switchView(ViewState viewState) {
        SwitchConfig switchConfig = this.switchConfig;
        if (switchConfig != null) {
            View view = (View) switchConfig.views.get(viewState);
            ViewSlot viewSlot = switchConfig.viewSlot;
            if (viewState.equals(ViewState.MAIN_VIEW)) {
                View shownView = viewSlot.currentView;
                if (shownView != null) {
                    ViewUtil.removeFromParent(shownView);
                    viewSlot.currentView = null;
                }
                viewSlot.mainView.setVisibility(View.VISIBLE);
            } else if (viewState.equals(ViewState.ERROR_VIEW)) {
                // Error, empty, retry and no-network views get the reload listener; loading,
                // no-login and content-deleted views are used as they are.
                View.OnClickListener onClickListener = switchConfig.onClickListener;
                if (onClickListener != null) {
                    view.setOnClickListener(onClickListener);
                }
            } else if (viewState.equals(ViewState.LOADING_VIEW)) {
            } else if (viewState.equals(ViewState.EMPTY_VIEW)) {
                View.OnClickListener onClickListener = switchConfig.onClickListener;
                if (onClickListener != null) {
                    view.setOnClickListener(onClickListener);
                }
            } else if (viewState.equals(ViewState.LOADING_ERROR_RETRY)) {
                View.OnClickListener onClickListener = switchConfig.onClickListener;
                if (onClickListener != null) {
                    view.setOnClickListener(onClickListener);
                }
            } else if (viewState.equals(ViewState.NO_NETWORK_VIEW)) {
                View.OnClickListener onClickListener = switchConfig.onClickListener;
                if (onClickListener != null) {
                    view.setOnClickListener(onClickListener);
                }
            } else if (viewState.equals(ViewState.NO_LOGIN_VIEW)) {
            } else if (viewState.equals(ViewState.CONTENT_DELETED)) {
            } else {
                // Any other state targets no state view, so a shown one is removed and the main
                // view made visible.
                view = null;
            }

            // The layout changes only when the target differs from the shown view; a non-null
            // target still gets its translation and background reapplied.
            View currentView = viewSlot.currentView;
            if (view != currentView) {
                View mainView = viewSlot.mainView;
                // The main view is never detached here; only a separate state view is.
                if (currentView != null && currentView != mainView) {
                    ViewUtil.removeFromParent(currentView);
                    viewSlot.currentView = null;
                }
                if (view != null && view != mainView) {
                    boolean hideMainView = viewSlot.hideMainView;
                    if (hideMainView) {
                        mainView.setVisibility(View.GONE);
                    }
                    ViewGroup parent = (ViewGroup) mainView.getParent();
                    if (parent != null) {
                        // An already attached state view fails in debug builds and is detached and
                        // reused otherwise.
                        if (view.getParent() != null) {
                            if (BuildEnv.isDebug()) {
                                Logger2.forTag("SwitchListViewUtil").log(2, "showView params newView already has a parent");
                                throw new IllegalArgumentException("showView params newView already has a parent");
                            }
                            ViewUtil.removeFromParent(view);
                        }
                        int mainViewIndex = viewSlot.mainViewIndex;
                        // Example: a main view at index 2 gives index 2 with hideMainView, ahead
                        // of the hidden main view, or 3 otherwise; the main view's layout params
                        // are reused.
                        parent.addView(view, !hideMainView ? mainViewIndex + 1 : mainViewIndex, mainView.getLayoutParams());
                    }
                } else {
                    // A null target or the main view itself makes the main view visible again.
                    mainView.setVisibility(View.VISIBLE);
                }
                // Recorded even when the main view has no parent and nothing was inserted.
                viewSlot.currentView = view;
            }

            if (view != null) {
                view.setTranslationY(0);
                int id = switchConfig.backgroundColor;
                if (id != 16777215) {
                    view.setBackgroundColor(id);
                }
            }
        }
    }
}
