/*
 * An (Int) -> Unit callback that logs one ad image's load status under the loader's log tag.
 */
package ad.interstitial

import com.quadalio.aihomework.utils.KeyboardLogUtil

/**
 * 记录广告图片的加载状态，type 为 0 时是主图，否则是图标
 */
class ImageStatusCallback(
    private val loader: NativeAdLoader,
    private val imageUrl: String,
    private val type: Int
) : (Int) -> Unit {

    override fun invoke(status: Int) {
        // Only type 0 is logged as the main image, and any other value is logged as the icon.
        when (type) {
            0 -> KeyboardLogUtil.i(
                loader.getLogTag(),
                "prepareAdImg. mainImgUrl = $imageUrl, status = $status"
            )

            else -> KeyboardLogUtil.i(
                loader.getLogTag(),
                "prepareAdImg. iconImgUrl = $imageUrl, status = $status"
            )
        }
    }
}
