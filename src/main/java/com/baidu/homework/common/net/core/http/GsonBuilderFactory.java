package com.baidu.homework.common.net.core.http;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

/**
 * The Gson of the older request path: lenient, and without HTML escaping so answers keep their
 * text as sent.
 */
public class GsonBuilderFactory {

    public static Gson createBuilder() {
        return new GsonBuilder().setLenient().disableHtmlEscaping().create();
    }
}
