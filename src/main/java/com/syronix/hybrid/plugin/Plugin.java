/*
 * Default plugin whose load and activity-result hooks do nothing, so subclasses override only the
 * callbacks they need.
 */
package com.syronix.hybrid.plugin;

import android.app.Activity;
import android.content.Intent;

/**
 * Hybrid 中定义的插件对象，此类本身无具体实现代码
 */
public class Plugin implements IPlugin {
    @Override
    public void load() {

    }

    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent intent) {

    }
}
