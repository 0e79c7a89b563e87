/*
 * A numeric field whose every conversion returns zero. It keeps only the byte count that is passed
 * to the NumericField constructor.
 */
package com.tencent.bugly.proguard;

public final class ZeroNumericField extends NumericField
{
    public ZeroNumericField(final int bytesWritten)
    {
        super(bytesWritten);
    }

    @Override
    public Number toNumber()
    {
        // Boxes an int zero, so the returned Number is an Integer.
        return 0;
    }

    @Override
    public byte toByte()
    {
        return (byte)0;
    }

    @Override
    public double toDouble()
    {
        return 0;
    }

    @Override
    public float toFloat()
    {
        return 0;
    }

    @Override
    public int toInt()
    {
        return 0;
    }

    @Override
    public long toLong()
    {
        return 0;
    }

    @Override
    public short toShort()
    {
        return (short)0;
    }
}
