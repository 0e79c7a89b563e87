/*
 * EventSource.Factory that chooses how server-sent event streams are opened over a given
 * OkHttpClient, based on an int type fixed at construction.
 */
package net.galnevel;

import com.quadalio.aihomework.data.network.sse.EventSources;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.sse.EventSource;
import okhttp3.sse.EventSourceListener;

public final class EventSourceFactory
implements EventSource.Factory {
    public final int type;
    public final OkHttpClient client;

    public EventSourceFactory(OkHttpClient okHttpClient, int n) {
        this.type = n;
        this.client = okHttpClient;
    }

    @Override
    public final EventSource newEventSource(Request request, EventSourceListener eventSourceListener) {
        int n = this.type;
        OkHttpClient okHttpClient = this.client;
        // Type 0 uses the project's EventSources.a. Any other value falls through to OkHttp's
        // standard SSE factory, which is built anew on each call.
        switch (n) {
            case 0: {
                return EventSources.a(okHttpClient, request, eventSourceListener);
            }
        }
        return okhttp3.sse.EventSources.createFactory(okHttpClient).newEventSource(request, eventSourceListener);
    }
}
