/*
 * Static click hooks for plain views, adapter-view items and dialog buttons. Each method body is
 * empty, so calling any of them does nothing.
 */
package com.dradenor.doraemon.tracker;

import android.content.DialogInterface;
import android.view.View;
import android.widget.AdapterView;

/**
 * track event
 */
public class ZybTrackerEvent {
    private static final String TAG = "ZybTrackerEvent";

    public static void onClick(View v) {}

    public static void onItemClick(Object adapterView, AdapterView adapter, View view, int ipt, long lpt) {}

    public static void onClick(Object viewDialog, DialogInterface dialogInterface, int ipt) {}
}
