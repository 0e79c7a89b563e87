/*
 * Defines storage for string key-value settings grouped by section, which can be read, put singly
 * or in bulk, and removed by section or by key list.
 */
package com.tencent.bugly.proguard;

import java.util.List;
import java.util.Map;

public abstract interface ConfigStore
{
  public abstract void clear();

  public abstract Map<String, String> getValues(String section);

  public abstract void put(String section, String key, String value);

  public abstract void putAll(String section, Map<String, String> values);

  public abstract void remove(String section);

  public abstract void removeKeys(List<String> keys);
}
