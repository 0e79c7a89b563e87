/*
 * Base for the popup checks, linked one way through next. checkChain runs the current check and
 * then the next one, stops at the first failure, and passes once the end of the links is reached.
 */
package app.rating

import android.content.Context
import com.quadalio.aihomework.data.network.model.RatingPopupCfg

/**
 * 抽象 Handler（实现 RatingStep）
 */
abstract class RatingHandler : RatingStep {
    var next: RatingStep? = null

    /**
     * 当前条件检查
     */
    abstract fun canShow(context: Context, cfg: RatingPopupCfg, isVip: Boolean): Boolean

    /**
     * 链式调用（用 next 成员自身判断）
     */
    fun checkChain(context: Context, cfg: RatingPopupCfg, isVip: Boolean): Boolean {
        return if (canShow(context, cfg, isVip)) {
            (next as RatingHandler?)?.checkChain(context, cfg, isVip) ?: true
        } else {
            false
        }
    }
}
