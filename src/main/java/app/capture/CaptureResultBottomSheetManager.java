package app.capture;

import android.view.WindowManager;

import chat.ActionRouter;

import com.quadalio.aihomework.utils.KeyboardLogUtil;
import com.quadalio.aihomework.views.CaptureBottomSheetGuideView;
import com.quadalio.aihomework.views.CaptureResultBottomSheet;
import com.quadalio.aihomework.views.CaptureResultCallback;
import com.quadalio.aihomework.views.ClickMarker;

import kotlin.Lazy;
import kotlin.LazyKt;

import logformat.LogFormat;

import logscope.LogScope;

public final class CaptureResultBottomSheetManager implements CaptureResultCallback, ClickMarker {
    public WindowManager.LayoutParams layoutParams;
    public final Lazy windowManager = LazyKt.lazy(SheetValueProviders.WINDOW_MANAGER);
    public final Lazy screenHeight = LazyKt.lazy(SheetValueProviders.SCREEN_HEIGHT);

    /**
     * Sizes are computed lazily on first access and cached after that.
     */
    public final Lazy bottomSheetHeight = LazyKt.lazy(new CaptureSheetAction(this, 3));
    public final Lazy statusBarHeightLazy = LazyKt.lazy(new CaptureSheetAction(this, 2));
    public CaptureResultBottomSheet bottomSheet;
    public CaptureBottomSheetGuideView guideView;

    public boolean dismissed;
    public boolean shown;
    public final Lazy peekHeight = LazyKt.lazy(new CaptureSheetAction(this, 1));

    public static final ActionRouter dimensions = new ActionRouter(17, 0);

    public static volatile CaptureResultBottomSheetManager instance;

    public String text = "";
    public String label = "";

    /**
     * Reading this forces the lazy value to be computed.
     */
    public final int getStatusBarHeight() {
        return ((Number)this.statusBarHeightLazy.getValue()).intValue();
    }

    /**
     * @desc 资源释放
     */
    public final void dismiss() {
        // The shown flag prevents removing an already-removed view; shown is cleared even when no
        // WindowManager is available.
        if (this.shown) {
            final WindowManager value = (WindowManager)this.windowManager.getValue();
            if (value != null) {
                value.removeViewImmediate(this.bottomSheet);
            }
            this.shown = false;
        }
    }

    public final void resetWebViewHeight(final boolean expand) {
        // -1 means match parent when expanded. Otherwise the height is the status bar plus the
        // sheet's y minus its native height, and a missing params or sheet counts as 0.
        final int height = expand ? -1 : (this.getStatusBarHeight() + ((this.layoutParams != null) ? this.layoutParams.y : 0) - ((this.bottomSheet != null) ? this.bottomSheet.getBottomSheetNativeHeight() : 0));
        LogScope scope = KeyboardLogUtil.scope;
        LogFormat.logWithInt("resetWebViewHeight ", height, "CaptureResultBottomSheetManager");
        final CaptureResultBottomSheet bottomSheet = this.bottomSheet;
        if (bottomSheet != null) {
            bottomSheet.setWebViewHeight(height);
        }
    }

}
