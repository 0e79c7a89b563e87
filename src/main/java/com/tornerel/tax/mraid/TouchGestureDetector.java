/*
 * Wraps GestureDetector for a single view, with a TouchGestureListener as its callback and its own
 * EventData and TouchInfo objects. Long press is turned off.
 */
package com.tornerel.tax.mraid;

import android.content.Context;
import android.view.GestureDetector;
import android.view.View;

import com.tornerel.tax.report.EventData;
import com.tornerel.tax.report.TouchInfo;

public class TouchGestureDetector extends GestureDetector {
    public GestureListener listener;

    public EventData touchTracker = new EventData();
    public TouchInfo velocityTracker = new TouchInfo();
    public TouchGestureListener gestureListener;
    public final View view;

    public TouchGestureDetector(Context context, View v) {
        // Builds a default TouchGestureListener from the same view.
        this(context, v, new TouchGestureListener(v));
    }

    public TouchGestureDetector(Context context, View v, TouchGestureListener listen) {
        super(context, listen);
        // Kept in a field because GestureDetector gives no way to read back its listener.
        this.gestureListener = listen;
        this.view = v;
        // No long press for ADs.
        this.setIsLongpressEnabled(false);
    }

    public void setListener(GestureListener listener) {
        this.listener = listener;
    }

    public interface GestureListener {
    }
}
