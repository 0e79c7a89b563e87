/*
 * Image transform that turns a bitmap into JPEG bytes. transform casts data to a CompressFormat
 * and flags to a quality, so it needs an instance built with a mode other than 1 or 3. The mode-3
 * form instead keeps ten ints, with a bit in flags set for each slot written.
 */
package image.transform;

import android.graphics.Bitmap;

import bytes.ByteArrayHolder;

import java.io.ByteArrayOutputStream;
import java.util.Arrays;

import options.LoadOptions;

import resource.ResourceHolder;

import app.analytics2.UploadResult;

public final class BitmapEncoder implements ImageTransform {

    public Object data;

    public int flags;

    public final int getFlags() {
        return this.flags;
    }

    public final UploadResult getStatus() {
        return (UploadResult)this.data;
    }

    public final void reset() {
        flags = 0;
        Arrays.fill((int[])data, 0);
    }

    public final int getSpecialValue() {
        // E.g. after setValueAt(7, 42), bit 7 (0x80) is set and this returns 42; until then it
        // returns 0xFFFF.
        return (flags & 0x80) != 0 ? ((int[])data)[7] : 0xFFFF;
    }

    public final void setValueAt(int index, int value) {
        // An index outside 0 to 9 is ignored: flags and the array stay unchanged.
        if (index >= 0 && index < ((int[])data).length) {
            flags = flags | (1 << index);
            ((int[])data)[index] = value;
        }
    }

    public final void setFlags(int value) {
        this.flags = value;
    }

    // mode 1: 状态结果，mode 3: 整型数组，其余: JPEG 质量 100
    public BitmapEncoder(int mode) {
        if (mode != 1) {
            if (mode != 3) {
                this.data = Bitmap.CompressFormat.JPEG;
                this.flags = 100;
                return;
            }
            this.data = new int[10];
            return;
        }
        this.data = UploadResult.SUCCESS;
    }

    public BitmapEncoder() {
    }

    @Override
    public final ResourceHolder transform(ResourceHolder resource, LoadOptions options) {

        ByteArrayOutputStream bos = new ByteArrayOutputStream();

        ((Bitmap) resource.get()).compress((Bitmap.CompressFormat) this.data, this.flags, bos);

        // The input is released after encoding, so the caller must not use it afterwards.
        resource.release();

        ByteArrayHolder encoded = new ByteArrayHolder(bos.toByteArray());
        return encoded;
    }
}
