/*
 * Turns a file: or content: URI string into a synthetic HTTP/1.1 200 OK response whose entity
 * streams the resource, so URI content can be handed to code that expects an HttpResponse. Asset
 * URLs are read through AssetManager, other file URLs through a URLConnection, and content URIs
 * through the application's ContentResolver. Any other string, including one with an upper-case
 * scheme such as FILE:, yields null, and a null string throws NullPointerException at the first
 * prefix check.
 */
package network.http;

import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.net.Uri;

import java.io.File;
import java.io.InputStream;
import java.net.URISyntaxException;
import java.net.URL;
import java.net.URLConnection;

import lombok.SneakyThrows;

import org.apache.http.HttpResponse;
import org.apache.http.ProtocolVersion;
import org.apache.http.StatusLine;
import org.apache.http.entity.BasicHttpEntity;
import org.apache.http.message.BasicHttpResponse;
import org.apache.http.message.BasicStatusLine;

import globals.AppGlobals;

public abstract class UriHttpResponses {
    @SneakyThrows
    public static HttpResponse createResponse(String uriString) {
        if (uriString.startsWith("file:")) {
            URL path = new URL(uriString);
            StatusLine statusLine = new BasicStatusLine(new ProtocolVersion("HTTP", 1, 1), 200, "OK");
            HttpResponse response = new BasicHttpResponse(statusLine);
            // The connection is opened before the branch, but only the non-asset branch reads its
            // input stream.
            URLConnection urlConnection = path.openConnection();
            InputStream inputStream;
            long contentLength = 0L;
            if (uriString.startsWith("file:///android_asset/")) {
                AssetManager assets = AppGlobals.getApplication().getAssets();
                String assetName = uriString.replaceFirst("file:///android_asset/", "");
                // The descriptor is opened only to learn the length and is closed in finally,
                // while assets.open supplies a separate stream for the content.
                AssetFileDescriptor assetFd = assets.openFd(assetName);
                try {
                    contentLength = assetFd.getLength();
                } finally {
                    assetFd.close();
                }
                inputStream = assets.open(assetName);
            } else {
                inputStream = urlConnection.getInputStream();
                try {
                    // File.length gives 0 for a missing file, and a URI that fails to parse also
                    // leaves the length at 0.
                    File file = new File(path.toURI());
                    contentLength = file.length();
                } catch (URISyntaxException e) {
                    // length stays 0 when the URL is no valid file URI
                }
            }
            // The entity wraps the open stream without reading or closing it, so whoever consumes
            // the response must close it.
            BasicHttpEntity entity = new BasicHttpEntity();
            entity.setContent(inputStream);
            entity.setContentLength(contentLength);
            response.setEntity(entity);
            return response;
        } else if (uriString.startsWith("content:")) {
            StatusLine statusLine = new BasicStatusLine(new ProtocolVersion("HTTP", 1, 1), 200, "OK");
            HttpResponse response = new BasicHttpResponse(statusLine);
            BasicHttpEntity entity = new BasicHttpEntity();
            Uri uri = Uri.parse(uriString);
            AppGlobals.getApplication().getContentResolver();
            entity.setContent(AppGlobals.getApplication().getContentResolver().openInputStream(uri));
            response.setEntity(entity);
            return response;
        } else {
            // Callers must check for null, because schemes such as http: get no response here.
            return null;
        }
    }
}
