/*
 * Follows HTTP redirects for a URL on a background thread and reports the final URL to a
 * RedirectCallback. Each pass of doInBackground's loop opens a connection with automatic redirects
 * turned off. resolveRedirectLocation then turns a 3xx response's header into the next absolute
 * URL, or returns null to stop the loop. onPostExecute sends a non-null result to onSuccess, while
 * a null result or a cancelled task goes through onCancelled to onFailed.
 */
package com.tornerel.tax.async;

import android.net.Uri;
import android.os.AsyncTask;

import codec.StringDecoder;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;

/**
 * 解析目标Url地址, 最多跟随10次Http重定向
 */
public class RedirectResolveTask extends AsyncTask<String, Void, String> {

    //---------------------------------------------------------------------------------------------
    // begin RedirectCallback
    //---------------------------------------------------------------------------------------------

    public interface RedirectCallback {
        void onSuccess(final String url);

        void onFailed(final String error);
    }

    //---------------------------------------------------------------------------------------------
    // end RedirectCallback
    //---------------------------------------------------------------------------------------------


    public final RedirectCallback callback;

    public RedirectResolveTask(final RedirectCallback callback) {
        this.callback = callback;
    }

    @Override
    public String doInBackground(final String... params) {
        // With no URL given the result is null, which onPostExecute turns into onFailed.
        if (params == null || params.length == 0) {
            return null;
        }

        try {
            int next = 0;
            String start = params[0], lastUrl = null;
            // Stops when a response is not a redirect (start becomes null) or after 10 requests.
            // Example: A redirects to B and B answers 200. Pass one sets lastUrl=A and start=B,
            // pass two sets lastUrl=B and start=null, and B is returned.
            while (start != null && next < 10) {
                Uri uri = Uri.parse(start);
                // Urls the in-app browser does not handle are returned without following redirects.
                if (!UrlHandler.OPEN_IN_APP_BROWSER.shouldTryHandlingUrl(uri)) {
                    return start;
                }
                lastUrl = start;
                start = resolveRedirects(start);
                next++;
            }
            return lastUrl;
        } catch (IOException e) {
        } catch (URISyntaxException e) {
        } catch (NullPointerException e) {
        }
        // An I/O, URI or null-pointer failure in the loop yields null and so ends in onFailed.
        return null;
    }

    public final String resolveRedirects(String urlString) throws IOException, URISyntaxException {
        HttpURLConnection urlConnection = (HttpURLConnection) new URL(urlString).openConnection();
        String next;
        try {
            // Automatic redirects are off so the 3xx status and header are read here, letting each
            // hop pass the in-app browser check in doInBackground.
            urlConnection.setInstanceFollowRedirects(false);
            next = resolveRedirectLocation(urlString, urlConnection);
        } finally {
            // Runs even when reading the response throws, so the connection is always released.
            urlConnection.disconnect();
        }
        return next;
    }

    public static String resolveRedirectLocation(String urlString, HttpURLConnection urlConnection)
            throws IOException, URISyntaxException {
        String next = null;
        URI uri = new URI(urlString);
        int code = urlConnection.getResponseCode();
        // 关键Http响应头
        String location = urlConnection.getHeaderField(StringDecoder.decode(new byte[]{}, new byte[]{-108, 2}));
        if (code >= 300 && code < 400) {
            try {
                next = uri.resolve(location).toString();
            } catch (IllegalArgumentException e) {
                throw new URISyntaxException(location, StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
        return next;
    }

    @Override
    public void onCancelled() {
        super.onCancelled();
        String message = StringDecoder.decode(new byte[]{}, new byte[]{-79, 8});
        callback.onFailed(message);
    }

    @Override
    public void onPostExecute(final String result) {
        super.onPostExecute(result);
        // A null result (no URL, a failure, or a loop that never ran) is reported the same way as
        // a cancellation.
        if (isCancelled() || result == null) {
            onCancelled();
            return;
        }

        callback.onSuccess(result);
    }


}
