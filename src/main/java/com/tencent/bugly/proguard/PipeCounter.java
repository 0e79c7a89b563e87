/*
 * Adds up every count of the device info block stored under key 0x6 and returns the total as a
 * single entry named "pipe".
 */
package com.tencent.bugly.proguard;

import java.util.HashMap;
import java.util.Map;

/**
 * 汇总Pipe类型的计数, Key=pipe
 */
public class PipeCounter extends BaseConverter<Map<Integer, DeviceInfoBlock>>
{
    @Override
    public String getTypeName()
    {
        return "pipe";
    }

    @Override
    public Map<String, Integer> parseCounts(final Map<Integer, DeviceInfoBlock> data)
    {
        DeviceInfoBlock pipeSizeInfo = data.get(0x6);
        if (pipeSizeInfo == null)
        {
            return null;
        }

        Map<String, Integer> counts = pipeSizeInfo.getCounts();
        // Example: counts {a=2, b=3} give {pipe=5}. An empty count map returns null, as does a
        // missing block. The int sum wraps on overflow.
        if (counts.size() > 0)
        {
            int cnt = 0;
            for (Integer c : counts.values())
            {
                cnt += c;
            }

            counts = new HashMap<>();
            counts.put("pipe", cnt);
            return counts;
        }

        return null;
    }
}
