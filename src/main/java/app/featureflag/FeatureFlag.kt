package app.featureflag

/** Switches kept on the device, turned on and off from the debug panel. */
enum class FeatureFlag {
    /** Lets the hybrid pages be inspected with the WebView debugger. */
    HYBRID_USE_DEBUGGING_ENABLED_NEW
}
