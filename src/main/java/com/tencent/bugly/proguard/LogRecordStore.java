package com.tencent.bugly.proguard;

import com.tencent.rmonitor.base.plugin.listener.IBaseListener;

import java.util.ArrayList;

public interface LogRecordStore extends RecordSource, IBaseListener {

    /**
     * 根据指定的起始位置offset和期望的返回数量，返回记录
     *
     * @param offset 起始位置
     * @param len    期望返回的条数
     * @return 日志的列表
     */
    ArrayList<String> getRecords(int offset, int len);

    /**
     * 从记录中删除指定位置的数据
     * @param index 需要删除的位置
     */
    void removeRecords(int index);

}
