/*
 * Builds one JSON record per analytics event for a single ad placement and passes it to the shared
 * reporter held by the ReportManager singleton. An instance carries an ad id, a placement id and a
 * random session id, and it stamps them onto its records, so one instance groups the events of one
 * session. Every report method first calls isExcluded against the exclusion list from FilterConfig
 * and returns silently on a match. Otherwise it fills a fresh JSONObject with the event name, the
 * current time and fields specific to that event, then sends it.
 */
package com.tornerel.tax.report;

import android.text.TextUtils;

import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.tornerel.tax.core.ReportManager;
import com.tornerel.tax.adconfig.AdConfig;
import com.tornerel.tax.base.config.FilterConfig;
import codec.StringDecoder;

public class EventTracker {
    /**
     * Event names are decoded once, at class initialization. Java runs these field initializers
     * and the static blocks below in the order they appear, so any effects of the decoder also
     * happen in that order.
     */
    public static final String startEventName = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String loadEventName = StringDecoder.decode(new byte[]{}, new byte[]{});

    // Decoded but not stored.
    static {
        StringDecoder.decode(new byte[]{}, new byte[]{});
        StringDecoder.decode(new byte[]{}, new byte[]{});
        StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    public static final String sessionEventName = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String statusEventName = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String coordinatesEventName = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String elapsedEventName = StringDecoder.decode(new byte[]{}, new byte[]{});

    // Decoded but not stored.
    static {
        StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    public static final String tapEventName = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String errorEventName = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final String unusedEventName = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String unusedEventName2 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String unusedEventName3 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String flagEventName = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String touchEventName = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * After construction, adId and placementId are never null; an empty string stands for an
     * unknown value.
     */
    public String adId;
    public String placementId;
    /**
     * A fresh random UUID is made for each instance, so two trackers built for the same ad still
     * report under different sessions.
     */
    public String sessionId;

    /**
     * A null request gives a tracker with empty ids instead of failing. Otherwise the request's
     * type becomes adId and its token becomes placementId.
     */
    public static EventTracker fromRequest(AdConfig request) {
        if (request != null) {
            return new EventTracker(request.type, request.token);
        } else {
            return new EventTracker();
        }
    }

    public EventTracker() {
        sessionId = UUID.randomUUID().toString();
        adId = "";
        placementId = "";
    }

    /**
     * Both fields start as empty strings and are replaced only by non-null arguments. For example,
     * (null, "p1") leaves adId empty and sets placementId to p1.
     */
    public EventTracker(String adId, String placementId) {
        sessionId = UUID.randomUUID().toString();
        this.adId = "";
        this.placementId = "";
        if (adId != null) {
            this.adId = adId;
        }

        if (placementId != null) {
            this.placementId = placementId;
        }
    }

    // True if the event is listed in the configured exclusion list.
    public final boolean isExcluded(String event) {
        // The list is fetched on every call, so a change to the filter config applies to the next
        // report without rebuilding the tracker.
        JSONArray excludeReports = FilterConfig.getExcludedEvents();

        for(int i = 0; i < excludeReports.length(); ++i) {
            boolean isExcluded;
            try {
                // Matching ignores case, so an entry Tap excludes an event named tap. The scan
                // stops at the first match, and an empty list excludes nothing.
                isExcluded = event.equalsIgnoreCase(excludeReports.getString(i));
            } catch (JSONException e) {
                // An element that getString cannot read becomes an unchecked exception, which
                // reaches the caller of the report method.
                throw new RuntimeException(e);
            }

            if (isExcluded) {
                return true;
            }
        }

        return false;
    }

    /**
     * Unlike the other reporters, this one uses the caller's duration argument as the event name,
     * and that same string is checked against the exclusion list.
     */
    public void reportDuration(String duration, int lifecycleStage, String actionName, long time) {
        if (isExcluded(duration)) {
            return;
        }

        JSONObject object = new JSONObject();
        try {
            object.put(StringDecoder.decode(new byte[]{}, new byte[]{}), duration);
            object.put(StringDecoder.decode(new byte[]{}, new byte[]{}), System.currentTimeMillis());
            object.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adId);
            object.put(StringDecoder.decode(new byte[]{}, new byte[]{}), sessionId);
            object.put(StringDecoder.decode(new byte[]{}, new byte[]{}), actionName);
            object.put(StringDecoder.decode(new byte[]{}, new byte[]{}), lifecycleStage);
            // Elapsed time is measured from the caller's start time: a time taken 1500 ms earlier
            // yields 1500. It uses a second clock read, so it can differ slightly from the
            // timestamp above.
            object.put(StringDecoder.decode(new byte[]{}, new byte[]{}), System.currentTimeMillis() - time);
            object.put(StringDecoder.decode(new byte[]{}, new byte[]{}), placementId);
            // Sending happens inside the try, so a JSONException from any earlier put keeps the
            // record from being reported.
            ReportManager.getInstance().reporter.report(object);
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
    }

    public void reportSession() {
        if (isExcluded(sessionEventName)) {
            return;
        }
        JSONObject object = new JSONObject();
        try {
            object.put(StringDecoder.decode(new byte[]{}, new byte[]{}), sessionEventName);
            object.put(StringDecoder.decode(new byte[]{}, new byte[]{}), System.currentTimeMillis());
            object.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adId);
            object.put(StringDecoder.decode(new byte[]{}, new byte[]{}), sessionId);
            object.put(StringDecoder.decode(new byte[]{}, new byte[]{}), placementId);
            ReportManager.getInstance().reporter.report(object);
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
    }

    public void reportStatus(int page) {
        if (isExcluded(statusEventName)) {
            return;
        }

        JSONObject object = new JSONObject();
        try {
            object.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statusEventName);
            object.put(StringDecoder.decode(new byte[]{}, new byte[]{}), System.currentTimeMillis());
            object.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adId);
            object.put(StringDecoder.decode(new byte[]{}, new byte[]{}), sessionId);
            // The page number is stored as a JSON integer, unchanged.
            object.put(StringDecoder.decode(new byte[]{}, new byte[]{}), page);
            object.put(StringDecoder.decode(new byte[]{}, new byte[]{}), placementId);
            ReportManager.getInstance().reporter.report(object);
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
    }

    public void reportCoordinates(float x, float y) {
        if (isExcluded(coordinatesEventName)) {
            return;
        }
        JSONObject object = new JSONObject();
        try {
            object.put(StringDecoder.decode(new byte[]{}, new byte[]{}), coordinatesEventName);
            object.put(StringDecoder.decode(new byte[]{}, new byte[]{}), System.currentTimeMillis());
            object.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adId);
            object.put(StringDecoder.decode(new byte[]{}, new byte[]{}), sessionId);
            // The float coordinates go through the double overload of put, so 0.1f is recorded as
            // its widened value 0.10000000149011612. A NaN or infinite coordinate makes put throw,
            // which surfaces as a RuntimeException.
            object.put(StringDecoder.decode(new byte[]{}, new byte[]{}), x);
            object.put(StringDecoder.decode(new byte[]{}, new byte[]{}), y);
            object.put(StringDecoder.decode(new byte[]{}, new byte[]{}), this.placementId);
            ReportManager.getInstance().reporter.report(object);
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
    }

    public void reportTap() {
        if (isExcluded(tapEventName)) {
            return;
        }

        JSONObject object = new JSONObject();
        try {
            object.put(StringDecoder.decode(new byte[]{}, new byte[]{}), tapEventName);
            object.put(StringDecoder.decode(new byte[]{}, new byte[]{}), System.currentTimeMillis());
            object.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adId);
            object.put(StringDecoder.decode(new byte[]{}, new byte[]{}), sessionId);
            object.put(StringDecoder.decode(new byte[]{}, new byte[]{}), placementId);
            ReportManager.getInstance().reporter.report(object);
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
    }

    public void reportError(String step, int errorCode, String appId, String zoneId, long requestId , String ip) {
        if (isExcluded(errorEventName)) {
            return;
        }

        JSONObject object = new JSONObject();
        try {
            // Error records carry the failing step, code, app and zone ids, request id and ip.
            // They hold none of the tracker's ad, session or placement ids, so they cannot be
            // joined to a session through those fields.
            object.put(StringDecoder.decode(new byte[]{}, new byte[]{}), errorEventName);
            object.put(StringDecoder.decode(new byte[]{}, new byte[]{}), System.currentTimeMillis());
            object.put(StringDecoder.decode(new byte[]{}, new byte[]{}), step);
            object.put(StringDecoder.decode(new byte[]{}, new byte[]{}), errorCode);
            object.put(StringDecoder.decode(new byte[]{}, new byte[]{}), appId);
            object.put(StringDecoder.decode(new byte[]{}, new byte[]{}), zoneId);
            object.put(StringDecoder.decode(new byte[]{}, new byte[]{}), requestId);
            object.put(StringDecoder.decode(new byte[]{}, new byte[]{}), ip);

            ReportManager.getInstance().reporter.report(object);
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
    }

    public void reportElapsed(long time) {
        if (isExcluded(elapsedEventName)) {
            return;
        }
        JSONObject object = new JSONObject();
        try {
            object.put(StringDecoder.decode(new byte[]{}, new byte[]{}), elapsedEventName);
            // Here the elapsed value is put before the timestamp. A start time 250 ms in the past
            // gives 250.
            object.put(StringDecoder.decode(new byte[]{}, new byte[]{}), System.currentTimeMillis() - time);
            object.put(StringDecoder.decode(new byte[]{}, new byte[]{}), System.currentTimeMillis());
            object.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adId);
            object.put(StringDecoder.decode(new byte[]{}, new byte[]{}), sessionId);
            object.put(StringDecoder.decode(new byte[]{}, new byte[]{}), placementId);
            ReportManager.getInstance().reporter.report(object);
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
    }

    public void reportFlag(String key, boolean value) {
        // A null or empty key is dropped before the exclusion check, so a flag record is never
        // sent without a key.
        if (TextUtils.isEmpty(key)) {
            return;
        }

        if (isExcluded(flagEventName)) {
            return;
        }

        JSONObject object = new JSONObject();
        try {
            object.put(StringDecoder.decode(new byte[]{}, new byte[]{}), flagEventName);
            object.put(StringDecoder.decode(new byte[]{}, new byte[]{}), System.currentTimeMillis());
            object.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adId);
            object.put(StringDecoder.decode(new byte[]{}, new byte[]{}), sessionId);
            object.put(StringDecoder.decode(new byte[]{}, new byte[]{}), key);
            // The flag is stored as a JSON boolean, not as text.
            object.put(StringDecoder.decode(new byte[]{}, new byte[]{}), value);
            object.put(StringDecoder.decode(new byte[]{}, new byte[]{}), placementId);
            ReportManager.getInstance().reporter.report(object);
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
    }

    public void reportTouch(EventData event, TouchInfo info) {
        // Both inputs are required; if either is missing, the record is skipped without notice.
        if (event == null || info == null) {
            return;
        }

        if (isExcluded(touchEventName)) {
            return;
        }

        try {
            JSONObject object = new JSONObject();

            object.put(StringDecoder.decode(new byte[]{}, new byte[]{}), touchEventName);
            object.put(StringDecoder.decode(new byte[]{}, new byte[]{}), System.currentTimeMillis());
            object.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adId);
            object.put(StringDecoder.decode(new byte[]{}, new byte[]{}), sessionId);
            // The device and timing fields are copied as they are, so an info whose captureDevice
            // found no device reports id -1 and an empty name.
            object.put(StringDecoder.decode(new byte[]{}, new byte[]{}), info.deviceName);
            object.put(StringDecoder.decode(new byte[]{}, new byte[]{}), info.deviceId);
            object.put(StringDecoder.decode(new byte[]{}, new byte[]{}), info.upTime);
            object.put(StringDecoder.decode(new byte[]{}, new byte[]{}), info.duration);
            object.put(StringDecoder.decode(new byte[]{}, new byte[]{}), info.eventTime);
            object.put(StringDecoder.decode(new byte[]{}, new byte[]{}), info.downTime);
            object.put(StringDecoder.decode(new byte[]{}, new byte[]{}), event.source);
            object.put(StringDecoder.decode(new byte[]{}, new byte[]{}), event.action);
            object.put(StringDecoder.decode(new byte[]{}, new byte[]{}), event.payload);
            object.put(StringDecoder.decode(new byte[]{}, new byte[]{}), event.network);
            object.put(StringDecoder.decode(new byte[]{}, new byte[]{}), placementId);
            // Results unused.
            StringDecoder.decode(new byte[]{}, new byte[]{});
            info.toString();
            ReportManager.getInstance().reporter.report(object);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
