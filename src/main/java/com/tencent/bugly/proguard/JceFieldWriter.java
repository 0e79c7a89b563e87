/*
 * Serializes a tree of JceField values into the stream inherited from JceOutputStream. writeField
 * picks the write overload by the field's runtime type and passes along the field's tag. Array,
 * map and struct fields write a header and then recurse into their children, so the output nests
 * as the tree does. Scalar branches return after one write, and an unrecognised type throws
 * JceEncodeException.
 */
package com.tencent.bugly.proguard;

import java.nio.ByteBuffer;

public final class JceFieldWriter extends JceOutputStream {
    public JceFieldWriter() {
    }

    public JceFieldWriter(int i) {
        super(i);
    }

    public JceFieldWriter(ByteBuffer byteBuffer) {
        super(byteBuffer);
    }

    public void writeField(JceField jceField) {
        int tag = jceField.getTag();

        // A ZeroNumericField carries no value and is encoded as the int 0 under its tag.
        if (jceField instanceof ZeroNumericField) {
            write(0, tag);
            return;
        }

        if (jceField instanceof ByteField) {
            write(((ByteField) jceField).getValue(), tag);
            return;
        }

        if (jceField instanceof ShortField) {
            write(((ShortField) jceField).value, tag);
            return;
        }

        if (jceField instanceof ExpandAnimController) {
            write(((ExpandAnimController) jceField).value, tag);
            return;
        }

        if (jceField instanceof IntField) {
            write(((IntField) jceField).getValue(), tag);
            return;
        }

        if (jceField instanceof LongField) {
            write(((LongField) jceField).getValue(), tag);
            return;
        }

        QArrayField qArrayField;

        if (jceField instanceof QArrayField) {
            int i = 0;
            qArrayField = (QArrayField) jceField;
            // The header and element count come first, with the count always under tag 0, and then
            // each item is written with its own tag.
            reserve(8);
            writeHead((byte) 9, tag);
            write(qArrayField.items.length, 0);
            JceField[] arr = qArrayField.items;
            int len = arr.length;
            while (i < len) {
                writeField(arr[i]);
                i++;
            }
            return;
        }

        if (jceField instanceof MapField) {
            MapField mapField = (MapField) jceField;
            reserve(8);
            writeHead((byte) 8, tag);
            // The count comes from keys, so values must hold at least as many entries. Each key is
            // followed directly by its value: two entries write k0, v0, k1, v1.
            int len = mapField.keys.length;
            write(len, 0);
            for (int i = 0; i < len; i++) {
                writeField(mapField.keys[i]);
                writeField(mapField.values[i]);

            }
            return;

        }

        StructField structField;

        if (jceField instanceof StructField) {
            structField = (StructField) jceField;
            reserve(2);
            writeHead((byte) 10, tag);
            JceField[] c = structField.getFields();
            for (JceField field : c) {
                writeField(field);

            }
            // struct end marker
            reserve(2);
            // The closing head always uses tag 0, whatever the struct's own tag is.
            writeHead((byte) 11, 0);
            return;

        }

        if (jceField instanceof FloatField) {
            FloatField c = (FloatField) jceField;
            write(c.getValue(), tag);
            return;
        }

        if (jceField instanceof StringField) {
            StringField c2 = (StringField) jceField;
            write(c2.getValue(), tag);
            return;

        }

        if (jceField instanceof DoubleField) {
            DoubleField doubleField = (DoubleField) jceField;
            write(doubleField.getValue(), tag);
            return;
        }

        // Reached only when no branch above matched; a null field fails earlier, at getTag.
        throw new JceEncodeException("unknow JceField type: " + jceField.getClass().getName());

    }
}
