/*
 * Receives a success flag and an HttpPerfMeter for a measured call.
 */
package com.dradenor.net.perf;

public interface IHttpPerfCallback {

    void onResult(boolean isSuccess, HttpPerfMeter perfMeter);
}
