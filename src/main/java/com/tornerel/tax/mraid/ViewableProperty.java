/*
 * MRAID event holding one viewable flag, rendered as "viewable: true" or "viewable: false".
 */
package com.tornerel.tax.mraid;

public class ViewableProperty extends MraidEvent {
    public final boolean viewable;

    public ViewableProperty(boolean viewable) {
        this.viewable = viewable;
    }

    @Override
    public String toPropertyString() {
        return "viewable: " + (viewable ? "true" : "false");
    }
}
