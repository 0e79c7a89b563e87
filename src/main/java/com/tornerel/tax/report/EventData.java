/*
 * Plain holder for seven string fields of an ad event. toString joins them with fixed label
 * strings in the order source, action, payload, network, extra, unit, placement, so extra comes
 * before unit.
 */
package com.tornerel.tax.report;

import cipher.StringCipher;

public class EventData {
    public String source;
    public String action;
    public String payload;
    public String network;
    public String unit;
    public String placement;
    public String extra;

    public EventData() {
    }

    @Override
    public String toString() {

        return   StringCipher.decode(new byte[]{}, new byte[]{}) + source
                +  StringCipher.decode(new byte[]{}, new byte[]{}) + action
                +  StringCipher.decode(new byte[]{}, new byte[]{}) + payload
                +  StringCipher.decode(new byte[]{}, new byte[]{}) + network
                +  StringCipher.decode(new byte[]{}, new byte[]{}) + extra
                +  StringCipher.decode(new byte[]{}, new byte[]{}) + unit
                +  StringCipher.decode(new byte[]{}, new byte[]{}) + placement;
    }
}
