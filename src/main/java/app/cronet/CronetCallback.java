/*
 * Relays Cronet UrlRequest callbacks to the Logger2 call object it wraps. Each callback first
 * stores the latest UrlResponseInfo on that call. Terminal events (success, failure, cancel,
 * refused redirect) then call finish, passing null for a normal end or the exception to surface.
 * Read and response-start events only tick the call's timer. Redirects are followed or refused
 * here, and the count of followed redirects is kept on the call.
 */
package app.cronet;

import com.dradenor.org.chromium.net.CronetException;
import com.dradenor.org.chromium.net.UrlRequest;
import com.dradenor.org.chromium.net.UrlResponseInfo;

import java.io.IOException;
import java.nio.ByteBuffer;

import zyb.okhttp3.Request;

public final class CronetCallback extends UrlRequest.Callback {

    public final Logger2 call;

    public CronetCallback(Logger2 call) {
        super();
        this.call = call;
    }

    @Override
    public final void onCanceled(UrlRequest request, UrlResponseInfo responseInfo) {
        Logger2 cl = this.call;
        cl.responseInfo = responseInfo;
        cl.finish(new IOException("Canceled"));
    }

    @Override
    public final void onFailed(UrlRequest request, UrlResponseInfo responseInfo, CronetException error) {
        if (error == null) {
            throw new IllegalStateException("Exception cannot be null in onFailed.");
        } else {
            Logger2 cl = this.call;
            cl.responseInfo = responseInfo;
            // When the cause is a CronetIOException, finish gets that cause by itself, so the
            // caller sees it instead of the wrapping CronetException.
            Throwable cause = error.getCause();
            if (cause instanceof CronetIOException) {
                cl.finish((CronetIOException)cause);
            } else {
                cl.finish(error);
            }
        }
    }

    @Override
    public final void onReadCompleted(UrlRequest request, UrlResponseInfo responseInfo, ByteBuffer byteBuffer) {
        Logger2 cl = call;
        cl.responseInfo = responseInfo;
        cl.timer.tick();
    }

    @Override
    public final void onRedirectReceived(UrlRequest request, UrlResponseInfo responseInfo, String newLocationUrl) {
        Logger2 cl = call;
        // The count is checked before the increment at the end. At redirectCount 20 the redirect
        // is still followed and the count becomes 21; the next redirect is refused. Each refusal
        // cancels the request and finishes with null, as onSucceeded does, so the redirect's own
        // response info becomes the call's result.
        if (cl.redirectCount > 20) {
            cl.responseInfo = responseInfo;
            request.cancel();
            cl.finish((IOException)null);
            return;
        } else if (!cl.client.R) {
            cl.responseInfo = responseInfo;
            request.cancel();
            cl.finish((IOException)null);
            return;
        } else if (!cl.client.Q) {
            Request okReq = cl.request;
            // Scheme changes between http and https are refused here
            if (okReq.a.a.equals("https") && newLocationUrl.startsWith("http://")
                    || okReq.a.a.equals("http") && newLocationUrl.startsWith("https://")) {
                cl.responseInfo = responseInfo;
                request.cancel();
                cl.finish((IOException)null);
                return;
            }
        }

        ++cl.redirectCount;
        request.followRedirect();
    }

    @Override
    public final void onResponseStarted(UrlRequest request, UrlResponseInfo responseInfo) {
        Logger2 cl = call;
        cl.responseInfo = responseInfo;
        cl.responseStarted = true;
        cl.timer.tick();
    }

    @Override
    public final void onSucceeded(UrlRequest request, UrlResponseInfo responseInfo) {
        Logger2 cl = call;
        cl.responseInfo = responseInfo;
        cl.finish((IOException)null);
    }
}
