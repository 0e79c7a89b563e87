/*
 * Debug input entry for the camera picture quality group, kept as a string in PreferenceHelper
 * under KEY_CAMERA_PIC_QUALITY_GROUP. As a DebugItemBase of type 0, a click opens the input dialog
 * of DialogShowLambda kind 1, whose body createView inflates with this object as binding data.
 */
package app.debug

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import app.util.PreferenceHelper
import com.quadalio.aihomework.databinding.DialogDebugCameraPicQualityBinding
import com.quadalio.aihomework.lib_homework.perference.DebugSharePreference
import com.quadalio.aihomework.utils.AppCommonUtils.wrapAsText
import com.quadalio.aihomework.views.DisplayTextProvider
import toast.ToastUtil

object CameraPicQualityItem : DebugItemBase(0) {
    val DESCRIPTION = "Camera图片质量分组(可选值 0 1 2 3，其他值无效)".wrapAsText()

    /**
     * Read once when the object is initialised; inputValue returns this field, so it is what the
     * dialog's confirm path takes as input.
     */
    var savedValue = PreferenceHelper.getString(DebugSharePreference.KEY_CAMERA_PIC_QUALITY_GROUP).toString()

    override val title: DisplayTextProvider
        get() = PreferenceHelper.getString(DebugSharePreference.KEY_CAMERA_PIC_QUALITY_GROUP).wrapAsText()

    override val description: DisplayTextProvider
        get() = DESCRIPTION

    override fun setValue(value: Any?) {
            val input = value as String?
            if (input in arrayOf("0", "1", "2", "3")) {
                PreferenceHelper.putString(DebugSharePreference.KEY_CAMERA_PIC_QUALITY_GROUP, input)
                notifyPropertyChanged(4)
                ToastUtil.showToast("重启app生效")
            } else {
                ToastUtil.showToast("输入值无效，仅支持0 1 2 3")
            }
        }

    override val inputValue: String?
        get() = savedValue

    override fun createView(context: Context): View {
        return DialogDebugCameraPicQualityBinding.inflate(LayoutInflater.from(context)).apply {
            data = CameraPicQualityItem
        }.root
    }
}
