/*
 * Full-screen dialog that loads a web page into an AdWebView and reports attach and detach events
 * for its tracking info. Callers set url and trackingInfo before showing, because onCreate and
 * onAttachedToWindow read them. When device information can be collected for the host activity, it
 * is URL-encoded and added to the page URL as a device_info parameter. Tapping the backdrop or the
 * close button dismisses the dialog.
 */
package com.tornerel.tax.video.adtune;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.tornerel.tax.core.ReportManager;
import com.tornerel.tax.report.EventTracker;
import com.tornerel.tax.report.manager.EventUploader;
import com.tornerel.tax.listener.AdWebView;

import doraemon.strings.FragmentUtils;

import java.net.URLEncoder;

import org.json.JSONException;
import org.json.JSONObject;

public class AdTuneWebDialog extends AdTuneBaseDialog {
    public View contentView;
    public FrameLayout webContainer;
    public View closeButton;
    /**
     * Optional; when it is null, no attach or detach events are reported.
     */
    public EventTracker trackingInfo;
    public String url;

    public AdTuneWebDialog(@NonNull Activity activity) {
        super(activity);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        EventTracker eventTracker = this.trackingInfo;
        if (eventTracker != null) {
            String eventName = EventTracker.attachEventName;
            // Events the tracker excludes are not sent.
            if (!eventTracker.isExcluded(eventName)) {
                JSONObject payload = new JSONObject();
                try {
                    // The payload holds the event name, the current time in milliseconds, the ad
                    // id and the placement id, under keys returned by StringDecoder.
                    payload.put(decoder.StringDecoder.decode(new byte[0], new byte[0]), eventName);
                    payload.put(decoder.StringDecoder.decode(new byte[0], new byte[0]), System.currentTimeMillis());
                    payload.put(decoder.StringDecoder.decode(new byte[0], new byte[0]), eventTracker.adId);
                    payload.put(decoder.StringDecoder.decode(new byte[0], new byte[0]), eventTracker.placementId);
                    ReportManager.getInstance().eventUploader.reportEvent(payload);
                } catch (JSONException e) {
                    throw new RuntimeException(e);
                }
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // super.onCreate has already inflated the layout and set webContainer and closeButton, so
        // it must run before this line.
        AdWebView webView = new AdWebView(getContext());
        this.webContainer.addView(webView, new FrameLayout.LayoutParams(-1, -1));
        webView.setWebViewListener(new AdTuneWebViewListener(this));
        // With an empty url, no page is loaded and the web view stays blank.
        if (!TextUtils.isEmpty(this.url)) {
            String deviceInfo = "";
            try {
                EventUploader eventUploader = ReportManager.getInstance().eventUploader;
                Activity activity = getHostActivity();
                JSONObject deviceJson;
                // Device info is collected only when both a collector and a live host activity
                // exist. Any failure here is printed, and the url is loaded without the parameter.
                if (eventUploader.deviceInfoCollector == null || activity == null) {
                    deviceJson = null;
                } else {
                    deviceJson = new JSONObject();
                    eventUploader.deviceInfoCollector.fillDeviceInfo(activity, deviceJson);
                }
                if (deviceJson != null) {
                    deviceInfo = URLEncoder.encode(deviceJson.toString(), "UTF-8");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (!TextUtils.isEmpty(deviceInfo)) {
                // Uses & when the url already has a query: "a?b=1" gets "&device_info=" plus the
                // encoded JSON, while "a" gets "?device_info=" instead.
                String separator = this.url.contains("?") ? "&" : "?";
                this.url = FragmentUtils.appendTwoStrings(new StringBuilder(), this.url, separator);
                this.url = FragmentUtils.appendTwoStrings(new StringBuilder(), this.url, "device_info=");
                this.url = FragmentUtils.appendTwoStrings(new StringBuilder(), this.url, deviceInfo);
            }
            webView.loadUrl(this.url);
        }
        // Taps on the backdrop view dismiss the dialog, as do taps on the close button below.
        this.contentView.setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public void onClick(View v) {
                AdTuneWebDialog.this.dismissSafely();
            }
        });
        this.closeButton.setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public void onClick(View v) {
                AdTuneWebDialog.this.dismissSafely();
            }
        });
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        EventTracker eventTracker = this.trackingInfo;
        if (eventTracker != null) {
            // Mirrors the attach report with the detach event name, and is sent after super has
            // unregistered the lifecycle callbacks.
            String eventName = EventTracker.detachEventName;
            if (!eventTracker.isExcluded(eventName)) {
                JSONObject payload = new JSONObject();
                try {
                    payload.put(decoder.StringDecoder.decode(new byte[0], new byte[0]), eventName);
                    payload.put(decoder.StringDecoder.decode(new byte[0], new byte[0]), System.currentTimeMillis());
                    payload.put(decoder.StringDecoder.decode(new byte[0], new byte[0]), eventTracker.adId);
                    payload.put(decoder.StringDecoder.decode(new byte[0], new byte[0]), eventTracker.placementId);
                    ReportManager.getInstance().eventUploader.reportEvent(payload);
                } catch (JSONException e) {
                    throw new RuntimeException(e);
                }
            }
        }
    }
}
