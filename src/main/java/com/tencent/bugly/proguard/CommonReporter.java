/*
 * Uploads a plugin's output file through ReporterMachine. report takes a path and zips it first if
 * it is a directory. It then builds report parameters from the application, app id, plugin name
 * and user meta held in BaseInfo. If extra data has been set, it is nested inside an Attributes
 * object. setExtraData must be called before report for its value to be included, and the value
 * stays set for later reports. Each report is handed off with the next-launch upload strategy.
 */
package com.tencent.bugly.proguard;

import android.app.Application;

import com.tencent.bugly.common.meta.UserMeta;
import com.tencent.bugly.common.reporter.data.ReportData;
import com.tencent.bugly.common.reporter.data.ReportStrategy;
import com.tencent.rmonitor.base.meta.BaseInfo;
import com.tencent.rmonitor.base.reporter.ReporterMachine;
import com.tencent.rmonitor.base.reporter.pluginreport.IPluginReport;
import com.tencent.rmonitor.common.logger.Logger;
import com.tencent.rmonitor.common.util.FileUtil;

import java.io.File;

import doraemon.strings.FragmentUtils;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.json.JSONObject;

public class CommonReporter implements IPluginReport
{
    public static final String TAG = "RMonitor_report_CommonReporter";

    public final String appId;
    public final String pluginName;

    @Nullable
    public Object extraData;

    public CommonReporter(final String appId, final String pluginName)
    {
        this.appId = appId;
        this.pluginName = pluginName;
    }

    @Override
    public boolean report(final Object filePathObj)
    {
        // A null path is logged together with the plugin name and reported as a failure.
        if (filePathObj == null)
        {
            Logger.INSTANCE.e(TAG, "report, filePath is null, plugin = ", String.valueOf(pluginName));
            return false;
        }
        try
        {
            // An argument that is not a String throws ClassCastException, which the catch below
            // turns into false.
            String filePath = zipIfDirectory((String) filePathObj);
            Application app = BaseInfo.app;
            UserMeta userMeta = BaseInfo.userMeta;
            JSONObject extra = ReportParams.create(app, appId, pluginName, userMeta);

            if (null != extraData) {
                JSONObject Attributes = ReportParams.create(ReportParams.ATTRIBUTES);
                Attributes.put("extra_data", extraData);
                extra.put("Attributes", Attributes);
            }

            ReportData data = new ReportData(userMeta.uin, 1, pluginName, extra);

            data.addFile(filePath, true, true);
            data.getReportStrategy().setUploadStrategy(ReportStrategy.UploadStrategy.UPLOAD_NEXT_LAUNCH);
            ReporterMachine.INSTANCE.reportNow(data, null);
            return true;
        }
        catch (Exception e)
        {
        }
        // Any exception thrown in the try block above is swallowed, and the call reports failure.
        return false;
    }

    @NotNull
    public String zipIfDirectory(final String filePath)
    {
        String result = filePath;
        File fileOrFolder = new File(filePath);
        // A path that is missing, or that names a plain file, is returned unchanged.
        if (fileOrFolder.exists() && fileOrFolder.isDirectory())
        {
            String name = FragmentUtils.concatWithLong("out_", System.currentTimeMillis(), ".zip");
            // The archive is written beside the folder, in its parent directory. deleteFile is
            // then called on the folder, so only the returned archive path is uploaded.
            result = fileOrFolder.getParent() + "/" + name;
            FileUtil.zipFiles(filePath, result, false);
            FileUtil.deleteFile(fileOrFolder);
        }
        return result;
    }

    /**
     * The extra data could be attached to the normal report.
     */
    @Override
    public void setExtraData(@Nullable final Object extraData)
    {
        this.extraData = extraData;
    }
}
