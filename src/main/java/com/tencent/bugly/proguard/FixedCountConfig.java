/*
 * A base config whose minimum and maximum counts are both fixed at 1.
 */
package com.tencent.bugly.proguard;

public class FixedCountConfig extends BaseConfig {
  @Override
  public int getMinCount() {
    return 1;
  }

  @Override
  public int getMaxCount() {
    return 1;
  }
}
