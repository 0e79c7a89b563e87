/*
 * Reports 2 as both minimum and maximum version, a range holding one value.
 */
package com.tencent.bugly.proguard;

public class ProtocolVersionStrategy extends BaseConfig {
    @Override
    public int getMinVersion() {
        return 2;
    }

    @Override
    public int getMaxVersion() {
        return 2;
    }
}
