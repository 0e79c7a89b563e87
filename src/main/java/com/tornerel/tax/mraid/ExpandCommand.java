/*
 * Handles an expand request by moving the ad into a full-screen overlay. It reads w and h, an
 * optional url, and the custom-close and orientation-lock flags, and uses the screen size when a
 * dimension is not positive. It stops early when expansion is disabled or the url is invalid.
 * Otherwise it leaves a same-sized placeholder where the ad sat and lays either the ad view or a
 * new view loading the url into centred containers on the root content. It then shows the close
 * button and sets the state to EXPANDED. Each step reads and writes fields on the shared
 * DisplayController.
 */
package com.tornerel.tax.mraid;

import android.view.View;
import android.view.ViewGroup;
import android.webkit.URLUtil;
import android.widget.RelativeLayout;

import activityutil.PreferenceHelper;

import java.util.Map;

public class ExpandCommand extends MraidCommand {
    public ExpandCommand(Map<String, String> args, MraidView view) {
        super(args, view);
    }

    @Override
    public void execute() {
        int w = getIntArgument("w");
        int h = getIntArgument("h");
        String urlString = this.arguments.get("url");
        boolean useCustomClose = "true".equals(this.arguments.get("shouldUseCustomClose"));
        boolean shouldLockOrientation = "true".equals(this.arguments.get("lockOrientation"));

        // Dimensions are later multiplied by density, so the screen-size fallbacks are used in the
        // same units as w and h.
        if (w <= 0)
            w = this.mraidView.getDisplayController().screenWidth;

        if (h <= 0)
            h = this.mraidView.getDisplayController().screenHeight;

        DisplayController displayController = this.mraidView.getDisplayController();
        // Returns without an error notification and before any view or flag changes, so a disabled
        // view is left untouched.
        if (displayController.expansionStyle == MraidView.ExpansionStyle.DISABLED)
            return;
        // A null url is allowed and means the current ad view itself is expanded; only a non-null
        // url that URLUtil rejects is reported.
        if (urlString != null && !URLUtil.isValidUrl(urlString)) {
            displayController.mraidView.notifyError(MraidAction.EXPAND, "URL passed to expand() was invalid.");
            return;
        }

        ViewGroup rootContent = (ViewGroup) displayController.mraidView.getRootView().findViewById(android.R.id.content);
        displayController.rootContent = rootContent;

        displayController.useCustomClose = useCustomClose;
        MraidView adView = displayController.mraidView;
        // The listener is told the close button is visible exactly when the ad did not ask for a
        // custom close.
        boolean closeButtonVisible = !useCustomClose;
        if (adView.getOnCloseButtonStateChangeListener() != null) {
            adView.getOnCloseButtonStateChangeListener().onCloseButtonStateChange(adView, closeButtonVisible);
        }

        displayController.lockOrientation(shouldLockOrientation);

        MraidView contentView = displayController.mraidView;
        ViewGroup parentView = (ViewGroup) displayController.mraidView.getParent();
        if (parentView != null) {
            int childCount = parentView.getChildCount();
            // Ends at childCount when the ad view is not among the children.
            int originalIndex;
            // Linear search for the ad view's position among its siblings.
            for (originalIndex = 0; originalIndex < childCount; originalIndex++) {
                if (parentView.getChildAt(originalIndex) == displayController.mraidView)
                    break;
            }

            displayController.originalIndex = originalIndex;
            // The placeholder goes in at the ad's index with the ad's current pixel size, so
            // siblings keep their layout. The ad then shifts one slot right before it is removed,
            // and its index is kept on the controller.
            parentView.addView(displayController.placeholderView, originalIndex,
                    new ViewGroup.LayoutParams(displayController.mraidView.getWidth(), displayController.mraidView.getHeight()));
            parentView.removeView(displayController.mraidView);
        }
        if (urlString != null) {
            // When a url is given, this new view becomes the content instead of the original ad
            // view.
            MraidView secondView = new MraidView(displayController.mraidView.getContext(), MraidView.ExpansionStyle.DISABLED, MraidView.NativeCloseButtonStyle.AD_CONTROLLED, MraidView.PlacementType.INLINE);
            displayController.expandedView = secondView;
            secondView.setMraidListener(new MraidListener(displayController));
            displayController.expandedView.loadUrl(urlString);
            contentView = displayController.expandedView;
        }

        // For example, w = 320 at density 2.0 gives 640 px; the cast truncates any fraction.
        int expandWidth = (int) (w * displayController.density);
        int expandHeight = (int) (h * displayController.density);

        // 50 units scaled and rounded: at density 1.5, 75.0 + 0.5 = 75.5, which casts to 75 px, so
        // neither side is smaller than that.
        int minimumExpandedSize = (int) (50.0f * displayController.density + 0.5f);
        if (expandWidth < minimumExpandedSize)
            expandWidth = minimumExpandedSize;
        if (expandHeight < minimumExpandedSize)
            expandHeight = minimumExpandedSize;

        // This transparent spacer is added before the content container, so it lies beneath it and
        // receives touches outside the content area.
        View topSpacer = new View(displayController.mraidView.getContext());
        topSpacer.setBackgroundColor(0x00000000);
        topSpacer.setOnTouchListener(new TouchListener(displayController));
        displayController.expandedContainer.addView(topSpacer, new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT));

        displayController.contentContainer.addView(contentView, new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT));

        RelativeLayout.LayoutParams centeredLP = PreferenceHelper.centeredLayoutParams(expandWidth, expandHeight, 13);
        displayController.expandedContainer.addView(displayController.contentContainer, centeredLP);

        // The whole overlay fills the activity's content root found above.
        displayController.rootContent.addView(displayController.expandedContainer, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT));

        // ALWAYS_VISIBLE shows the button even with a custom close; otherwise it shows only
        // without a custom close and when the style is not ALWAYS_HIDDEN.
        if (displayController.nativeCloseButtonStyle == MraidView.NativeCloseButtonStyle.ALWAYS_VISIBLE
                || ((!displayController.useCustomClose) && displayController.nativeCloseButtonStyle != MraidView.NativeCloseButtonStyle.ALWAYS_HIDDEN)) {
            displayController.setCloseButtonVisible(true);
        }

        // The state is set first so the dispatched event carries EXPANDED.
        displayController.viewState = MraidView.ViewState.EXPANDED;
        displayController.mraidView.dispatchEvent(new StateChangeEvent(displayController.viewState));
        if (displayController.mraidView.getMraidListener() != null) {
            // Fails when the listener is not a BaseMraidListener.
            ((MraidView.BaseMraidListener) displayController.mraidView.getMraidListener()).getClass();
        }
    }

    @Override
    public boolean isSupported(MraidView.PlacementType placementType) {
        // Only the first placement type is supported.
        return placementType.ordinal() == 0;
    }
}
