/*
 * Jce-serialisable record of five strings stored under tags 0 to 4, where tag 0 is read as
 * required and tags 1 to 4 as optional.
 */
package com.tencent.bugly.proguard;

public final class SessionsJsCoroutine extends JceStruct implements Cloneable {

    /**
     * 标签 0（必填）
     */
    public String mainText;

    /**
     * 标签 1（可选）
     */
    public String subText;

    /**
     * 标签 2（可选）
     */
    public String extraText;

    /**
     * 标签 3（可选）
     */
    public String detailText;

    /**
     * 标签 4（可选）
     */
    public String tagText;

    /**
     * The empty body means display adds nothing to the builder for this struct.
     */
    @Override
    public void display(StringBuilder builder, int level) {
    }

    /**
     * Every field starts as an empty string, so a default instance writes all five tags.
     */
    public SessionsJsCoroutine() {
        this.mainText = "";
        this.subText = "";
        this.extraText = "";
        this.detailText = "";
        this.tagText = "";
    }

    /**
     * Values are stored as given, including null, and a null optional field is later omitted by
     * writeTo.
     */
    public SessionsJsCoroutine(String mainText, String subText, String extraText, String detailText,
                               String tagText) {
        this.mainText = mainText;
        this.subText = subText;
        this.extraText = extraText;
        this.detailText = detailText;
        this.tagText = tagText;
    }

    @Override
    public void writeTo(JceOutputStream output) {
        // Tag 0 is written unconditionally, while tags 1 to 4 are skipped when null.
        output.write(this.mainText, 0);
        if (this.subText != null) {
            output.write(this.subText, 1);
        }
        if (this.extraText != null) {
            output.write(this.extraText, 2);
        }
        if (this.detailText != null) {
            output.write(this.detailText, 3);
        }
        if (this.tagText != null) {
            output.write(this.tagText, 4);
        }
    }

    @Override
    public void readFrom(JceInputStream input) {
        // The true flag marks tag 0 as required on read, matching its unconditional write.
        this.mainText = input.readString(0, true);
        this.subText = input.readString(1, false);
        this.extraText = input.readString(2, false);
        this.detailText = input.readString(3, false);
        this.tagText = input.readString(4, false);
    }
}
