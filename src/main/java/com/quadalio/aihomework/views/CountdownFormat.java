/*
 * Two countdown layouts: days-hours-minutes or hours-minutes-seconds.
 */
package com.quadalio.aihomework.views;

public enum CountdownFormat {
    DAY_HOUR_MIN,
    HOUR_MIN_SEC
}
