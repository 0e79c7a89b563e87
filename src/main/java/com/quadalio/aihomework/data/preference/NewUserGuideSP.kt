package com.quadalio.aihomework.data.preference

/**
 * Whether the new-user guide has been shown on this install; once it has, launch no longer asks
 * the server whether to show it.
 */
object NewUserGuideSP : MMKVOwner {
    var hasShowNewUserGuide by mmkvBoolean(false)
}
