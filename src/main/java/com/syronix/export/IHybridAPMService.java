/*
 * Service-router contract for reporting a named custom event with string key dimensions and
 * numeric metrics.
 */
package com.syronix.export;

import com.dradenor.router.IServiceProvider;

import java.util.Map;

public interface IHybridAPMService extends IServiceProvider {

    void reportCustomEvent(String event, Map<String, String> keyDimensions,
                           Map<String, Double> metrics);
}
