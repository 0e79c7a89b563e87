/*
 * Forwards drag touches from a source view into a popup list, for one of two targets chosen by the
 * constructor. The targets are an ActionMenuItemView's own popup or an ActivityChooserView's list
 * popup window. ForwardingListener uses getPopup to find the target, onForwardingStarted to open
 * it and onForwardingStopped to close it. In the chooser case, touches are read from the given
 * FrameLayout while the popup belongs to the chooser view.
 */
package popupmenu;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.view.menu.ActionMenuItemView;
import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.widget.ActivityChooserView;
import androidx.appcompat.widget.ForwardingListener;
import androidx.appcompat.view.menu.ShowableListMenu;

/**
 * Both constructors fix mode, and getPopup, onForwardingStarted and onForwardingStopped branch on it. view is cast to the type that matches
 * the mode.
 */
public final class ActivityChooserForwarder extends ForwardingListener {

    public final View view;

    // 0 for an action menu item, 1 for an activity chooser
    public final int mode;

    /**
     * Mode 0: the item view is both the touch source and the owner of the popup.
     */
    public ActivityChooserForwarder(ActionMenuItemView itemView) {
        super(itemView);

        mode = 0;
        this.view = itemView;

    }

    /**
     * Mode 1: touches come from layout, while the popup and the show and dismiss calls go to
     * chooserView.
     */
    public ActivityChooserForwarder(ActivityChooserView chooserView, FrameLayout layout) {
        super(layout);
        mode = 1;
        this.view = chooserView;
    }

    @Override
    public ShowableListMenu getPopup() {
        // Any mode other than 0 is handled as the chooser.
        switch (mode) {
            case 0: {
                ActionMenuItemView itemView = (ActionMenuItemView) this.view;
                ActionMenuItemView.PopupCallback popupCallback = itemView.mPopupCallback;
                ShowableListMenu popup = null;

                // With no popup callback on the item view, there is no popup to forward to, and
                // null is returned.
                if (popupCallback != null) {
                    popup = popupCallback.getPopup();
                }

                return popup;
            }
            default:
                return ((ActivityChooserView) this.view).getListPopupWindow();
        }
    }

    @Override
    public boolean onForwardingStarted() {
        // In mode 0, forwarding starts only if the item invokes successfully and its popup is
        // showing afterwards; otherwise the result stays false.
        boolean forwarding = false;
        switch (this.mode) {
            case 0: {
                ActionMenuItemView itemView = (ActionMenuItemView) this.view;
                MenuBuilder.ItemInvoker target = itemView.mItemInvoker;
                if (target != null) {
                    // The popup is looked up only after invokeItem returns true, so its showing
                    // state reflects that call.
                    if (target.invokeItem(itemView.mItemData)) {
                        ShowableListMenu popup = getPopup();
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
                // The chooser popup is opened only if it is not already showing, and forwarding is
                // reported as started either way.
                if (!chooserView.isShowingPopup()) {
                    chooserView.showPopup();
                }
                return true;
            }
        }
    }

    @Override
    public boolean onForwardingStopped() {
        switch (mode) {
            case 1: {
                ActivityChooserView chooserView = (ActivityChooserView) this.view;
                // The chooser popup is dismissed without checking whether it is showing.
                chooserView.dismissPopup();
                return true;
            }
            default: {
                // getPopup() can build a popup here. A popup that is not showing is left alone.
                ShowableListMenu popup = getPopup();

                if (popup != null) {
                    if (popup.isShowing()) {
                        popup.dismiss();
                    }
                }
                // Returns true even when there was no popup to close.
                return true;
            }
        }

    }
}
