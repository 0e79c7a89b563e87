/*
 * Fetches the cancel-reason questionnaire for the configured ID, using 0 when the config is
 * missing. It then stores the result in the view on appScope and shows only the first question:
 * the question text in the title, its id and type in the view's fields, and its answers in a
 * vertical list through AnswerAdapter.
 */
package app.cancelreason

import android.content.Context
import android.util.Log
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.core.ServiceLocator
import app.launch.AppPreferences
import app.util.appScope
import com.quadalio.aihomework.ui.reasoncollect.CancelSubReasonView
import kotlinx.coroutines.launch

suspend fun CancelSubReasonView.fetchConfigCoroutine(tvExitTitle: TextView, context: Context, recyclerView: RecyclerView) {
    val response = ServiceLocator.getApiServices().fetchCancelReasonList(AppPreferences.initConfig?.unSubscriptionAlertConfig?.questionnaireID ?: 0)

    appScope().launch {
        questionsData = response?.data
        Log.e(TAG, "init# questionsData:$questionsData ")
        val list = questionsData?.list

        // A missing or empty question list leaves the title and list untouched.
        if (!list.isNullOrEmpty()) {
            val first = questionsData!!.list[0]
            tvExitTitle.text = first.question
            questionId = first.questionId
            questionType = first.type
            val list1 = questionsData?.list
            val adapter = AnswerAdapter(list1!![0].answerList)
            val linearLayoutManager = LinearLayoutManager(context)
            linearLayoutManager.orientation = LinearLayoutManager.VERTICAL
            recyclerView.layoutManager = linearLayoutManager
            recyclerView.adapter = adapter
        }
    }
}
