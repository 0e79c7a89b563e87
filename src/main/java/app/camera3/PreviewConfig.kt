package app.camera3

import android.view.View

/**
 * outputClass is only a constructor parameter and is not kept as a property.
 */
class PreviewConfig(
    val preview: View,
    outputClass: Class<*>
)
