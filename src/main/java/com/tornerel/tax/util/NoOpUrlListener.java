/*
 * A UrlHandler listener that ignores both the success and the failure callback.
 */
package com.tornerel.tax.util;

public class NoOpUrlListener implements UrlHandler.UrlListener {

    @Override
    public void onFailed(String url, UrlAction action) {
    }

    @Override
    public void onHandled(String url, UrlAction action) {
    }
}
