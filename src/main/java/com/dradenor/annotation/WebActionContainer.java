package com.dradenor.annotation;

/**
 * Where the generated action finder lives, and the lookup through it: an action name gives the
 * name of the class that handles it.
 */
public final class WebActionContainer {

    /** Maps a JS-bridge action name to the class that handles it; null for an unknown name. */
    public interface IActionFinder {
        String findAction(String actionName);
    }

    private static IActionFinder finder;

    private WebActionContainer() {
    }

    public static String getFinderImplFileName() {
        return "ZYBActionFinder_IMPL";
    }

    public static String getFinderImplPkg() {
        return "com.dradenor.annotation";
    }

    /**
     * The class name the generated finder gives for an action, or null when the name is unknown
     * or no finder was generated.
     */
    public static synchronized String findAction(String actionName) {
        if (finder == null) {
            try {
                finder = (IActionFinder) Class.forName(getFinderImplPkg() + "." + getFinderImplFileName())
                        .getDeclaredConstructor().newInstance();
            } catch (ReflectiveOperationException e) {
                return null;
            }
        }
        return finder.findAction(actionName);
    }
}
