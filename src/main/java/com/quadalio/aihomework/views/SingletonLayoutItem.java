/*
 * A single shared MessageActionItem whose getLayoutRes returns R.layout.layout_msg_action_single;
 * use INSTANCE rather than creating new objects.
 */
package com.quadalio.aihomework.views;

import com.quadalio.aihomework.R;

public final class SingletonLayoutItem extends MessageActionItem {

    public static final SingletonLayoutItem INSTANCE = new SingletonLayoutItem();

    @Override
    public final int getLayoutRes() {
        return R.layout.layout_msg_action_single;
    }
}
