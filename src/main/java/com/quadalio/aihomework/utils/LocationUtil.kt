package com.quadalio.aihomework.utils


import app.chat.LogUtil2 as LogUtil
import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.location.Geocoder
import android.location.LocationManager
import android.os.Build
import androidx.activity.result.ActivityResultLauncher
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.quadalio.aihomework.ui.floatcapture.service.CaptureService
import com.dradenor.nlog.statistics.Statistics
import com.dradenor.permission.CallBack
import com.dradenor.permission.PermissionCheck
import app.core.ServiceLocator
import dialog.DialogUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.launch.AppPreferences
import java.util.Locale

object LocationUtil {

    // 声明 ActivityResultLauncher
    lateinit var locationPermissionLauncher: ActivityResultLauncher<Array<String>>
    lateinit var captureServiceLauncher: ActivityResultLauncher<Intent>
    var permissionCallback: CallBack? = null


    var captureResultCode: String = "0"

    val FINE_LOCATION_PERMISSIONS = arrayOf(
        Manifest.permission.ACCESS_FINE_LOCATION,
        Manifest.permission.ACCESS_COARSE_LOCATION
    )

    val COARSE_LOCATION_PERMISSIONS =
        arrayOf(Manifest.permission.ACCESS_COARSE_LOCATION)


