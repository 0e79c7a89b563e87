/*
 * Handles the response to one report request. A code of 200–399 is logged and triggers
 * EventCache.scheduleRetry, so a working connection also flushes older cached reports. Any other
 * code is logged with the key, the key and one more field are added to the request JSON, and the
 * JSON is saved to EventCache so a later retry pass sends it again.
 */
package com.tornerel.tax.report;

import android.content.Context;

import com.tornerel.tax.api.TorneRelAds;
import app.chat.LogUtil2;
import com.tornerel.tax.net.HttpRequests;

import org.json.JSONException;
import org.json.JSONObject;

import cipher.StringCipher;

public class ResultCallback implements HttpRequests.HttpCallback {

    public final String tag;
    public final Context context;
    public final String key;
    public final JSONObject json;

    public ResultCallback(String tag, Context context, String key, JSONObject json) {
        this.tag = tag;
        this.context = context;
        this.key = key;
        this.json = json;
    }

    @Override
    public void onResult(int code, String message, String result) {
        if (code >= 200 && code < 400) {
            LogUtil2.iv( StringCipher.decode(new byte[]{}, new byte[]{}), tag
                    + StringCipher.decode(new byte[]{}, new byte[]{}) + code + StringCipher.decode(new byte[]{}, new byte[]{}) + message);

            // try to send old caches
            EventCache.getInstance(context).scheduleRetry();
        } else {
            LogUtil2.iv( StringCipher.decode(new byte[]{}, new byte[]{}), tag
                    + StringCipher.decode(new byte[]{}, new byte[]{}) + code
                    + StringCipher.decode(new byte[]{}, new byte[]{}) + message + StringCipher.decode(new byte[]{}, new byte[]{}) + key);

            // add callback info
            try {
                // This changes the JSONObject passed to the constructor, so the caller's object
                // gains these fields too.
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
