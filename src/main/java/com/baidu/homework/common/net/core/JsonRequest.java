/*
 * Builds a POST request whose body is the input object's JSON encoded as UTF-8, declared to the
 * server through a matching JSON content type. The URL is taken from the input once, with common
 * parameters appended, and then passed through the URL filter.
 */
package com.baidu.homework.common.net.core;

import com.android.volley.Response;
import com.baidu.homework.common.net.Net;
import com.baidu.homework.common.net.NetController;
import com.baidu.homework.common.net.model.v1.common.InputBase;

import java.io.UnsupportedEncodingException;

/**
 * Json post请求类
 */

public class JsonRequest<T> extends HWRequest<T> {

    /**
     * Charset for request.
     */
    private static final String PROTOCOL_CHARSET = "utf-8";

    /**
     * The content type for request.
     */
    private static final String PROTOCOL_CONTENT_TYPE = String.format("application/json; charset=%s", PROTOCOL_CHARSET);

    public JsonRequest(InputBase inputBase, Response.Listener listener,
                       Response.ErrorListener errorListener) {
        super(inputBase, null, null, null, listener, errorListener);
    }

    @Override
    public byte[] getBody() {
        byte[] body = null;
        try {
            // Uses the same utf-8 charset declared in the content type; if the encoding is
            // rejected, the exception is swallowed and null is returned.
            body = mInputBase.getJsonBody().getBytes(getParamsEncoding());
        } catch (UnsupportedEncodingException e) {
        }

        return body;
    }

    @Override
    public void prepareUrl() {
        // method 1 is POST
        if (!urlPrepared && getMethod() == 1) {
            // Reached only for POST before any URL is set; setUrl sets urlPrepared, so later calls
            // keep the first URL.
            if (mInputBase != null) {
                String url = mInputBase.toString();
                setUrl(Net.appendUniqueCommonParamsForUrl(url, null));
            }
        }
        // Cleared on every call, even when the URL was already prepared.
        rawResponse = "";
    }

    @Override
    public void setUrl(String url) throws IllegalStateException {
        // The URL is filtered before being marked prepared and handed to the JSON-post setter.
        url = NetController.filterUrl(url);
        urlPrepared = true;
        setUrlForJsonPost(url);
    }

    @Override
    public String getBodyContentType() {
        return PROTOCOL_CONTENT_TYPE;
    }

    @Override
    public String getParamsEncoding() {
        return PROTOCOL_CHARSET;
    }

}
