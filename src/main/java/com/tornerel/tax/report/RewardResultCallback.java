/*
 * A report callback that also turns the server reply into a reward decision for the current
 * activity. On a 200–399 code, a non-null listener gets onAdReward only when the body parses as
 * JSON with is_valid true. An empty body, a parse error or a false or missing flag gives
 * onAdRewardFailed instead, and then cached reports are retried. On other codes the listener gets
 * onAdRewardFailed and the request JSON is cached, as in ResultCallback. A later retry through
 * EventCache never calls the listener again.
 */
package com.tornerel.tax.report;

import android.content.Context;
import android.text.TextUtils;

import com.tornerel.tax.api.TorneRelAds;
import com.tornerel.tax.listener.ActivityHolderListener;
import app.chat.LogUtil2;
import com.tornerel.tax.net.HttpRequests;

import org.json.JSONException;
import org.json.JSONObject;

import cipher.StringCipher;

public class RewardResultCallback implements HttpRequests.HttpCallback {

    public final String tag;
    /**
     * Every use casts this to ActivityHolderListener, so any other ReportTarget would throw
     * ClassCastException when a response arrives.
     */
    public final EventReporter.ReportTarget listener;
    public final Context context;
    public final String key;
    public final JSONObject json;

    public RewardResultCallback(String tag, EventReporter.ReportTarget rewardedTarget, Context context, String key, JSONObject json) {
        this.tag = tag;
        this.listener = rewardedTarget;
        this.context = context;
        this.key = key;
        this.json = json;
    }

    @Override
    public void onResult(int code, String message, String result) {
        if (code >= 200 && code < 400) {
            LogUtil2.iv( StringCipher.decode(new byte[]{}, new byte[]{}), tag
                    + StringCipher.decode(new byte[]{}, new byte[]{}) + code + StringCipher.decode(new byte[]{}, new byte[]{}) + message);

            if (listener != null) {
                if (!TextUtils.isEmpty(result)) {
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        // Example: a body of {"is_valid":true} rewards, while {"is_valid":false}
                        // or a body without that key fails the reward.
                        if (jsonObject.optBoolean("is_valid"))
                            ((ActivityHolderListener)listener).activity.rewardedListener.onAdReward();
                        else
                            ((ActivityHolderListener)listener).activity.rewardedListener.onAdRewardFailed();
                    } catch (JSONException e) {
                        ((ActivityHolderListener)listener).activity.rewardedListener.onAdRewardFailed();
                        e.printStackTrace();
                    }
                } else
                    ((ActivityHolderListener)listener).activity.rewardedListener.onAdRewardFailed();
            }

            // try to send old caches
            EventCache.getInstance(context).scheduleRetry();
        } else {
            LogUtil2.iv( StringCipher.decode(new byte[]{}, new byte[]{}), tag
                    + StringCipher.decode(new byte[]{}, new byte[]{}) + code
                    + StringCipher.decode(new byte[]{}, new byte[]{}) + message + StringCipher.decode(new byte[]{}, new byte[]{}) + key);

            // The failure is reported before caching, so the user learns the outcome now even
            // though the report itself is resent later.
            if (listener != null) {
                ((ActivityHolderListener)listener).activity.rewardedListener.onAdRewardFailed();
            }

            // add callback info
            try {
                // The JSON passed in is changed here and saved together with the key, so a retry
                // pass can read the key back from the stored file.
                json.put( StringCipher.decode(new byte[]{}, new byte[]{}), key);
                json.put( StringCipher.decode(new byte[]{}, new byte[]{}),  StringCipher.decode(new byte[]{}, new byte[]{}));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // reported failed. caching the report.
            if (null != context) {
                EventCache.getInstance(context)
                        .save(json.toString());
            } else {
                EventCache.getInstance(TorneRelAds.getContext())
                        .save(json.toString());
            }
        }
    }
}