    /**
     * Returns silently without either location permission or if anything throws; only the last
     * known GPS fix is used, so a device with no cached fix stores nothing.
     */
    fun getLocation(activity: Activity) {
        try {
            //判断定位权限
            val fineLocationPermission = PermissionCheck.hasPermissions(activity,
                FINE_LOCATION_PERMISSIONS
            )
            val coarseLocationPermission = PermissionCheck.hasPermissions(activity,
                COARSE_LOCATION_PERMISSIONS
            )

            if (!fineLocationPermission && !coarseLocationPermission) {
                LogUtil.i("LocationUtil", "getLocation# no permission")
                return
            }

            // 获取LocationManager对象
            //获取location
            val locationManager: LocationManager =
                activity.getSystemService(Context.LOCATION_SERVICE) as LocationManager
            val location =
                if (ContextCompat.checkSelfPermission(
                        activity,
                        Manifest.permission.ACCESS_FINE_LOCATION
                    ) == PackageManager.PERMISSION_GRANTED
                    || ContextCompat.checkSelfPermission(
                        activity,
                        Manifest.permission.ACCESS_COARSE_LOCATION
                    ) == PackageManager.PERMISSION_GRANTED
                ) {
                    locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER)
                } else {
                    null
                }

            if (location != null) {
                //获取经纬度
                val preference: AppPreferences = AppPreferences
                // Coordinates are narrowed to Float before being stored as text, so stored values
                // carry fewer digits than the logged ones.
                preference.longitude = location.longitude!!.toFloat().toString()
                preference.latitude = location.latitude!!.toFloat().toString()
                LogUtil.i(
                    "LocationUtil",
                    "经度：" + location.longitude + ", " + "纬度：" + location.latitude
                )

                // 获取 Geocoder 对象，并获取对应的地址信息
                val geocoder = Geocoder(activity, Locale.getDefault())
                // Geocoding runs on the calling thread and can block; any failure is swallowed by
                // the outer catch after the coordinates are already saved.
                val addresses =
                    geocoder.getFromLocation(location.latitude, location.longitude, 1)
                if (addresses != null && addresses.size > 0) {
                    val addressStr = addresses[0].toString()
                    preference.addressStr = addressStr
                    LogUtil.i("LocationUtil", "地址：" + addresses[0])
                    Statistics.onNlogStatEvent(
                        "GUC_080",
                        "latitude",
                        location.latitude!!.toFloat().toString(),
                        "longitude",
                        location.longitude!!.toFloat().toString(),
                        " location",
                        addresses[0].toString()
                    )
                }
            }
        } catch (e: Throwable) {
            // 定位失败时忽略异常
        }
    }

    fun saveLocationData(requestLocationData: RequestLocationData) {
        // 将对象转换为 JSON 字符串并保存
        val gson = ServiceLocator.gson
        val locationDataStr = gson.toJson(requestLocationData)
        AppPreferences.requestLocationData = locationDataStr
    }

    /**
     * Launched on Main because it starts permission launchers and shows dialogs; both launchers
     * must be registered before this is called or lateinit access throws.
     */
    fun requestLocationInBackground(activity: Activity) {
        ServiceLocator.sessionManager.launch(Dispatchers.Main) {
            val hasPermission =
                PermissionCheck.hasPermissions(activity, FINE_LOCATION_PERMISSIONS)

            if (hasPermission) {
                // Result codes feed the capture statistics event: 1 already granted, 2 rationale
                // should show, 3 first or permanent denial, 4 capture not authorised.
                captureResultCode = "1"
                // 权限已授予，直接获取数据
                getLocation(activity)
            } else {
                captureResultCode = if (PermissionCheck.shouldShowPermissionRationale(
                        activity,
                        FINE_LOCATION_PERMISSIONS
                    )
                ) {
                    "2"
                } else {
                    "3"
                }
                // 权限未授予，请求权限
                locationPermissionLauncher.launch(FINE_LOCATION_PERMISSIONS)
            }
            //如果弹框未过期
            if (DialogUtils.notOutDate() == 0) {
                //这里开启截屏分享服务
                if (!CaptureService.runningFlag) {
                    DialogUtils.setCaptureFlag(true)
                    if (ContextCompat.checkSelfPermission(
                            activity,
                            Manifest.permission.POST_NOTIFICATIONS
                        ) != PackageManager.PERMISSION_GRANTED
                    ) {
                        // Below Android 13 the notification permission is granted at install, so
                        // the capture service is requested directly.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                            if (!ActivityCompat.shouldShowRequestPermissionRationale(
                                    activity!!,
                                    Manifest.permission.POST_NOTIFICATIONS
                                )
                            ) {
                                DialogUtils.showNotificationPermissionDialog(activity!!)
                            }
                        } else {
                            requestCaptureService(activity)
                        }
                    } else {
                        requestCaptureService(activity)
                    }

                    val addWxLocationBottomDialog =
                        AddWxLocationBottomDialog(activity)
                    addWxLocationBottomDialog.show()
                    DialogUtils.setPosition()
                    DialogUtils.setNotOutDate()
                }
            } else if (DialogUtils.notOutDate() == 1 && DialogUtils.getNewPosition()
                    .isNotEmpty()
            ) {
                val addLocationBottomDialog =
                    AddLocationAgainBottomDialog(activity)
                addLocationBottomDialog.show()
                DialogUtils.setPosition()
                DialogUtils.setSecondDialogOutDate()
            }

        }

    }

    /**
     * Clears the capture flag on every path, after the launchers are started, so the flag only
     * marks a request in progress.
     */
    private fun requestCaptureService(activity: Activity?) {
        val isCaptureServiceAuthed =
            DialogUtils.isCaptureServiceAuthed(activity!!)
        val isUnknownSourcAuthed =
            DialogUtils.isUnknownSourcAuthed(activity)
        if (isCaptureServiceAuthed == false) {
            ServiceLocator.eventBus.postSticky(
                FloatCaptureEvent(
                    "openCapturePermission",
                    ""
                )
            )
            captureResultCode = "4"
            // 权限未授予，请求权限
            captureServiceLauncher.launch(DialogUtils.getMediaProjectionIntent(activity))
        } else {
            DialogUtils.setCaptureState(true)
            // Relaunches projection when already authorised only if the position moved to front or
            // the service is not running, avoiding duplicate starts.
            if (DialogUtils.setPositionFront() || !CaptureService.runningFlag) {
                captureServiceLauncher.launch(
                    DialogUtils.getMediaProjectionIntent(
                        activity
                    )
                )
            }
        }
        val isMiuiAny = PermissionCheck.isMiuiAny
        if (isCaptureServiceAuthed == false && isMiuiAny) {
            MiuiPermissionDialog(activity).show()
        }
        DialogUtils.setCaptureFlag(false)
    }

    fun stopCaptureService(activity: Activity) {
        LogUtil.d("CaptureUtil-CaptureService", "stopService")
        AppPreferences.hasFloatService = false
        activity.stopService(Intent(activity.applicationContext, CaptureService::class.java))
    }

    /**
     * A failed result also clears the capture flag; success leaves it set for the running service.
     */
    fun notifyCaptureResult(flag: Boolean) {
        DialogUtils.setCaptureState(flag)
        if (flag == false) {
            DialogUtils.setCaptureFlag(flag)
        }
        permissionCallback?.call(flag)
    }
}
