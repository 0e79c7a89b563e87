/*
 * Supplies the cuid, did and adid values that the interceptor sends as headers.
 */
package com.dradenor.net.perf;

public interface IHttpPerfConfig {
    String getCuid();

    String getDid();

    String getAdid();
}
