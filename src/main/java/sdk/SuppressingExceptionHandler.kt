package sdk

import util.defaults.BaseExceptionHandler

/**
 * Adds [exception] to [cause] as suppressed; below SDK 19 it falls back to the base handling.
 */
public open class SuppressingExceptionHandler() : BaseExceptionHandler() {
  @Suppress("UNUSED_PARAMETER")
  public constructor(ignored: Int) : this()

  final override fun handle(cause: Throwable, exception: Throwable) {
    val sdkVersion = SdkVersion.sdkInt
    // A null sdkVersion counts as 19 or above; addSuppressed exists on Android only from API 19.
    if (sdkVersion != null && sdkVersion < 19) {
      super.handle(cause, exception)
    } else {
      cause.addSuppressed(exception)
    }
  }
}
