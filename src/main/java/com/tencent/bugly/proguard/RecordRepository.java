package com.tencent.bugly.proguard;

import java.util.List;

import org.json.JSONObject;

/**
 * 记录访问与管理仓库
 */
public interface RecordRepository {

    /**
     * 创建新记录
     *
     * @param name            记录的名称
     * @param joinWithSession Session相关信息
     * @param sessionCreateTs Session的创建时间
     * @return 返回新创建的record
     */
    RecordHandle createRecord(String name, String joinWithSession, long sessionCreateTs);

    /**
     * 获取当前的record
     * @return 当前的record
     */
    RecordInfo getCurrentRecord();

    /**
     * 设置当前的record
     */
    void setCurrentRecord(RecordInfo value);

    /**
     * 应用配置
     * @param config 需要应用的配置
     */
    void applyJsonConfig(JSONObject config);

    /**
     * 按照指定的key应用配置
     * @param config 需要应用的配置
     * @param keys 配置中需要应用的key
     */
    void applyJsonConfigWithKeys(JSONObject config, List<String> keys);

}
