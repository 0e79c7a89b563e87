/*
 * Jce-serialized response holding a byte code at tag 0, a message at tag 1 and an optional payload
 * at tag 2. On read, tags 0 and 1 are required while tag 2 is optional.
 */
package com.tencent.bugly.proguard;

public final class ResultPacket extends JceStruct implements Cloneable {

    public byte code = 0;
    public String message = "";
    public byte[] payload = null;
    public static byte[] DEFAULT_DATA;

    public ResultPacket() {
    }

    public ResultPacket(byte code, String message, byte[] payload) {
        this.code = code;
        this.message = message;
        this.payload = payload;
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(code, 0);
        jceOutputStream.write(message, 1);
        // A null payload omits tag 2 entirely, which readFrom accepts because it reads that tag as
        // optional.
        if (payload != null) {
            jceOutputStream.write(payload, 2);
        }
    }

    @Override
    public void display(StringBuilder stringBuilder, int i) {
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        // The current field value is passed alongside the tag, and required=true applies to both
        // tag 0 and tag 1.
        this.code = jceInputStream.read(code, 0, true);
        this.message = jceInputStream.readString(1, true);
        // The shared one-byte array is created on the first readFrom and then reused as the
        // template argument for every tag-2 read.
        if (DEFAULT_DATA == null) {
            DEFAULT_DATA = new byte[1];
            DEFAULT_DATA[0] = 0;
        }
        this.payload = jceInputStream.read(DEFAULT_DATA, 2, false);
    }
}
