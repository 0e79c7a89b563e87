/*
 * Handles the HTTP answer for each event sent by EventReporter.reportEvents, with the same rules
 * as reportEvent's inline callback but without a listener. A status from 200 to 399 calls
 * EventCache.scheduleRetry; any other status stores the payload text in EventCache. Every answer
 * is also passed to EventTracker along with the captured timestamp.
 */
package com.tornerel.tax.report;

import android.content.Context;

import com.tornerel.tax.api.TorneRelAds;
import app.chat.LogUtil2;
import com.tornerel.tax.net.HttpRequests;

import org.json.JSONObject;

import codec.StringDecoder;

/**
 * 事件报告 HTTP 回调。
 */
public class ReportCallback implements HttpRequests.HttpCallback {
    public final String prefix;
    public final Context context;
    /**
     * reportEvents sets this to the requested URL; it is logged on failure and passed to
     * EventTracker.
     */
    public final String placementId;
    public final JSONObject payload;
    public final long timestamp;
    /**
     * reportEvents sets this to the requestId.
     */
    public final String source;

    public ReportCallback(String prefix, Context context, String placementId, JSONObject payload, long timestamp, String source) {
        this.prefix = prefix;
        this.context = context;
        this.placementId = placementId;
        this.payload = payload;
        this.timestamp = timestamp;
        this.source = source;
    }

    @Override
    public void onResult(int statusCode, String errorMsg, String responseBody) {
        // Statuses below 200 or from 400 up, such as 404, count as failures.
        if (statusCode < 200 || statusCode >= 400) {
            LogUtil2.iv(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    prefix + StringDecoder.decode(new byte[]{}, new byte[]{}) + statusCode + StringDecoder.decode(new byte[]{}, new byte[]{}) + errorMsg + StringDecoder.decode(new byte[]{}, new byte[]{}) + placementId);
            // A null context falls back to the context from TorneRelAds so that the record is
            // still cached; the success branch uses the context as given.
            if (context != null) {
                EventCache.getInstance(context).save(payload.toString());
            } else {
                EventCache.getInstance(TorneRelAds.getContext()).save(payload.toString());
            }
        } else {
            LogUtil2.iv(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    prefix + StringDecoder.decode(new byte[]{}, new byte[]{}) + statusCode + StringDecoder.decode(new byte[]{}, new byte[]{}) + errorMsg);
            EventCache.getInstance(context).scheduleRetry();
        }
        new EventTracker().reportError(placementId, statusCode, errorMsg, responseBody, timestamp, source);
    }
}
