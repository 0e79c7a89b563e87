/*
 * When it becomes visible, this view model loads the type-8 resource-position data, but only if
 * that data is still null and the resumed activity is not a MainActivity showing a fragment other
 * than HomeFragment. The companion holds one flashOff flag shared by all instances, while
 * torchEnabled belongs to each instance.
 */
package app.camera

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.launch.ActivityTracker
import app.repository.NetworkRepository
import com.quadalio.aihomework.ui.MainActivity
import com.quadalio.aihomework.utils.ResPosUtils
import kotlinx.coroutines.launch

class CameraViewModel(networkSvc: NetworkRepository) : CameraViewModelBase(networkSvc) {

    companion object {
        val flashOff = MutableLiveData(false)
    }

    val torchEnabled = MutableLiveData(true)

    override fun onVisible(visible: Boolean) {
        if (visible) {
            viewModelScope.launch {
                // 当前页面不是首页时不拉取资源位配置
                val curActivity = ActivityTracker.getResumedActivity()
                if (curActivity is MainActivity) {
                    val topFgt = (curActivity as MainActivity).currentFragment()
                    // A null current fragment does not stop the load; only a fragment whose class
                    // name differs from HomeFragment does.
                    if (topFgt != null && "HomeFragment" != topFgt.javaClass.simpleName) return@launch
                }
                if (ResPosUtils.resPosLiveData.value == null) {
                    ResPosUtils.loadType8Data()
                }
            }
        }
    }
}
