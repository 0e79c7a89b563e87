package app.camera5

/** The AI crop module's helper, which sets up its thread, models and SDK the first time it is asked for. */
object AiSdkHolder {
    private val helper = CropImageHelper()

    fun get(): CropImageHelper = helper.apply { ensureInitialized() }
}
