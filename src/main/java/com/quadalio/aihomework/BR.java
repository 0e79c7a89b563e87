package com.quadalio.aihomework;

/** Ids of the variables the binding layouts declare, as the data binding compiler numbers them. */
public class BR {
    public static final int _all = 0;

    public static final int bookInfo = 1;

    public static final int data = 3;

    /** The debug panel rows' handler (DebugActionHandler.handlerMap). */
    public static final int handler = 10;

    public static final int item = 17;

    public static final int viewModel = 25;
}
