/*
 * Holds the details of one JavaScript error as public mutable fields and flattens part of them
 * into a string map through toMap. Each key is one of the field-name constants behind the "[JS] "
 * prefix. Unset strings stay null and the two numbers start at 0, so a field is left out of the
 * map until it is given a value.
 */
package com.tencent.bugly.proguard;

import java.util.LinkedHashMap;
import java.util.Map;

public class JsErrorInfo {
    public static final String PREFIX = "[JS] ";

    public static final String PROJECT_ROOT = "projectRoot";
    public static final String CONTEXT = "context";
    public static final String URL = "url";
    public static final String USER_AGENT = "userAgent";
    public static final String LANGUAGE = "language";

    public static final String NAME = "name";
    public static final String MESSAGE = "message";
    public static final String STACKTRACE = "stacktrace";

    public static final String FILE = "file";
    public static final String LINE_NUMBER = "lineNumber";
    public static final String COLUMN_NUMBER = "columnNumber";

    public String projectRoot = null;

    public String context = null;
    public String url = null;
    public String userAgent = null;
    public String language = null;

    public String name = null;
    public String message = null;
    public String stacktrace = null;

    public String file = null;
    public long lineNumber = 0;
    public long columnNumber = 0;

    /**
     * Builds a fresh LinkedHashMap, so entries keep the order of the checks below. Only
     * projectRoot, context, url, userAgent, file and lineNumber are ever put in; name, message,
     * stacktrace, language and columnNumber are not.
     */
    public Map<String, String> toMap() {
        Map<String, String> map = new LinkedHashMap<String, String>();

        if (projectRoot != null) {
            map.put(PREFIX + PROJECT_ROOT, projectRoot);
        }

        if (context != null) {
            map.put(PREFIX + CONTEXT, context);
        }
        if (url != null) {
            map.put(PREFIX + URL, url);
        }
        if (userAgent != null) {
            map.put(PREFIX + USER_AGENT, userAgent);
        }

        if (file != null) {
            map.put(PREFIX + FILE, file);
        }
        // A zero line number counts as absent; for example, lineNumber 42 adds "[JS] lineNumber"
        // mapped to "42", and 0 adds nothing.
        if (lineNumber != 0) {
            map.put(PREFIX + LINE_NUMBER, Long.toString(lineNumber));
        }

        return map;
    }
}
