package app.hotupdate

/**
 * The front-end pages the app opens through [FeRouterHelper]; each is a folder of the hot-update
 * package (or of the bundled assets) holding an index.html.
 */
enum class FePage(private val htmlName: String) {
    CHAT("chat"),
    UPLOAD("upload"),
    BOOK_DETAIL("book-detail"),
    SUBSCRIBE("subscribe"),

    // the tools the chat's shortcut cards open
    WRITING("writing"),
    CALCULATOR("calculator"),

    // the mine tab's pages: question history (the V2 layout when the home page type asks for it),
    // appearance, settings, feedback, the survey and the user's profile
    HISTORY("history"),
    HISTORY_V2("history-v2"),
    APPEARANCE("appearance"),
    SETTING("setting"),
    FEEDBACK("feedback"),
    SURVEY("survey"),
    USER_INFO("user-info"),

    // the answers the user marked
    MARK("mark"),

    // the feedback the user sent, from the points mine tab
    FEEDBACK_HISTORY("feedback-history");

    fun pageName(): String = htmlName
}
