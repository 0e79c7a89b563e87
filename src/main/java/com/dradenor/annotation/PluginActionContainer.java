package com.dradenor.annotation;

/**
 * Where the generated plugin finder lives.
 */
public final class PluginActionContainer {

    private PluginActionContainer() {
    }

    public static String getFinderImplFileName() {
        return "ZYBPluginActionFinder_IMPL";
    }

    public static String getFinderImplPkg() {
        return "com.dradenor.annotation.plugin";
    }
}
