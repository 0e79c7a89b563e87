package com.quadalio.aihomework.core.hybrid

import android.app.Activity
import android.net.Uri
import androidx.fragment.app.FragmentActivity
import app.hybrid.ErrorCode
import app.hybrid.PhotoToBase64Task
import com.baidu.homework.common.ui.widget.JsCallback
import com.quadalio.aihomework.utils.MediaPickerFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONObject

/** The bridge's `core_aihomework_selectPhoto`: the page gets one photo picked from the gallery. */
class SelectPhoto : BaseBusinessAction() {

    override fun onAction(activity: Activity, params: JSONObject, returnCallback: JsCallback) {
        super.onAction(activity, params, returnCallback)
        val host = activity as? FragmentActivity ?: return sendResult(ErrorCode.NO_ACTIVITY_ERROR)
        // with no arguments the picker takes one photo and hands it on as a list
        val picker = MediaPickerFragment()
        picker.pickSingleLauncher = androidx.activity.result.ActivityResultCallback { picked ->
            val uri = (picked as? List<*>)?.firstOrNull() as? Uri
            if (uri == null) {
                sendResult(ErrorCode.CANCEL)
            } else {
                scope.launch(Dispatchers.IO) { PhotoToBase64Task(uri, params, this@SelectPhoto).run() }
            }
        }
        host.supportFragmentManager.beginTransaction().add(picker, "select_photo").commitAllowingStateLoss()
    }
}
