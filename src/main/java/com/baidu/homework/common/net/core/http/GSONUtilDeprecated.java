package com.baidu.homework.common.net.core.http;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.google.gson.JsonIOException;

import java.io.IOException;
import java.io.StringWriter;
import java.lang.reflect.Type;

/**
 * Gson utility
 */
@Deprecated
public class GSONUtilDeprecated {

    /**
     * json转bean
     * @param value json字符串
     * @param cls 目标class对象
     * @return 返回实体，失败返回null
     */
    public static <T> T fromJsonSafe(String value, @NonNull Class<T> cls) {
        // A null target type returns null rather than throwing, even though the parameter is
        // marked non-null.
        if (cls == null) {
            return null;
        }
        try {
            // Any exception from parsing is swallowed, so malformed JSON and a valid "null"
            // literal both yield null to the caller.
            return getGson().fromJson(value, cls);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * json转bean
     * @param value json字符串
     * @param type 目标类型
     * @return 返回实体，失败返回null
     */
    public static <T> T fromJsonSafe(String value, @NonNull Type type) {
        if (type == null) {
            return null;
        }
        try {
            return getGson().fromJson(value, type);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Builds a fresh instance on every call; nothing is cached between conversions.
     */
    private static Gson getGson() {
        return GsonBuilderFactory.createBuilder();
    }

    /**
     * bean转json
     *
     * @param entity 需要转换的实体
     * @return json字符串
     */
    public static String toJson(Object entity) {
        return getGson().toJson(entity);
    }

    public static String toJson(Object entity, @NonNull Type type) {
        Gson gson = getGson();
        StringWriter writer = new StringWriter();
        // write through a json writer; I/O failures are rethrown unchecked
        try {
            // Serializes against the declared type rather than the runtime class, so generic
            // element types are kept.
            gson.toJson(entity, type, gson.newJsonWriter(writer));
        } catch (IOException e) {
            // Wraps the checked IOException so callers need not declare it.
            throw new JsonIOException(e);
        }
        return writer.toString();
    }
}
