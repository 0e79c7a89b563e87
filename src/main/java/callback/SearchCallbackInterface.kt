package callback

/** Told the result of a picture's step: the picture's search result views take it. */
interface SearchCallbackInterface {
    fun onPicResult(result: Any)
}
