/*
 * Serializes eight fields as a tagged Jce structure, using tags 0 to 7 in declaration order.
 * writeTo always writes type, code and timestamp, and skips any reference field that is null.
 * readFrom requires tags 0 and 1 and treats the rest as optional. ZERO_BYTE and EMPTY_MAP are
 * passed to the reader as sample values for tags 2 and 7.
 */
package com.tencent.bugly.proguard;

import java.util.HashMap;
import java.util.Map;

public final class JceDataStruct extends JceStruct
{
    public byte type;

    public int code;

    public byte[] data;

    public String name;

    public long timestamp;

    public String key;

    public String value;

    public Map<String, String> extras;

    public static byte[] ZERO_BYTE = new byte[1];
    public static Map<String, String> EMPTY_MAP = new HashMap<String, String>();

    static
    {
        ZERO_BYTE[0] = 0;
        EMPTY_MAP.put("", "");
    }

    /**
     * With these defaults, data and extras are null, so writeTo omits tags 2 and 7 until they are
     * set.
     */
    public JceDataStruct()
    {
        type = 0;
        code = 0;
        data = null;
        name = "";
        timestamp = 0L;
        key = "";
        value = "";
        extras = null;
    }

    @Override
    public void writeTo(JceOutputStream _os)
    {
        // Tag numbers here must match those in readFrom; changing one side alone breaks decoding.
        _os.write(type, 0);
        _os.write(code, 1);
        if (null != data)
        {
            _os.write(data, 2);
        }
        if (null != name)
        {
            _os.write(name, 3);
        }
        _os.write(timestamp, 4);
        if (null != key)
        {
            _os.write(key, 5);
        }
        if (null != value)
        {
            _os.write(value, 6);
        }
        if (null != extras)
        {
            _os.write(extras, 7);
        }
    }

    public JceDataStruct(byte type,
                         int code,
                         byte[] data,
                         String name,
                         long timestamp,
                         String key,
                         String value,
                         Map<String, String> extras)
    {
        this.type = type;
        this.code = code;
        this.data = data;
        this.name = name;
        this.timestamp = timestamp;
        this.key = key;
        this.value = value;
        this.extras = extras;
    }

    @Override
    public void readFrom(JceInputStream _is)
    {
        // Tags 0 and 1 are required, and the current field values are passed to the reader as
        // samples of the expected type.
        type = _is.read(this.type, 0, true);
        code = _is.read(this.code, 1, true);
        data = _is.read(ZERO_BYTE, 2, false);
        name = _is.readString(3, false);
        timestamp = _is.read(timestamp, 4, false);
        key = _is.readString(5, false);
        value = _is.readString(6, false);
        extras = (Map)_is.read((Object) EMPTY_MAP, 7, false);
    }
}
