package com.syronix.action;

import com.baidu.homework.activity.web.actions.WebAction;
import com.baidu.homework.common.ui.widget.HybridWebView;
import com.dradenor.annotation.WebActionContainer;

import java.util.HashMap;
import java.util.Map;

/**
 * The registry of JS-bridge actions. A name the app registered here is served by its class;
 * any other name by the class the generated action finder gives. Each call gets a new action.
 */
public final class HybridActionManager {

    private static final HybridActionManager INSTANCE = new HybridActionManager();

    private final Map<String, Class<? extends WebAction>> actions = new HashMap<>();

    private HybridActionManager() {
    }

    public static HybridActionManager getInstance() {
        return INSTANCE;
    }

    /** Serves [name] with [actionClass] from now on, in place of what the finder names. */
    public synchronized void replaceAction(String name, Class<? extends WebAction> actionClass) {
        actions.put(name, actionClass);
    }

    /**
     * A new action for [name] called by the page in [webView]; null when the name is unknown or
     * its class is not in the app.
     */
    public WebAction getWebAction(HybridWebView webView, String name) {
        Class<?> actionClass;
        synchronized (this) {
            actionClass = actions.get(name);
        }
        try {
            if (actionClass == null) {
                String className = WebActionContainer.findAction(name);
                if (className == null) {
                    return null;
                }
                actionClass = Class.forName(className);
            }
            if (!WebAction.class.isAssignableFrom(actionClass)) {
                return null;
            }
            return (WebAction) actionClass.getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException | LinkageError e) {
            return null;
        }
    }
}
