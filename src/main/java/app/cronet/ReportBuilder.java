/*
 * Collects string key/value parameters for one named event and sends them through CronetGlobals'
 * reporter with random sampling.
 */
package app.cronet;

import android.content.Context;

import java.util.ArrayList;

import app.params.InternalParams;

public final class ReportBuilder {

    public final String name;
    /**
     * A flat list alternating key, value, key, value, so putParam finds keys at even indexes.
     */
    public final ArrayList params = new ArrayList();
    public int sampleRate = 1;

    public ReportBuilder(String key) {
        name = key;
    }

    public static ReportBuilder createFailure() {
        ReportBuilder builder = new ReportBuilder("NetPerf_CronetReqFail");
        builder.sampleRate = 100;
        return builder;
    }

    public static ReportBuilder createNamed(String name) {
        ReportBuilder builder = new ReportBuilder(name);
        builder.sampleRate = 1;
        return builder;
    }

    // Params are stored as key/value pairs; an existing key gets its value replaced
    public final void putParam(String key, String value) {
        int idx;
        // Null or empty keys and null values are ignored.
        if (key != null && key.length() != 0 && value != null) {
            ArrayList params = this.params;

            for (idx = 0; idx < params.size(); idx += 2) {
                if (key.equals(params.get(idx))) {
                    params.set(idx + 1, value);
                    return;
                }
            }

            params.add(key);
            params.add(value);
        }
    }

    public final void report() {
        int sampleRate = this.sampleRate;
        // sampleRate is a percentage. 100 always sends, while createNamed's 1 sends only when
        // 100*random falls below 1, about one report in a hundred. Nothing is sent while
        // CronetGlobals.reporter is null.
        if (sampleRate == 100 || 100.0D * Math.random() < (double)sampleRate) {
            String[] pairs = (String[]) params.toArray(new String[0]);
            InternalParams reporter = CronetGlobals.reporter;
            if (reporter != null) {
                InternalParams.addParams(name, pairs);
            }
        }

        Context context = CronetGlobals.appContext;
    }
}
