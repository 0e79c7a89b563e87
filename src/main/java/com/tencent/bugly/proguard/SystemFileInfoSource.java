/*
 * A converter for the system_file module that returns the value map of the device-info block
 * stored under key 9. It returns null when that block is absent.
 */
package com.tencent.bugly.proguard;

import java.util.Map;

public class SystemFileInfoSource extends BaseConverter<Map<Integer, DeviceInfoBlock>> {
    @Override
    public String getModuleName() {
        return "system_file";
    }

    @Override
    public Map<String, Integer> parseSystemFile(final Map<Integer, DeviceInfoBlock> allBlocks) {
        Map<String, Integer> res = null;
        DeviceInfoBlock res2 = allBlocks.get(9);
        if (res2 != null) {
            res = res2.getValueMap();
        }
        return res;
    }
}
