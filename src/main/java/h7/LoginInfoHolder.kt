package h7

/**
 * The signed-in user's session, uid and name as the last login, refresh or logout left them;
 * each is "" with no user.
 */
object LoginInfoHolder {
    var session: String = ""
    var uid: String = ""
    var uname: String = ""
}
