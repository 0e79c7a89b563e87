/*
 * Holds nine screen settings plus an optional tag and compares them by value. The secondary
 * constructor builds a route string from the tag and stores that string's hash as size, so configs
 * built from equal tags get equal sizes. equals and hashCode both cover every property and the
 * tag, which keeps them consistent for use as map keys.
 */
package app.screenshot

import androidx.navigation.NavDestination

class ScreenConfig(
    val enabled: Boolean,
    val visible: Boolean,
    val size: Int,
    val cacheable: Boolean,
    val compressed: Boolean,
    val width: Int,
    val height: Int,
    val quality: Int,
    val timeout: Int
) {
    /**
     * Stays null for the primary constructor. Only the secondary constructor sets it, and it
     * counts in equals and hashCode beyond the constructor properties.
     */
    private var tag: String? = null

    constructor(
        enabled: Boolean,
        visible: Boolean,
        tag: String?,
        cacheable: Boolean,
        compressed: Boolean,
        width: Int,
        height: Int,
        quality: Int,
        timeout: Int
    ) : this(enabled, visible, NavDestination.createRoute(tag).hashCode(), cacheable, compressed, width, height, quality, timeout) {
        this.tag = tag
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        // Compares exact classes rather than using an is-check, so an instance of a subclass never
        // equals a plain ScreenConfig.
        if (other == null || javaClass != other.javaClass) {
            return false
        }
        val screenConfig = other as ScreenConfig
        return this.enabled == screenConfig.enabled && this.visible == screenConfig.visible && this.size == screenConfig.size && (this.tag == screenConfig.tag) && this.cacheable == screenConfig.cacheable && this.compressed == screenConfig.compressed && this.width == screenConfig.width && this.height == screenConfig.height && this.quality == screenConfig.quality && this.timeout == screenConfig.timeout
    }

    override fun hashCode(): Int {
        // Kotlin's hashCode on a nullable value gives 0 for a null tag, so configs from the
        // primary constructor still hash.
        return (((((((((((((((((if (this.enabled) 1 else 0) * 31 + if (this.visible) 1 else 0) * 31) + size) * 31) + tag.hashCode()) * 31) + if (this.cacheable) 1 else 0) * 31) + if (this.compressed) 1 else 0) * 31) + width) * 31) + height) * 31) + quality) * 31) + timeout
    }
}
