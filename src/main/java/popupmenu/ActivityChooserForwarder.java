package popupmenu;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.view.menu.ActionMenuItemView;
import androidx.appcompat.widget.ActivityChooserView;
import androidx.appcompat.widget.w1_2;
import androidx.appcompat.view.menu.MenuPopup;

/**
 * Both constructors fix mode, and b, c and d branch on it. view is cast to the type that matches
 * the mode.
 */
public final class ActivityChooserForwarder extends w1_2 {

    public final View view;

    // 0 for an action menu item, 1 for an activity chooser
    public final int mode;

    public ActivityChooserForwarder(ActionMenuItemView itemView) {
        super(itemView);

        mode = 0;
        this.view = itemView;

    }

    public ActivityChooserForwarder(ActivityChooserView chooserView, FrameLayout layout) {
        super(layout);
        mode = 1;
        this.view = chooserView;
    }

    @Override
    public ShowablePopup b() {
        switch (mode) {
            case 0: {
                ActionMenuItemView itemView = (ActionMenuItemView) this.view;
                Object popupCallback = itemView.y;
                MenuPopup popup = null;

                // getPopup builds the popup if the helper has none yet, so this call can create
                // one.
                if (popupCallback != null) {
                    PopupMenuHelper helper = ((androidx.appcompat.widget.h_2) popupCallback).a.N;
                    if (helper != null) {
                        popup = helper.getPopup();
                    }
                }

                return popup;
            }
            default:
                return ((ActivityChooserView) this.view).getListPopupWindow();
        }
    }

    @Override
    public boolean c() {
        boolean forwarding = false;
        switch (this.mode) {
            case 0: {
                ActionMenuItemView itemView = (ActionMenuItemView) this.view;
                ForwardingTarget target = itemView.w;
                if (target != null) {
                    if (target.canForward(itemView.n)) {
                        ShowablePopup popup = b();
                        if (popup != null) {
                            if (popup.isShowing()) {
                                forwarding = true;
                            }
                        }
                    }
                }
                return forwarding;
            }
            default: {
                ActivityChooserView chooserView = (ActivityChooserView) this.view;
                if (!chooserView.b()) {
                    if (chooserView.D) {
                        throw new IllegalStateException("No data model. Did you call #setDataModel?");
                    }
                }
                return true;
            }
        }
    }

    @Override
    public boolean d() {
        switch (mode) {
            case 1: {
                ActivityChooserView chooserView = (ActivityChooserView) this.view;
                chooserView.a();
                return true;
            }
            default: {
                // b() can build a popup here. A popup that is not showing is left alone.
                ShowablePopup popup = b();

                if (popup != null) {
                    if (popup.isShowing()) {
                        popup.dismiss();
                    }
                }
                return true;
            }
        }

    }
}
