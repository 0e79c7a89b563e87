// Smallest version of src/main/java/com/quadalio/aihomework/utils/BootLoginManager.kt (the login page shown after
// some launches and photo searches), for the main chat's rendered answers. The real file posts
// MessageManager.updateLocalMessageRef, whose work the tree does not describe, and waits on
// UserManager.addUserChangeListener, ResumeHandlerFunction and MainActivity.bootLoginTask; nothing is counted
// here until it builds.
package com.quadalio.aihomework.utils

import com.quadalio.aihomework.core.message.MessageManager

object BootLoginManager {
    fun postLocalMessageUpdate(messageManager: MessageManager, localId: String) {
    }
}
