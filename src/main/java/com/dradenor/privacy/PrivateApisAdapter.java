/*
 * Gives static replacements for device-identifier lookups. The hardware-address and MAC methods
 * return fixed values without querying the device. The other methods delegate to
 * TMAtomicOnceGetters, and the slot-indexed overloads pass slotId through unchanged.
 */
package com.dradenor.privacy;

import android.annotation.SuppressLint;
import android.content.ContentResolver;
import android.provider.Settings;

/**
 * 隐私API适配器
 */
@SuppressLint("NewApi")
public class PrivateApisAdapter {
    /**
     * A new six-byte array is built on each call, so a caller that modifies it does not affect
     * later calls.
     */
    public static byte[] hardwareAddress() {
        return new byte[]{0x0, 0x0, 0x0, 0x0, 0x0, 0x0};
    }

    /**
     * Constant colon-separated text; the device is never queried.
     */
    public static String macAddress() {
        return "00:00:00:00:00:00";
    }

    public static String androidId() {
        return TMAtomicOnceGetters.getAndroidId();
    }

    /**
     * Only the ANDROID_ID key is redirected. For example, name equal to Settings.Secure.ANDROID_ID
     * returns TMAtomicOnceGetters.getAndroidId() and resolver goes unused, while any other name is
     * read from Settings.Secure through resolver.
     */
    public static String androidId(ContentResolver resolver, String name) {
        return Settings.Secure.ANDROID_ID.equals(name) ? TMAtomicOnceGetters.getAndroidId() : Settings.Secure.getString(resolver, name);
    }

    public static String getSN1() {
        return TMAtomicOnceGetters.getSN1();
    }

    public static String getSN2() {
        return TMAtomicOnceGetters.getSN2();
    }

    public static String getSN3() {
        return TMAtomicOnceGetters.getSN3();
    }

    public static String imei() {
        return TMAtomicOnceGetters.getImei();
    }

    public static String imei(int slotId) {
        return TMAtomicOnceGetters.getImei(slotId);
    }

    public static String meid() {
        return TMAtomicOnceGetters.getMeid();
    }

    public static String meid(int slotId) {
        return TMAtomicOnceGetters.getMeid(slotId);
    }

    public static String deviceId() {
        return TMAtomicOnceGetters.getDeviceId();
    }

    public static String deviceId(int slotId) {
        return TMAtomicOnceGetters.getDeviceId(slotId);
    }

    public static String subscriberId() {
        return TMAtomicOnceGetters.getSubscriberId();
    }

    public static String simSerialNumber() {
        return TMAtomicOnceGetters.getSimSerialNumber();
    }

    public static String simOperator() {
        return TMAtomicOnceGetters.getSimOperator();
    }

    public static String simOperatorName() {
        return TMAtomicOnceGetters.getSimOperatorName();
    }
}
