/*
 * Sends quantile errors as asynchronous events. reportQuantileError passes its error type and
 * message as the two params of a QuantileErrorEvent. reportEvent builds an event of any type with
 * the given params and hands it to the shared AttaEventReporter with the flag true.
 */
package com.tencent.bugly.proguard;

import com.tencent.rmonitor.sla.AttaEvent;
import com.tencent.rmonitor.sla.AttaEventReporter;

public class QuantileErrorReporter {
    public static final String QUANTILE_ERROR_EVENT = "QuantileErrorEvent";

    public static final String VSS_PARSER_ERROR = "vss_parser_error";
    public static final String NAME_PARSER_ERROR = "name_parser_error";
    public static final String JSON_PARSER_ERROR = "json_parser_error";

    public static void reportEvent(String type, String... params) {
        AttaEvent event = new AttaEvent(type);
        event.setParams(params);
        AttaEventReporter.Companion.getInstance().reportAsync(event, true);
    }

    public static void reportQuantileError(String type, String msg) {
        reportEvent(QUANTILE_ERROR_EVENT, type, msg);
    }
}
