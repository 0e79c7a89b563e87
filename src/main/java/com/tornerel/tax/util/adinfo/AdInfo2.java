/*
 * Holds an advertising identifier and its limit-ad-tracking flag in public, mutable fields.
 */
package com.tornerel.tax.util.adinfo;

public class AdInfo2 {

    public String id;

    public boolean limitAdTracking;

    public AdInfo2(String id, boolean limitAdTracking) {
        this.id = id;
        this.limitAdTracking = limitAdTracking;
    }
}
