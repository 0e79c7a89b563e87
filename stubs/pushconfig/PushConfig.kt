// Stands in for the push SDK's configuration (the push service cannot be had here).
package pushconfig

/** The push SDK's settings; the app takes the defaults. */
class PushConfig
