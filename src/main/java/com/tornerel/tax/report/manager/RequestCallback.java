package com.tornerel.tax.report.manager;

import com.tornerel.tax.core.net.HttpClient;

public class RequestCallback implements HttpClient.ResponseCallback {

    public final EventUploader.Callback2 callback;
    public final EventUploader owner;

    public RequestCallback(EventUploader owner, EventUploader.Callback2 callback) {
        this.owner = owner;
        this.callback = callback;
    }

}
