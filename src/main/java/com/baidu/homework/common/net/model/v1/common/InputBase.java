package com.baidu.homework.common.net.model.v1.common;

import java.util.Map;

/**
 * Base of the request inputs of the older request path: the class the answer parses into, the
 * path, the service id and the method (0 GET, 1 POST). A JSON body, when set, is sent instead of
 * the parameters.
 */
public abstract class InputBase {

    public Class<?> __aClass;

    public String __url;

    public String __pid = "";

    public int __method = 0;

    public String __jsonBody;

    public boolean __needCache = false;

    public abstract Map<String, Object> getParams();

    public String getJsonBody() {
        return __jsonBody;
    }
}
