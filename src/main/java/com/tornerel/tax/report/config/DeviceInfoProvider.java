package com.tornerel.tax.report.config;

import android.content.Context;
import android.provider.Settings;
import android.text.TextUtils;

import com.tornerel.tax.device.DeviceInfo;
import com.tornerel.tax.core.device.adinfo.AdInfoLoader;
import app.chat.LogUtil2;
import com.tornerel.tax.util.adinfo.AdInfo2;
import com.tornerel.tax.util.adinfo.AdInfoManager;
import com.tornerel.tax.util.adrecord.AdInfoRecord;

import codec.StringDecoder;

public class DeviceInfoProvider implements ReportConfig {

    public String getSystemSetting(Context context) {
        // Read once, then served from the cache
        if (TextUtils.isEmpty(DeviceInfo.bluetoothNameCache)) {
            DeviceInfo.bluetoothNameCache = Settings.System.getString(context.getContentResolver(), StringDecoder.decode(new byte[]{}, new byte[]{}));
            StringDecoder.decode(new byte[]{}, new byte[]{});
        }
        return DeviceInfo.bluetoothNameCache;
    }

    public String getCachedAdId(Context context) {
        AdInfoRecord adInfo = AdInfoLoader.fetchInfo(context);
        if (adInfo != null && !TextUtils.isEmpty(adInfo.id)) {
            LogUtil2.d(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            return adInfo.id;
        }
        return "";
    }

    public boolean isTrackingLimited(Context context) {
        AdInfoRecord adInfo = AdInfoLoader.fetchInfo(context);
        if (adInfo != null) {
            LogUtil2.d(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            return adInfo.limitAdTracking;
        }
        return false;
    }

    public String  getCachedIdentifier(Context context) {
        AdInfo2 adInfo = AdInfoManager.getAdInfo(context);
        if (adInfo != null && !TextUtils.isEmpty(adInfo.id)) {
            LogUtil2.d(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            return adInfo.id;
        }
        return "";
    }

    public boolean isIdentifierLimited(Context context) {
        AdInfo2 adInfo = AdInfoManager.getAdInfo(context);
        if (adInfo != null) {
            LogUtil2.d(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            return adInfo.limitAdTracking;
        }
        return false;
    }



}
