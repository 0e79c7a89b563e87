/*
 * Sends the chosen answer to the stored question as a one-question, one-answer request, with each
 * missing id as 0 and missing open text as an empty string. A successful response shows a success
 * toast, closes and clears the shared bottom sheet, clears the chosen answer, records that a
 * reason was committed and logs a statistics event. A failed or null response only shows a failure
 * toast.
 */
package app.cancelreason

import app.common.AppGlobals
import app.core.ServiceLocator
import app.launch.AppPreferences
import com.quadalio.aihomework.R
import com.quadalio.aihomework.data.network.model.AnswerEditInfo
import com.quadalio.aihomework.data.network.model.QuestionReasonInfo
import com.quadalio.aihomework.data.network.model.SubmitCancelSubsQuestionRequestBody
import com.quadalio.aihomework.ui.reasoncollect.CancelSubReasonView
import com.quadalio.aihomework.utils.AdsInteractionGuideHelper
import com.dradenor.nlog.statistics.Statistics

suspend fun CancelSubReasonView.submitReasonCoroutine() {
    val questionnaireId = questionsData?.id ?: 0
    val questionId = this.questionId ?: 0
    val answerId = AppGlobals.answerInfo?.id ?: 0
    val openAnswerText = AppGlobals.openAnswerText ?: ""
    val submitReq = SubmitCancelSubsQuestionRequestBody(
        questionnaireId, listOf(QuestionReasonInfo(listOf(
                AnswerEditInfo(answerId, openAnswerText, questionType.toString())
            ), questionId
        ))
    )
    val response =
        ServiceLocator.getApiServices().submitCancelSubsQuestion(submitReq)
    if (response?.success == true) {
        AdsInteractionGuideHelper.showMessageToast(ServiceLocator.getAppContext().getString(R.string.message_success_alert))
        AppGlobals.bottomSheetDialog?.dismiss()
        AppGlobals.bottomSheetDialog = null
        AppGlobals.answerInfo = null
        AppPreferences.hadCommittedCancelSubReason = true
        Statistics.onNlogStatEvent("GUC_091")
    } else {
        AdsInteractionGuideHelper.showMessageToast(ServiceLocator.getAppContext().getString(R.string.message_failed_alert))
    }
}
