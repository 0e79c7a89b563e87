/*
 * Holds one indexed plugin action: the reflected method, its Java name and its @PluginAction
 * annotation, which decides whether the action wants an activity result.
 */
package com.syronix.hybrid.plugin;

import com.dradenor.annotation.PluginAction;

import java.lang.reflect.Method;

public class PluginMethodHandle {
    private final Method method;
    private final String name;
    private final PluginAction pluginAction;


    public PluginMethodHandle(Method method, String name, PluginAction pluginAction) {
        this.method = method;
        this.name = name;
        this.pluginAction = pluginAction;
    }

    public boolean requestOnActivityResult(){
        // A null annotation counts as no request; PluginHandle builds handles only for methods
        // that carry one.
        if (this.pluginAction != null) {
            return this.pluginAction.requestOnActivityResult();
        }
        return false;
    }

    public Method getMethod() {
        return method;
    }

    public String getName() {
        return name;
    }

    public PluginAction getPluginAction() {
        return pluginAction;
    }
}
