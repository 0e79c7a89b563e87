/*
 * Collects ANR report files from the report directory, loads each one, keeps the ones whose
 * isValid is true, sorts them and passes up to five to an asynchronous JSON save under
 * "anr_reports". Everything after the CrashGuard check runs inside a catch-all that sends any
 * Throwable to CrashGuard.report, so no failure reaches the caller.
 */
package anr;


import support.AnrFileFilter;
import support.ConfigUtils;

import provider.SignalProviderBase;

import app.crash.CrashGuard;

import com.facebook.internal.instrument.InstrumentData;

import sorting.SortComparator;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.collections.CollectionsKt;
import kotlin.collections.IntIterator;

import org.json.JSONArray;

import ranges.RandomUtil;

public abstract class AnrReportUploader {
    public static final AtomicBoolean uploading = new AtomicBoolean(false);

    public static final void uploadAnrReports() {
        // Returns at once, with nothing listed or saved, when CrashGuard already tracks this
        // class.
        if (CrashGuard.isTracked(AnrReportUploader.class)) return;

        try {
            if (ConfigUtils.isDisabled()) return;

            // 列出ANR报告文件并逐个解析。
            File dir = SignalProviderBase.getReportDirectory();
            File[] files;
            // A null directory and a failed listing both become an empty array, so the method goes
            // on with zero reports.
            if (dir == null) {
                files = new File[0];
            } else {
                files = dir.listFiles(new AnrFileFilter(4));
                if (files == null) {
                    files = new File[0];
                }
            }
            ArrayList reports = new ArrayList(files.length);
            int length = files.length;
            for (int i = 0; i < length; i++) {
                reports.add(InstrumentData.Builder.load(files[i]));
            }
            Collection dest = new ArrayList();
            Iterator iterator = reports.iterator();
            while (iterator.hasNext()) {
                Object next = iterator.next();
                InstrumentData item = (InstrumentData) next;
                if (item.isValid()) {
                    dest.add(next);
                }
            }
            // Only valid reports are sorted, and SortComparator(2) sets their order.
            List list = CollectionsKt.sortedWith(dest, new SortComparator(2));
            JSONArray ja = new JSONArray();
            // 最多取前5条报告。
            int min = Math.min(list.size(), 5);
            Iterator indices = RandomUtil.range(0, min).iterator();
            while (indices.hasNext()) {
                ja.put(list.get(((IntIterator) indices).nextInt()));
            }
            // The response handler gets the whole sorted list, not only the entries that were put
            // into the JSON array.
            SignalProviderBase.saveJsonAsync("anr_reports", ja, new ReportResponseHandler(list, 0));
        } catch (Throwable throwable) {
            CrashGuard.report(AnrReportUploader.class, throwable);
            return;
        }
    }
}
