/*
 * Holds a push target path, with a camera type and a source that both have defaults.
 */
package app.push

data class PushHomeIndex(
    val path: String,
    val cameraType: Int = 0,
    val from: String?=""
)
