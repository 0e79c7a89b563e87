/*
 * Serializes a name and an optional list of strings as a JCE struct, with the name at tag 0 and
 * the list at tag 1.
 */
package com.tencent.bugly.proguard;

import java.util.ArrayList;

public final class StringListStruct extends JceStruct implements Cloneable {
    public static ArrayList<String> cacheValues;
    public String name;
    public ArrayList<String> values;

    public StringListStruct() {
        this.name = "";
        this.values = null;
    }

    public StringListStruct(String name, ArrayList<String> values) {
        this.name = name;
        this.values = values;
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.name, 0);
        ArrayList<String> values = this.values;
        // A null list is not written, so readers find tag 1 absent.
        if (values != null) {
            jceOutputStream.write(values, 1);
        }
    }

    @Override
    public void display(StringBuilder sb, int i) {
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        this.name = jceInputStream.readString(0, true);
        // The one-element list serves as the type template for reading tag 1; it is built once and
        // shared by every instance.
        if (cacheValues == null) {
            cacheValues = new ArrayList<>();
            cacheValues.add("");
        }
        this.values = (ArrayList) jceInputStream.read((Object) cacheValues, 1, false);
    }
}
