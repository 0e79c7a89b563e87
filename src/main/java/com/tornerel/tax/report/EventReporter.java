/*
 * Sends ad event reports over HTTP and keeps the records of failed ones. reportEvent and
 * reportEvents issue one GET per URL. For a status outside 200–399 they store a small JSON record
 * in EventCache; otherwise they call EventCache.scheduleRetry; either way the answer is passed to
 * EventTracker. reportTimed and reportTimedWithExtras POST a JSON body built from an AdConfig,
 * with buildReportJson supplying the nested duration field. postReport sends a single event
 * through RequestSender to the event URL from FilterConfig. Every method is static and learns the
 * outcome only through the callback it hands to the sender.
 */
package com.tornerel.tax.report;

import android.content.Context;
import android.text.TextUtils;

import com.tornerel.tax.api.TorneRelAds;
import com.tornerel.tax.core.ReportManager;
import com.tornerel.tax.core.RequestBuilder;
import com.tornerel.tax.adconfig.AdConfig;
import com.tornerel.tax.base.config.FilterConfig;
import com.tornerel.tax.data.request.CommonRequest;
import com.tornerel.tax.helper.ReportHelper;
import app.chat.LogUtil2;
import com.tornerel.tax.net.HttpConnection;
import com.tornerel.tax.net.HttpRequests;
import com.tornerel.tax.net.RequestConfig;
import com.tornerel.tax.net.RequestSender;

import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import codec.StringDecoder;

/**
 * Event reporting helpers.
 */
