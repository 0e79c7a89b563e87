/*
 * Main-thread step run by AiCropRectContinuation once the rectangle search ends. It reports how
 * long cropping took since the fragment's startTime. It turns each rectangle in rectArray into a
 * CropBubble and applies the first one. It shows the multiple-question tips only in
 * single-question mode with more than one rectangle. When rectArray is null or empty it applies
 * defaultRect, or cropRect if defaultRect is null.
 */
package app.camera5

import com.homework.searchai.ui.draw.CropBubble
import com.quadalio.aihomework.databinding.FragmentPhotoCropBinding
import com.quadalio.aihomework.ui.camera.PhotoCropFragment
import com.dradenor.nlog.statistics.Statistics
import app.analytics.PhotoCostTracker as DialogHolder
import app.launch.AppPreferences
import app.core.ServiceLocator
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import toast.ToastUtil
import kotlinx.coroutines.CoroutineScope
import app.chat.LogUtil2 as LogUtil
import org.json.JSONObject

internal class InitDefaultRectContinuation(
    private val fragment: PhotoCropFragment
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Elapsed milliseconds since cropping started: startTime 1000 and a current time of 3500
        // give a cost of 2500.
        val cost = System.currentTimeMillis() - this.fragment.startTime
        Statistics.onNlogStatEvent("AI_CROP_END", "cost", cost.toString())
        // The same cost is kept on PhotoCostTracker and sent again as JSON under CROP_DOT.
        DialogHolder.aICostTime = cost
        val cropDotJson = JSONObject()
        cropDotJson.put("cost", cost)
        Statistics.onNlogStatEvent("CROP_DOT", "json", cropDotJson.toString())
        LogUtil.log("PhotoCropFragment", "initDefaultRect cost :" + cost)
        LogUtil.log(
            "PhotoCropFragment",
            "callBackOnUiThread rectArry isNullOrEmpty:" + (fragment.rectArray == null || fragment.rectArray!!.size == 0)
        )
        // Сохраняем все прямоугольники
        if (this.fragment.rectArray != null && this.fragment.rectArray!!.size > 0) {
            val rects = this.fragment.rectArray!!
            // Each rectangle's index becomes its bubble's id, and bubbles are appended to
            // cropBubbles in the SDK's order.
            for (i in rects.indices) {
                this.fragment.cropBubbles.add(CropBubble(i, rects[i]))
            }
            // The first bubble's path rectangle becomes the active crop area.
            val pathRectF = this.fragment.cropBubbles[0].pathRectF
            LogUtil.log("PhotoCropFragment", "initDefaultRect pathRectF :$pathRectF")
            this.fragment.applyRect(pathRectF)
            // Показываем multiple question tips если обнаружено более одного вопроса (только для single question режима)
            if (this.fragment.isSingleQuestion() && this.fragment.rectArray != null && this.fragment.rectArray!!.size > 1) {
                (this.fragment.binding as FragmentPhotoCropBinding).multipleQuestionTipsLayout.setVisibility(0)
                Statistics.onNlogStatEvent("GUC_098") // -- multiple question tips shown
                val target = this.fragment
                (this.fragment.binding as FragmentPhotoCropBinding).multipleQuestionTipsViewAll.setOnClickListener {
                    Statistics.onNlogStatEvent("GUC_099")
                    // A null network state counts as disconnected and shows the toast.
                    if (AppPreferences.getNetworkState().value != true) {
                        ToastUtil.showToast(target.getString(2131952183))
                        return@setOnClickListener
                    }
                    // Loading runs on Dispatchers.Default in the session manager's scope, so the
                    // click handler returns at once.
                    ServiceLocator.getSessionManager().launch(Dispatchers.Default, block = LoadCropImageCoroutine(target))
                }
            } else {
                (this.fragment.binding as FragmentPhotoCropBinding).multipleQuestionTipsLayout.setVisibility(8)
            }
        } else {
            // With no rectangles, defaultRect wins when set; otherwise the rectangle from
            // AiCropRectContinuation is used, which may be the fallback.
            this.fragment.applyRect(this.fragment.defaultRect ?: this.fragment.cropRect)
        }
    }
}
