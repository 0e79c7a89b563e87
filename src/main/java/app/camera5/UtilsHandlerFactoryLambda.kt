/*
 * A factory function object. Kind 0 builds a new StringTriple and any other kind a new
 * SearchAIHandlerThread, so each call returns a fresh instance.
 */
package app.camera5

import com.homework.searchai.ui.helper.SearchAIHandlerThread
import com.quadalio.aihomework.utils.StringTriple

class UtilsHandlerFactoryLambda(private val kind: Int) : () -> Any {
    override fun invoke(): Any {
        return when (kind) {
            0 -> StringTriple()
            else -> SearchAIHandlerThread()
        }
    }
    companion object {
        val utilsInstance = UtilsHandlerFactoryLambda(0)
        val handlerThreadInstance = UtilsHandlerFactoryLambda(1)
    }
}
