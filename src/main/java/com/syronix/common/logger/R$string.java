/*
 * Holds the integer resource id of the app_name string.
 */
package com.syronix.common.logger;

public final class R$string {
  /** app_name */
  public static final int app_name=0x7f130234;
}
