/*
 * Handles actions sent from the web page of the similar-questions screen. handleFEAction runs each
 * action on viewModelScope, then reports the result back on the main thread. For
 * core_pageInitiated, it fetches similar questions for args.msgSvrId, converts each question's
 * text and posts the list to the page as an addQuestions action. Any other action yields null and
 * is reported as unsupported. args is lateinit, so it must be set before the page sends
 * core_pageInitiated.
 */
package com.quadalio.aihomework.ui.similar

import app.command.ScriptCallAction as WebAction
import androidx.databinding.ObservableField
import androidx.databinding.PropertyChangeRegistry
import androidx.lifecycle.viewModelScope
import com.baidu.homework.common.ui.widget.JsCallback
import com.quadalio.aihomework.R
import com.quadalio.aihomework.databinding.ObservableHost
import app.fragment.BaseViewModel
import com.quadalio.aihomework.data.network.model.ShowSimilarQuestionRequest
import app.core.ServiceLocator
import com.tencent.mars.xlog.Log
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.repository.NetworkRepository
import org.json.JSONObject
import web.WebPageOpener

class SimilarViewModel(
    private var networkSvc: NetworkRepository = ServiceLocator.apiServices,
) : BaseViewModel(), ObservableHost {
    override var callbacks: PropertyChangeRegistry? = null

    lateinit var args: SimilarFragmentArgs

    @JvmField
    val title = ObservableField(ServiceLocator.get().getString(R.string.s_similar_page_title))

    fun handleFEAction(
        action: String,
        params: JSONObject,
        returnCallback: JsCallback,
        onSupport: (Boolean) -> Unit
    ) {
        viewModelScope.launch {
            val ret = when (action) {
                "core_pageInitiated" -> handlePageInitiated()
                else -> null
            }
            withContext(Dispatchers.Main) {
                Log.e("SimilarViewModel", "action finished: $action")
                ret?.let {
                    returnCallback.call(ret)
                }
                // onSupport gets true only when a result exists, and only then is returnCallback
                // called, so an unknown action gets no reply.
                onSupport(ret != null)
            }
        }
    }

    // Loads the similar questions and pushes them to the page
    private suspend fun handlePageInitiated(): JSONObject {
        val resp = networkSvc.getSimilarQuestion(ShowSimilarQuestionRequest(args.msgSvrId))
        Log.e("SimilarViewModel", "getSimilarQuestion.done, $resp")

        withContext(Dispatchers.Main) {
            // A null response or missing data or list becomes an empty list, so the page still
            // gets addQuestions with no questions.
            val list = resp?.data?.list ?: arrayListOf()
            val showList = list.map {
                it.apply {
                    it.text = WebPageOpener.convertText(it.text)
                }
            }
            val arg = JSONObject().apply {
                // questions holds a JSON string made by Gson, not a nested JSON array.
                put("questions", ServiceLocator.gson().toJson(showList))
            }
            postAction(WebAction("addQuestions", arg))
        }

        // The empty object is non-null, so handleFEAction reports this action as supported.
        return JSONObject()
    }

    companion object {
    }
}
