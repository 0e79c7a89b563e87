package com.tornerel.tax.report.config;

import android.content.Context;

import com.tornerel.tax.core.device.adinfo.AdInfoLoader;
import com.tornerel.tax.util.adinfo.AdInfoManager;

public class InitTask implements Runnable {

    public final Context context;

    public InitTask(DeviceInfoProvider deviceInfoProvider, Context context) {
        this.context = context;
    }

    @Override
    public void run() {
        AdInfoLoader.fetchInfo(context);
        AdInfoManager.getAdInfo(context);
    }
}
