package com.homework.searchai.ui.helper

import android.os.Handler
import android.os.HandlerThread

/** The thread the AI crop's model work runs on; [checkMsgHandler] posts to it once [initAIThread] has started it. */
class SearchAIHandlerThread {
    private var thread: HandlerThread? = null
    var checkMsgHandler: Handler? = null
        private set

    @Synchronized
    fun initAIThread(name: String) {
        if (thread != null) return
        thread = HandlerThread(name).also {
            it.start()
            checkMsgHandler = Handler(it.looper)
        }
    }
}
