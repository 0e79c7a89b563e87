package app.chat

import com.quadalio.aihomework.data.network.model.ResPosConfigResponse
import kotlinx.coroutines.CoroutineScope

/** Loads the Chat tab's upper-right resource position icon at [url] and shows it ([ResPosBitmapLoader]). */
class ResPosBannerCoroutine(
    private val fragment: MainChatFragment,
    private val url: String,
    private val response: ResPosConfigResponse,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        ResPosBitmapLoader(fragment, url, response).load()
    }
}
