/*
 * Holds one shared result bottom sheet. The window manager, screen height, sheet, peek and
 * status-bar heights are all lazy values, computed on first use. dismiss and onCloseClick remove
 * the sheet from the window only while shown is true, and onGuideClose removes the guide only
 * while it is attached. resetWebViewHeight sizes the sheet's web view from the window y offset and
 * the sheet's native part.
 */
package app.capture;

import android.view.WindowManager;

import com.quadalio.aihomework.utils.KeyboardLogUtil;
import com.quadalio.aihomework.views.CaptureBottomSheetGuideView;
import com.quadalio.aihomework.views.CaptureResultBottomSheet;
import com.quadalio.aihomework.views.CaptureResultCallback;
import com.quadalio.aihomework.views.ClickMarker;

import kotlin.Lazy;
import kotlin.LazyKt;

import app.log.Logger2;

public final class CaptureResultBottomSheetManager implements CaptureResultCallback, ClickMarker {
    public WindowManager.LayoutParams layoutParams;
    public final Lazy windowManager = LazyKt.lazy(SheetValueProviders.WINDOW_MANAGER);
    public final Lazy screenHeight = LazyKt.lazy(SheetValueProviders.SCREEN_HEIGHT);

    public final Lazy bottomSheetHeight = LazyKt.lazy(new CaptureSheetAction(this, 3));
    public final Lazy statusBarHeightLazy = LazyKt.lazy(new CaptureSheetAction(this, 2));
    public CaptureResultBottomSheet bottomSheet;
    public CaptureBottomSheetGuideView guideView;

    public boolean dismissed;
    public boolean shown;
    public final Lazy peekHeight = LazyKt.lazy(new CaptureSheetAction(this, 1));

    public static volatile CaptureResultBottomSheetManager instance;

    /** The cropped picture the sheet asks, and the captured screen it was cut from. */
    public String imagePath = "";
    public String originImagePath;
    public boolean guideShown;

    /**
     * Double-checked locking: the lock is taken only while instance is null, and volatile makes
     * other threads see a fully built instance.
     */
    public static CaptureResultBottomSheetManager getInstance() {
        if (instance == null) {
            synchronized (CaptureResultBottomSheetManager.class) {
                if (instance == null) {
                    instance = new CaptureResultBottomSheetManager();
                }
            }
        }
        return instance;
    }

    @Override
    public final void onCloseClick() {
        dismiss();
    }

    @Override
    public final void onGuideClose() {
        final WindowManager value = (WindowManager)this.windowManager.getValue();
        // A null window manager, a null guide or a guide not in a window makes this a no-op.
        if (value != null && this.guideView != null && this.guideView.isAttachedToWindow()) {
            value.removeViewImmediate(this.guideView);
        }
    }

    public String text = "";
    public String label = "";

    public final int getStatusBarHeight() {
        return ((Number)this.statusBarHeightLazy.getValue()).intValue();
    }

    /**
     * @desc 资源释放
     */
    public final void dismiss() {
        if (this.shown) {
            final WindowManager value = (WindowManager)this.windowManager.getValue();
            if (value != null) {
                // A null window manager skips the removal, but shown is still cleared.
                value.removeViewImmediate(this.bottomSheet);
            }
            this.shown = false;
        }
    }

    public final void resetWebViewHeight(final boolean expand) {
        // Expanding passes -1. Otherwise, e.g., status bar 80 + window y 900 - native height 300
        // gives 680. A missing layoutParams or sheet counts as 0.
        final int height = expand ? -1 : (this.getStatusBarHeight() + ((this.layoutParams != null) ? this.layoutParams.y : 0) - ((this.bottomSheet != null) ? this.bottomSheet.getBottomSheetNativeHeight() : 0));
        Logger2 scope = KeyboardLogUtil.scope;
        KeyboardLogUtil.log("resetWebViewHeight ", height, "CaptureResultBottomSheetManager");
        final CaptureResultBottomSheet bottomSheet = this.bottomSheet;
        if (bottomSheet != null) {
            bottomSheet.setWebViewHeight(height);
        }
    }

}
