package com.baidu.homework.common.net.core;

import app.cronet.ReportBuilder;

import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.HurlStack;

/**
 * Volley's BasicNetwork over HttpURLConnection; a request that fails is reported through the
 * given report (its url and error) before the error goes on to the caller.
 */
public class CompatBasicNetwork extends BasicNetwork {
    private final ReportBuilder reportBuilder;

    public CompatBasicNetwork(ReportBuilder reportBuilder) {
        super(new HurlStack());
        this.reportBuilder = reportBuilder;
    }

    @Override
    public NetworkResponse performRequest(Request<?> request) throws VolleyError {
        try {
            return super.performRequest(request);
        } catch (VolleyError e) {
            if (reportBuilder != null) {
                reportBuilder.putParam("url", request.getUrl());
                reportBuilder.putParam("error", String.valueOf(e));
                reportBuilder.report();
            }
            throw e;
        }
    }
}
