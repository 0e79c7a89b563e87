package app.hotupdate

/**
 * The front-end pages the app opens through [FeRouterHelper]; each is a folder of the hot-update
 * package (or of the bundled assets) holding an index.html.
 */
enum class FePage(private val htmlName: String) {
    CHAT("chat"),
    UPLOAD("upload"),
    BOOK_DETAIL("book-detail"),
    SUBSCRIBE("subscribe");

    fun pageName(): String = htmlName
}
