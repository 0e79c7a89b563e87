/*
 * Clock contract: currentTime returns a reading, and unitName gives the label for its unit.
 */
package com.dradenor.trace;

interface Timer {

    long currentTime();

    String unitName();
}
