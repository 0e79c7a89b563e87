/*
 * Supplies the "device" data key and pulls the device value map from block id 8 of the input map,
 * returning null when that block is absent.
 */
package com.tencent.bugly.proguard;

import java.util.Map;

public class DeviceInfoConverter extends BaseConverter<Map<Integer, DeviceInfoBlock>> {

    @Override
    public String getDataKey() {
        return "device";
    }

    @Override
    public Map<String, Integer> extractDeviceMap(Map<Integer, DeviceInfoBlock> deviceInfoBlockMap) {
        DeviceInfoBlock deviceInfoBlock = deviceInfoBlockMap.get(8);
        if (deviceInfoBlock != null) {
            return deviceInfoBlock.getValueMap();
        }
        return null;
    }

}
