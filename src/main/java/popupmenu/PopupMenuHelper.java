/*
 * Builds, caches and shows a menu popup for an anchor view. getPopup creates the popup on first
 * use and copies the helper's settings into it. showAt reuses that cached popup and can place it
 * around an epicenter. dismiss clears the cache, so the next getPopup builds a new popup from the
 * current settings.
 */
package popupmenu;

import android.content.Context;
import android.graphics.Point;
import android.graphics.Rect;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

import androidx.appcompat.R;

import java.util.WeakHashMap;

import app.view.ViewCompatCache;
import app.view.ViewCompatUtil;
import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.view.menu.MenuPopup;

public class PopupMenuHelper {
    public final Context context;
    public final MenuBuilder menu;
    public final boolean overflowOnly;
    /**
     * anchorView, gravity, callback and overlapAnchor can change at any time, but a popup only
     * sees them if it is built after the change.
     */
    public View anchorView;
    public int gravity = Gravity.START;
    /**
     * Cached popup: null until getPopup builds it, and null again after dismiss.
     */
    public MenuPopup popup;
    public PopupWindow.OnDismissListener dismissListener;
    public MenuCallback callback;
    public boolean overlapAnchor;
    /**
     * Each newly built popup gets this as its dismiss listener.
     */
    public final PopupListener popupListener = new PopupListener(this);
    /**
     * These offsets go only to the popup constructors; showAt sets the offsets used for epicenter
     * placement on its own.
     */
    public final int xOffset;
    public final int yOffset;

    public PopupMenuHelper(
            int xOffset,
            int yOffset,
            Context context,
            View anchorView,
            MenuBuilder menu,
            boolean overflowOnly
    ) {
        super();
        this.context = context;
        this.menu = menu;
        this.anchorView = anchorView;
        this.overflowOnly = overflowOnly;
        this.xOffset = xOffset;
        this.yOffset = yOffset;
    }


    public final MenuPopup getPopup() {

        // The popup is built only once; later calls return the cached one until dismiss resets it.
        if (popup == null) {
            MenuPopup menuPopup;
            //1：获取WindowManager
            WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            //2：获取Display实例
            Display defaultDisplay = wm.getDefaultDisplay();
            Point outPoint = new Point();
            DisplayUtil.getRealSize(defaultDisplay, outPoint);
            // Uses the smaller side of the real display size, so the choice is the same in either
            // orientation. For example, a 1080 by 2340 display gives 1080, which is compared with
            // the dimension resource in pixels.
            int minWidth = Math.min(outPoint.x, outPoint.y);
            // At or above the threshold StandardPopup is used; below it CascadePopup is used.
            if (minWidth >= context.getResources().getDimensionPixelSize(R.dimen.abc_cascading_menus_min_smallest_width)) {
                menuPopup = new StandardPopup(context, anchorView, xOffset, yOffset, overflowOnly);
            } else {
                menuPopup = new CascadePopup(xOffset, yOffset, context, anchorView, menu, overflowOnly);
            }

            // The settings are copied only here, at creation, so later field changes do not reach
            // an existing popup.
            menuPopup.setMenu(this.menu);
            menuPopup.setOnDismissListener(this.popupListener);
            menuPopup.setAnchorView(this.anchorView);
            menuPopup.setCallback(this.callback);
            menuPopup.setOverlapAnchor(this.overlapAnchor);
            menuPopup.setGravity(this.gravity);
            this.popup = menuPopup;
        }

        return this.popup;
    }

    public final boolean isShowing() {
        // Reads the cached field directly instead of calling getPopup, so a check never creates a
        // popup.
        ShowablePopup shown = this.popup;
        return shown != null && shown.isShowing();
    }

    public void dismiss() {
        // The cache is cleared before the listener runs, so isShowing already returns false during
        // the callback.
        this.popup = null;
        PopupWindow.OnDismissListener listener = this.dismissListener;
        if (listener != null) {
            listener.onDismiss();
        }

    }

    public final void showAt(
            int x,
            int y,
            boolean useEpicenter,
            boolean forceShowIcon
    ) {
            // Creates the popup if needed; forceShowIcon is applied on every call.
            MenuPopup popup = this.getPopup();
            popup.setForceShowIcon(forceShowIcon);
            int paddingX = x;

            int paddingY = y;
            // Without useEpicenter, x and y are not used, and the popup keeps whatever offsets it
            // already had.
            if (useEpicenter) {
                int gravity = this.gravity;
                View anchorView = this.anchorView;
                WeakHashMap viewCache = ViewCompatCache.cache;
                // Resolves relative gravity with the anchor's layout direction and keeps the
                // horizontal bits: 7 is the horizontal gravity mask and 5 is Gravity.RIGHT.
                int horizontal = Gravity.getAbsoluteGravity(gravity, ViewCompatUtil.getLayoutDirection(anchorView)) & 7;
                if (horizontal == 5) {
                    // For right alignment the offset moves left by the anchor width; for example,
                    // x = 300 with a 100-pixel anchor gives 200.
                    paddingX -= this.anchorView.getWidth();
                }
                popup.setHorizontalOffset(paddingX);
                popup.setVerticalOffset(paddingY);

                // The epicenter is a 48 dp square centered on the offset point. At density 2.0,
                // halfSize is 48 * 2 / 2 = 48 pixels, so offsets (200, 50) give the bounds (152,
                // 2, 248, 98).
                int DP = 48;
                float density = this.context.getResources().getDisplayMetrics().density;
                // The int cast truncates; for example, density 1.33 gives 31.92, which becomes 31.
                int halfSize = (int) ((float) DP * density / (float) 2);
                Rect epicenterBounds = new Rect(paddingX - halfSize, paddingY - halfSize, paddingX + halfSize, paddingY + halfSize);
                popup.epicenterBounds = epicenterBounds;
            }

            popup.show();

    }
}
