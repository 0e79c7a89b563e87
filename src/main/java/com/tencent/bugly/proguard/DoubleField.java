/*
 * Holds a mutable double inside a NumericField whose constructor takes a count of bytes written;
 * toNumber boxes the current value as a Double.
 */
package com.tencent.bugly.proguard;

public class DoubleField extends NumericField
{
    public DoubleField(final double field, final int bytesWritten)
    {
        super(bytesWritten);
        this.value = field;
    }

    @Override
    public Number toNumber()
    {
        return value;
    }

    public void setValue(double value)
    {
        this.value = value;
    }

    public double getValue()
    {
        return value;
    }

    public double value;
}