public class EventReporter {
    /**
     * Log tag shared by the request log lines in reportEvent, reportEvents, reportTimed and
     * reportTimedWithExtras; the response callbacks pass their own tag instead.
     */
    public static final String TAG = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * Report a single event with callback
     */
    public static void reportEvent(Context context, String url, String requestId, ReportListener listener) {
        // An empty or null URL ends the call at once: nothing is logged, cached or sent, and the
        // listener is never called.
        if (TextUtils.isEmpty(url)) {
            return;
        }

        final String prefix;
        // The prefix only tags log lines so the entries for one request can be matched by
        // requestId; with no requestId it is empty and the log lines carry no tag.
        if (!TextUtils.isEmpty(requestId)) {
            prefix = StringDecoder.decode(new byte[]{-90}, new byte[]{}) + requestId + StringDecoder.decode(new byte[]{}, new byte[]{});
        } else {
            prefix = "";
        }

        // Check URL prefix
        if (!url.toLowerCase().startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))
                && !url.toLowerCase().startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            // A URL whose lowercased form starts with neither accepted prefix is logged and
            // dropped without calling the listener. Only the URL is lowercased, so an accepted
            // prefix containing capitals could never match.
            LogUtil2.iv(TAG, prefix + StringDecoder.decode(new byte[]{}, new byte[]{}) + url);
            return;
        }

        LogUtil2.iv(TAG, prefix + StringDecoder.decode(new byte[]{}, new byte[]{}) + url);
        // The record is built before sending so that the failure branch can store it unchanged.
        // Its timestamp is taken here, when the request is issued, not when the answer arrives.
        final JSONObject cachedEvent = new JSONObject();
        final long timestamp = System.currentTimeMillis();

        // A JSONException keeps the fields put so far, and the request is still sent.
        try {
            cachedEvent.put(StringDecoder.decode(new byte[]{}, new byte[]{}), url);
            cachedEvent.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            cachedEvent.put(StringDecoder.decode(new byte[]{}, new byte[]{}), timestamp);
            cachedEvent.put(StringDecoder.decode(new byte[]{}, new byte[]{}), requestId);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        HttpRequests.get(url, 2, null, new HttpRequests.HttpCallback() {
            @Override
            public void onResult(int statusCode, String errorMsg, String responseBody) {
                // Statuses 200 through 399 count as success, so a 302 redirect succeeds while 404
                // or 500 fails. The listener must be a ReportHelper.ListenerWrapper, because it is
                // cast here to reach the wrapped val$a, which receives onReportFailure or
                // onReportSuccess.
                if (statusCode < 200 || statusCode >= 400) {
                    LogUtil2.iv(StringDecoder.decode(new byte[]{}, new byte[]{}), prefix + StringDecoder.decode(new byte[]{}, new byte[]{}) + statusCode + StringDecoder.decode(new byte[]{}, new byte[]{}) + errorMsg + StringDecoder.decode(new byte[]{}, new byte[]{}) + url);
                    // A null context falls back to the context from TorneRelAds so that the failed
                    // record is still cached.
                    if (context != null) {
                        EventCache.getInstance(context).save(cachedEvent.toString());
                    } else {
                        EventCache.getInstance(TorneRelAds.getContext()).save(cachedEvent.toString());
                    }
                    ((ReportHelper.ListenerWrapper) listener).val$a.onReportFailure(0, "");
                } else {
                    LogUtil2.iv(StringDecoder.decode(new byte[]{}, new byte[]{}), prefix + StringDecoder.decode(new byte[]{}, new byte[]{}) + statusCode + StringDecoder.decode(new byte[]{}, new byte[]{}) + errorMsg);
                    // Uses the given context as is, with no TorneRelAds fallback.
                    EventCache.getInstance(context).scheduleRetry();
                    ((ReportHelper.ListenerWrapper) listener).val$a.onReportSuccess("");
                }
                // Runs after either branch, so EventTracker sees every response, successes
                // included, together with the send timestamp and the requestId.
                new EventTracker().reportError(url, statusCode, errorMsg, responseBody, timestamp, requestId);
            }
        });
    }

    /**
     * Report multiple events
     */
    public static  void reportEvents(Context context, List<String> urls, String requestId) {
        // A null list sends nothing, and an empty list also sends nothing because the loop never
        // runs.
        if (urls == null) {
            return;
        }

        // Each URL is handled on its own: a skipped URL moves on to the next one rather than
        // ending the call. Each URL that is sent gets its own record, timestamp and
        // ReportCallback. For example, with an empty URL, a URL failing the prefix check and a
        // valid URL, only the third is sent.
        for (String url : urls) {
            if (TextUtils.isEmpty(url)) {
                continue;
            }

            if (TextUtils.isEmpty(url)) {
                continue;
            }

            final String prefix;
            if (!TextUtils.isEmpty(requestId)) {
                prefix = StringDecoder.decode(new byte[]{67}, new byte[]{}) + requestId + StringDecoder.decode(new byte[]{}, new byte[]{});
            } else {
                prefix = "";
            }

            // Check URL prefix
            if (!url.toLowerCase().startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))
                    && !url.toLowerCase().startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                LogUtil2.iv(TAG, prefix + StringDecoder.decode(new byte[]{}, new byte[]{}) + url);
                continue;
            }

            // Unlike reportEvent, this log line also repeats the requestId after the prefix.
            LogUtil2.iv(TAG, prefix + StringDecoder.decode(new byte[]{}, new byte[]{}) + requestId + StringDecoder.decode(new byte[]{}, new byte[]{}) + url);
            final JSONObject cachedEvent = new JSONObject();
            final long timestamp = System.currentTimeMillis();

            try {
                cachedEvent.put(StringDecoder.decode(new byte[]{}, new byte[]{}), url);
                cachedEvent.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                cachedEvent.put(StringDecoder.decode(new byte[]{}, new byte[]{}), timestamp);
                cachedEvent.put(StringDecoder.decode(new byte[]{}, new byte[]{}), requestId);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            // ReportCallback applies the same success and failure handling as reportEvent's inline
            // callback but reports to no listener.
            HttpRequests.get(url, 2, null, new ReportCallback(prefix, context, url, cachedEvent, timestamp, requestId));
        }
    }

    /**
     * Timed report - builds report data and sends POST request
     */
    public static void reportTimed(Context context, String url, String requestId, long duration, AdConfig adConfig) {
        // Needs a non-empty URL and an AdConfig; otherwise nothing is logged or sent.
        if (TextUtils.isEmpty(url) || adConfig == null || TextUtils.isEmpty(url)) {
            return;
        }

        final String prefix;
        if (!TextUtils.isEmpty(requestId)) {
            prefix = StringDecoder.decode(new byte[]{-75}, new byte[]{}) + requestId + StringDecoder.decode(new byte[]{}, new byte[]{});
        } else {
            prefix = "";
        }

        // Check URL prefix
        if (!url.toLowerCase().startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))
                && !url.toLowerCase().startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            // A URL failing the prefix check is only logged, and the method returns without making
            // a request.
            LogUtil2.iv(TAG, prefix + StringDecoder.decode(new byte[]{}, new byte[]{}) + url);
        } else {
            LogUtil2.iv(TAG, prefix + StringDecoder.decode(new byte[]{}, new byte[]{}) + requestId + StringDecoder.decode(new byte[]{}, new byte[]{}) + url);
            JSONObject data = new JSONObject();

            try {
                data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adConfig.adId);
                data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adConfig.adUnitId);
                data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adConfig.adType);
                // buildReportJson returns null when duration is 0 or less, and org.json's put with
                // a null value leaves the key out. So a duration of 0 sends no such field, while
                // 1500 sends a nested JSON string holding 1500.
                data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), buildReportJson(duration, ""));
                data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), requestId);
                // The time is in seconds, not milliseconds: integer division drops the remainder,
                // so 12345 ms becomes 12.
                data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), System.currentTimeMillis() / 1000);
                // Add the tracking key only when it is set
                if (!TextUtils.isEmpty(ReportManager.getInstance().trackingKey)) {
                    data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), ReportManager.getInstance().trackingKey);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

            // The body is the JSON text of data. After a JSONException above, whatever fields were
            // put before it are still sent.
            HttpRequests.post(url, 2, null, data.toString(), new ResultCallback(prefix, context, url, data));
        }
    }

    /**
     * Timed report with additional data
     */
    public static void reportTimedWithExtras(Context context, String url, String requestId, long duration, AdConfig adConfig, JSONObject additionalData, ReportTarget reportTarget) {
        if (TextUtils.isEmpty(url) || adConfig == null || TextUtils.isEmpty(url)) {
            return;
        }

        final String prefix;
        if (!TextUtils.isEmpty(requestId)) {
            prefix = StringDecoder.decode(new byte[]{22}, new byte[]{}) + requestId + StringDecoder.decode(new byte[]{}, new byte[]{});
        } else {
            prefix = "";
        }

        // Check URL prefix
        if (!url.toLowerCase().startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))
                && !url.toLowerCase().startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            LogUtil2.iv(TAG, prefix + StringDecoder.decode(new byte[]{}, new byte[]{}) + url);
        } else {
            // Unlike reportTimed, no request log line is written and no tracking key is added.
            JSONObject data = new JSONObject();

            try {
                data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adConfig.adId);
                data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adConfig.adUnitId);
                data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adConfig.adType);
                data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), buildReportJson(duration, ""));
                data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), requestId);
                data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), System.currentTimeMillis() / 1000);

                // Add additional data
                for (Iterator<String> iterator = additionalData.keys(); iterator.hasNext();) {
                    String key = iterator.next();
                    data.put(key, additionalData.opt(key));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

            // reportTarget is only handed on to RewardResultCallback; nothing in this class reads
            // it.
            HttpRequests.post(url, 2, null, data.toString(), new RewardResultCallback(prefix, reportTarget, context, url, data));
        }
    }

    /**
     * Build report JSON data
     */
    public static String buildReportJson(long duration, String additionalData) {
        // Returns null rather than an empty object when neither field applies. For example, (0,
        // "") and (-5, null) give null, while (1500, "") gives an object with one field.
        try {
            JSONObject json = new JSONObject();

            // Zero and negative durations are left out.
            if (duration > 0) {
                json.put(StringDecoder.decode(new byte[]{-33}, new byte[]{}), duration);
            }
            if (!TextUtils.isEmpty(additionalData)) {
                json.put(StringDecoder.decode(new byte[]{38}, new byte[]{}), additionalData);
            }

            if (json.length() > 0) {
                return json.toString();
            }
        } catch (Exception ignored) {
        }
        // Also reached when a put throws, so callers get null, not partial JSON.
        return null;
    }

    /**
     * Copies the EventData fields into a new object. If one copy throws, including a null
     * eventData, the fields already copied are returned, so a null eventData yields an empty
     * object.
     */
    public static JSONObject toJson(EventData eventData) {
        JSONObject json = new JSONObject();
        try {
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), eventData.source);
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), eventData.action);
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), eventData.payload);
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), eventData.network);
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), eventData.unit);
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), eventData.placement);
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), eventData.extra);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return json;
    }

    /**
     * Marker type with no members; reportTimedWithExtras only passes it on.
     */
    public interface ReportTarget {
    }

    public static void postReport(final Context context, String source, String action, String network, String unit, String payload, String placement) {
        RequestConfig config = new RequestConfig(HttpConnection.Request.HttpMethod.POST);
        // The target URL comes from FilterConfig, not from the caller.
        config.url = FilterConfig.getEventUrl();
        config.headers = RequestBuilder.buildHeaders();
        // payload and placement go into the common request body, not into the event object built
        // below.
        CommonRequest.Body commonInfo = RequestBuilder.buildRequest(context, payload, placement);
        try {
            JSONObject eventJson = new JSONObject();
            eventJson.put(StringDecoder.decode(new byte[]{}, new byte[]{}), source);
            eventJson.put(StringDecoder.decode(new byte[]{}, new byte[]{}), action);
            eventJson.put(StringDecoder.decode(new byte[]{}, new byte[]{}), network);
            eventJson.put(StringDecoder.decode(new byte[]{}, new byte[]{}), unit);

            // The body's extra holds one object whose single field is an array containing just
            // this one event.
            JSONObject data = new JSONObject();
            JSONArray eventsArray = new JSONArray();
            eventsArray.put(eventJson);
            data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), eventsArray);

            // Assigned only after the whole event is built, so if any put throws, extra stays as
            // buildRequest left it and the request is still sent.
            commonInfo.extra = data;
        } catch (Exception ignored) { }
        config.params = commonInfo;
        config.requestId = StringDecoder.decode(new byte[]{}, new byte[]{});
        // The callback only logs the result; a failure is neither cached nor retried.
        RequestSender.send(config, 2, new RequestSender.JsonCallback() {
            @Override
            public void onResult(int errorCode, String errorMsg, String data) {
                LogUtil2.iv(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + errorCode + StringDecoder.decode(new byte[]{}, new byte[]{}) + errorMsg);
            }
        });
    }

}
