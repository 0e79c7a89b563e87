/*
 * Exposes static entry points that start crash reporting once and then forward user, device and
 * crash data to the ClientInfo singleton, a shared user-info manager and the crash uploader. init
 * sets initialized first. It then brings up the crash module, client info, the strategy manager
 * and a UserInfoManager stored in CrashGlobals, and last derives the enabled flag from the
 * crash_report config. Every other method checks enabled, so calls made before init, after a
 * failed init or with reporting turned off by config are dropped, and the upload methods return
 * false.
 */
package com.tencent.bugly.proguard;

import com.tencent.bugly.crashreport.biz.UserInfoBean;
import com.tencent.bugly.crashreport.crash.CrashDetailBean;
import com.tencent.rmonitor.base.config.ConfigProxy;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class BuglyCrashApi {

    /**
     * State codes given to the user-info manager before each upload: ON when the record reports
     * its state on, OFF otherwise.
     */
    public static final int USER_STATE_OFF = 2;
    public static final int USER_STATE_ON = 1;

    public static boolean enabled = false;
    public static boolean initialized = false;

    /**
     * initialized is set before any setup step runs, so a throw part-way leaves enabled false and
     * later init calls do nothing. str becomes the app id and str2 the app version; z is not read
     * here.
     */
    public static void init(String str, String str2, boolean z) {
        try {
            if (!initialized) {
                initialized = true;
                CrashModule.init(AppContextHolder.getContext());
                ClientInfo.init(AppContextHolder.getContext());
                ClientInfo.getInstance().setAppId(str);
                ClientInfo.getInstance().setAppVersion(str2);
                ClientInfo.getInstance().sdkInitialized = true;
                ClientInfo.getInstance().crashInitialized = true;
                StrategyManager.init(AppContextHolder.getContext(), null);

                // uploadUserInfoData uses this manager without a null check, so it must be created
                // before enabled can become true.
                CrashGlobals.userInfoManager = new UserInfoManager(AppContextHolder.getContext(), true);

                BaseConfig module = ConfigProxy.Companion.getInstance().getConfig("crash_report");
                // Crash reporting stays on unless the config explicitly disables it
                if (module != null && module instanceof CrashReportConfig && !((CrashReportConfig) module).isEnabled()) {
                    CrashLogger.warn("crash report is disabled, please modify your project's setting");
                    enabled = false;
                } else {
                    enabled = true;
                }

            }
        } catch (Throwable th) {
            // Any failure during setup turns reporting off, so every later API call becomes a
            // no-op.
            enabled = false;
            CrashLogger.errorThrowable(th);
        }
    }

    public static void setUserId(String id) {
        if (enabled) {
            ClientInfo.getInstance().setUserId(id);
        }
    }

    public static void setUserName(String userName) {
        if (enabled) {
            ClientInfo.getInstance().setUserName(userName);
        }
    }

    /**
     * Returns true once the list is handed to CrashUploader, so the result only means reporting
     * was enabled, not that delivery succeeded.
     */
    public static boolean uploadCrashDetailList(List<CrashDetailBean> crashDetailBeans) {
        if (!enabled) {
            return false;
        }
        CrashUploader.upload(AppContextHolder.getContext(), CrashModule.get(), crashDetailBeans, 0L, true);
        return true;
    }

    /**
     * Each record is uploaded on its own in a one-element list, and the manager's user state is
     * set from that record just before its upload. For example, records [on, off] give
     * setUserState(1), upload, setUserState(2), upload. An empty list returns true without
     * uploading.
     */
    public static boolean uploadUserInfoData(List<UserInfoData> list) {
        if (enabled) {
            Iterator<UserInfoData> it = list.iterator();
            while (it.hasNext()) {
                UserInfoData userInfo = it.next();
                ArrayList<UserInfoBean> userInfoBean = new ArrayList<>();
                userInfoBean.add(BeanConverter.toUserInfoBean(userInfo));

                if (userInfo.isStateOn()) {
                    CrashGlobals.userInfoManager.setUserState(USER_STATE_ON);
                } else {
                    CrashGlobals.userInfoManager.setUserState(USER_STATE_OFF);
                }

                CrashGlobals.userInfoManager.uploadUserInfo(userInfoBean, true);
            }
            return true;
        } else {
            CrashLogger.info("uploadUserInfoData failed, please call init first");
            return false;
        }
    }

    public static void setDeviceId(String str) {
        if (enabled) {
            ClientInfo.getInstance().setDeviceId(str);
        }
    }

    public static void setDebugMode(boolean z) {
        if (enabled) {
            ClientInfo.getInstance().setDebugMode(Boolean.valueOf(z));
        }
    }

    /**
     * Converts every ExceptionInfo to a CrashDetailBean and sends them in one batch; an empty
     * input still makes one upload call, with an empty list.
     */
    public static boolean uploadExceptionData(List<ExceptionInfo> exceptionInfoList) {
        if (enabled) {
            ArrayList<CrashDetailBean> datas = new ArrayList<>();
            for (ExceptionInfo exceptionInfo : exceptionInfoList) {
                CrashDetailBean crashDetail = BeanConverter.toCrashDetailBean(exceptionInfo);
                datas.add(crashDetail);
            }
            // The result is ignored because enabled was already checked above.
            uploadCrashDetailList(datas);
            return true;
        } else {
            CrashLogger.info("uploadExceptionData failed, please call init first");
            return false;
        }
    }

}
