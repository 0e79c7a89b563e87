/*
 * Holds a single reference to a TabCenterSelectView and adds no behaviour.
 */
package com.quadalio.aihomework.views;

public final class TabCenterSelectHolder {
    public final TabCenterSelectView tabView;

    public TabCenterSelectHolder(TabCenterSelectView tabView) {
        this.tabView = tabView;
    }
}
