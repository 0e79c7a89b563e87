/*
 * Holds mode identifiers as int constants and matching statistic codes as strings; the private
 * constructor leaves INSTANCE as the only instance.
 */
package com.dradenor.camera.entity;

import org.jetbrains.annotations.NotNull;

public final class ModeItemConstant {
    @NotNull
    public static final ModeItemConstant INSTANCE = new ModeItemConstant();

    public static final int SINGLE_ID = 1;
    public static final int WHOLE_ID = 2;
    public static final int TAKE_PIC_ID = 0;
    public static final int FUSE_ID = 5;
    public static final int MULTIPLE_ID = 4;

    @NotNull
    public static final String MIDDLE_TOAST_STRING = "MIDDLE_TOAST_STRING";

    /**
     * Statistic codes do not mirror the int IDs: fuse is ID 5 but code "3", and take-picture is ID
     * 0 but code "100", so map between them by name.
     */
    @NotNull
    public static final String SINGLE_STATICS = "1";
    @NotNull
    public static final String MULTIPLE_STATICS = "4";
    @NotNull
    public static final String FUSE_STATICS = "3";
    @NotNull
    public static final String WHOLE_STATICS = "2";

    @NotNull
    public static final String TAKE_PIC_STATICS = "100";

    private ModeItemConstant() {}
}
