/*
 * Intercepts a request in the chain and runs it through Logger2 calls. It first derives an overall
 * timeout from the client's U, W and T values and stores it in a field along with the start time.
 * Each loop pass builds a new Logger2 tagged with the current attempts value and this host. An
 * IOException ends the loop unless attempts has changed since that pass began, in which case a new
 * call is made.
 */
package app.cronet;

import android.os.SystemClock;

import java.io.IOException;
import java.util.concurrent.atomic.AtomicInteger;

import ag.ChainImpl;
import vf.SessionsJsCoroutine;
import vf.TopicViewHolder;

import zyb.okhttp3.OkHttpClient;
import zyb.okhttp3.Request;
import zyb.okhttp3.Response;

public final class HomeFragmentHost implements TopicViewHolder, RetryListener {

    public final OkHttpClient client;
    public final AtomicInteger attempts = new AtomicInteger(0);
    public long timeoutMillis;
    public long startTimeMillis;

    public HomeFragmentHost(OkHttpClient client) {
        this.client = client;
    }

    @Override
    public final Response intercept(SessionsJsCoroutine chain) {
        try {
            Request source = ((ChainImpl) chain).request;
            boolean isPost = "POST".equals(source.b);
            OkHttpClient cl = client;
            long baseTimeout = cl.U;
            long noTimeout = 0L;
            long estimated;
            // Worked example for a GET with U = 10000: estimated is 10000*5 + 8000 = 58000, and
            // with T = 0 the timeout is min(58000, 60000) = 58000. A POST with W = 0 gets 0. With
            // W = 5000 a POST gets 63000 and no 60 s cap. If T = 30000 and estimated is larger, T
            // is used.
            if (baseTimeout == 0L) {
                estimated = noTimeout;
            } else if (!isPost) {
                estimated = baseTimeout * 5L + 8000L;
            } else if (cl.W == 0L) {
                estimated = noTimeout;
            } else {
                estimated = baseTimeout * 5L + cl.W + 8000L;
            }

            // The configured limit wins when it is set and smaller; non-POST calls are capped at 60 s
            long timeout = noTimeout;
            if (estimated > 0L) {
                timeout = cl.T;
                if (timeout == 0L || estimated <= timeout) {
                    if (!isPost) {
                        timeout = 60000L;
                        if (estimated <= 60000L) {
                            timeout = estimated;
                        }
                    } else {
                        timeout = estimated;
                    }
                }
            }

            this.timeoutMillis = timeout;
            this.startTimeMillis = SystemClock.elapsedRealtime();

            while (true) {
                AtomicInteger attempt = this.attempts;
                int attemptsInt = attempt.get();
                Logger2 call = new Logger2(cl, source, attemptsInt, this);

                try {
                    return call.execute();
                } catch (Throwable error) {
                    if (!(error instanceof IOException)) {
                        throw error;
                    }
                    // A failure while closing is printed and dropped, so the original IOException
                    // still decides between retrying and throwing.
                    try {
                        CronetInputStream stream = call.inputStream;
                        stream.close();
                    } catch (Throwable closeError) {
                        closeError.printStackTrace();
                    }
                    // Retry only when a newer attempt has been started meanwhile
                    if (attemptsInt == attempt.get()) {
                        throw error;
                    }
                }
            }
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
