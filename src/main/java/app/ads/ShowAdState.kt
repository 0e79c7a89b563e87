package app.ads

import com.anythink.core.api.ATAdInfo

/**
 * What an ad manager reports while it shows an ad: shown (with the ad's info), then closed.
 */
sealed class ShowAdState

class ShowSuccessState(val adInfo: ATAdInfo?) : ShowAdState()

object ShowCloseState : ShowAdState()

/** The other states an ad manager reports while it shows an ad. */
sealed class AdShowState : ShowAdState() {
    /** A reward video has granted its reward. */
    object Idle : AdShowState()

    /** No ad loaded in time to be shown. */
    object LOAD_FAILED : AdShowState()
}
