/*
 * A singleton MessageActionItem whose only override returns a fixed layout resource id.
 */
package com.quadalio.aihomework.views;

public final class CaptureLayoutStyle extends MessageActionItem {
    public static final CaptureLayoutStyle INSTANCE = new CaptureLayoutStyle();

    @Override
    public final int getLayoutRes() {
        return 2131493192;
    }
}
