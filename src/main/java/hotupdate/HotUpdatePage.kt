package hotupdate

import app.hotupdate.FePage

/** The front-end page of the user's own profile, which the mine tab's top bar opens for a logged-in user. */
object HotUpdatePage {
    val page: FePage = FePage.USER_INFO
}
