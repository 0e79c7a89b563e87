/*
 * Keeps a draggable floating capture button in an overlay window near the right edge, and a guide
 * bubble beside it. show adds the button only with overlay permission. The first time ever, it
 * also adds the guide, records that in preferences and schedules hideGuide 3 seconds later on the
 * main-looper handler. Drags come back through updatePosition, which adds the deltas to the shared
 * layoutParams and pushes them to the window manager. The attached and guideShown flags keep
 * either view from being added or removed twice.
 */
package app.capture;

import android.app.Application;
import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewManager;
import android.view.WindowManager;

import app.core.ServiceLocator;
import app.launch.AppPreferences;

import com.quadalio.aihomework.utils.KeyboardLogUtil;
import com.quadalio.aihomework.utils.MainThreadUtil;
import com.quadalio.aihomework.views.CaptureFloatView;
import com.quadalio.aihomework.views.CaptureStateListener;
import com.quadalio.aihomework.views.FloatGuideView;
import com.dradenor.nlog.statistics.Statistics;

import density.DensityUtils;

import dialog.DialogUtils;

import globals.AppGlobals;

import app.chat.LogUtil2;
import app.log.Logger2;

import toast.ToastUtil;

public final class CaptureFloatViewManager implements CaptureStateListener {

    /**
     * These pixel sizes and screen metrics are static finals, so they are computed once when the
     * class loads and never refreshed.
     */
    public static final int XOFFSET = DensityUtils.dp2px(3.0F);
    public static final int TIPWIDTH = DensityUtils.dp2px(19.0F);
    public static final int TIPPADDING = DensityUtils.dp2px(20.0F);
    public static final int TIPMARGIN = DensityUtils.dp2px(20.0F);

    public boolean attached;
    public final WindowManager windowManager;
    public static final int screenWidth = DensityUtils.getDisplayMetrics().widthPixels;
    public static final int screenHeight = DensityUtils.getDisplayMetrics().heightPixels;
    public static final int statusBarHeight = AppGlobals.getStatusBarHeight(ServiceLocator.appContext);
    public static final int floatWidth = DensityUtils.dp2px(46.0F);
    public static final int floatHeight = DensityUtils.dp2px(84.0F);
    public static final int margin = DensityUtils.dp2px(8.0F);
    public final Context context;
    public final CaptureFloatView floatView;
    public final WindowManager.LayoutParams layoutParams;
    public static final int guideOffset = DensityUtils.dp2px(163.0F);
    public static final int guideGap = DensityUtils.dp2px(16.0F);
    public boolean guideShown;
    public final FloatGuideView guideView;
    public final Handler handler = new Handler(Looper.getMainLooper());

    public CaptureFloatViewManager(final Application context, final WindowManager windowManager) {
        this.windowManager = windowManager;
        this.context = context;
        this.floatView = new CaptureFloatView(context);
        this.guideView = new FloatGuideView(context);
        final WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        layoutParams.format = PixelFormat.TRANSLUCENT;
        layoutParams.flags = 520;
        layoutParams.gravity = 51;
        // Places the view near the right edge using floatWidth plus a 3 dp offset.
        layoutParams.x = CaptureFloatViewManager.screenWidth - CaptureFloatViewManager.floatWidth + CaptureFloatViewManager.XOFFSET;
        // E.g. 0.36 * 2400 = 864 on a 2400-pixel-tall screen.
        layoutParams.y = (int)(CaptureFloatViewManager.screenHeight * 0.36f);
        layoutParams.width = -2;
        layoutParams.height = -2;
        layoutParams.type = Build.VERSION.SDK_INT >= 26 ? 2038 : 2002;
        this.layoutParams = layoutParams;
        this.floatView.setOnUpdatePositionListener(this);
    }

    public final void show() {
        CaptureFloatView view = this.floatView;
        ViewManager manager = this.windowManager;
        if (attached) {
            return;
        }
        if (!DialogUtils.canDrawOverlays(this.context))
            return;
        final WindowManager.LayoutParams layoutParams = this.layoutParams;
        // If addView throws, a toast is shown and attached stays false, so a later show tries
        // again.
        try {
            manager.addView(view, layoutParams);
        } catch (Exception e) {
            Handler mainHandler = MainThreadUtil.handler;
            ToastUtil.show(2131951971, 17, 0L);
            return;
        }
        // The view's own x is kept equal to the window x; updatePosition does the same after each
        // drag.
        view.setX(layoutParams.x);
        this.attached = true;
        // guideShown is checked before the preference, so a guide already on screen is never added
        // twice.
        if (this.guideShown)
            return;
        // Once the guide flag is set, the guide is never shown again.
        if (AppPreferences.INSTANCE.getHasShowCaptureFloatGuide()) {
            return;
        }
        final WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        params.format = PixelFormat.TRANSLUCENT;
        params.flags = 520;
        params.gravity = 51;
        // At density 3 on a 1080-wide screen: 1080 - 138 - 24 - 489 - 48 = 381. The guide's y is
        // 24 dp below the button's: 864 + 72 = 936.
        params.x = CaptureFloatViewManager.screenWidth - CaptureFloatViewManager.floatWidth - CaptureFloatViewManager.margin - CaptureFloatViewManager.guideOffset - CaptureFloatViewManager.guideGap;
        params.y = (int)(CaptureFloatViewManager.screenHeight * 0.36f + DensityUtils.dp2px(24.0f));
        params.width = -2;
        params.height = -2;
        params.type = Build.VERSION.SDK_INT >= 26 ? 2038 : 2002;
        manager.addView(this.guideView, params);
        this.guideShown = true;
        // The flag is written as soon as the guide is added, so it counts as shown even if
        // hideGuide never runs.
        AppPreferences.INSTANCE.setHasShowCaptureFloatGuide(true);
        this.handler.postDelayed(this::hideGuide, 3000L);
        Statistics.INSTANCE.onNlogStatEvent("HIS_014");
    }

    /**
     * @desc 更新位置
     */
    @Override
    public final void updatePosition(int newX, int newY) {
        final WindowManager.LayoutParams layoutParams = this.layoutParams;
        // newX and newY are deltas, not positions: x 951 with a drag of -20 becomes 931, and the
        // same value goes to setX.
        int x = layoutParams.x += newX;
        layoutParams.y += newY;
        final CaptureFloatView floatView = this.floatView;
        floatView.setX(x);
        String message = "onUpdatePosition x is " + newX + " y is " + newY;
        Logger2 scope = KeyboardLogUtil.scope;
        LogUtil2.log("CaptureFloatViewManagerUtil", message);
        this.windowManager.updateViewLayout(floatView, layoutParams);
    }

    public final void hideGuide() {
        // The guard makes the delayed call harmless if the guide was already removed.
        if (this.guideShown) {
            this.windowManager.removeViewImmediate(this.guideView);
            this.guideShown = false;
            Statistics.INSTANCE.onNlogStatEvent("HIS_015");
        }
    }
}
