/*
 * Holds the input-device details and timing values of one touch, which EventTracker.reportTouch
 * copies field by field into a touch record.
 */
package com.tornerel.tax.report;

import android.view.InputDevice;
import android.view.MotionEvent;

import codec.StringDecoder;
import doraemon.strings.FragmentUtils;

public class TouchInfo {
    public int deviceId;
    public String deviceName;
    public long downTime;
    public long eventTime;
    public long upTime;
    public long duration;

    public TouchInfo() {
        // An id of -1 and an empty name mark an unknown device until captureDevice finds one.
        deviceId = -1;
        deviceName = "";
    }

    public void captureDevice(MotionEvent event) {
        InputDevice device = event.getDevice();
        // getDevice can return null, and then the defaults stay. Only the device fields are filled
        // here; callers set the four time fields.
        if (device != null) {
            deviceId = device.getId();
            deviceName = device.getName();
        }
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // The text ends with the device name followed by a closing quote and brace, joined by
        // FragmentUtils.appendAndBuild.
        return FragmentUtils.appendAndBuild(builder.append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(eventTime)
                .append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(downTime)
                .append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(upTime)
                .append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(duration)
                .append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(deviceId)
                .append(StringDecoder.decode(new byte[]{}, new byte[]{})), deviceName, "'}");
    }
}
