/*
 * Holds one crash report's fields. Its setters return this, so a caller can build a whole record
 * in one chained expression. The fields are also public, so they can be read or written directly
 * without the accessors. level starts at 0 and extras starts as an empty HashMap. The other fields
 * keep Java defaults (null or 0) until they are set.
 */
package com.tencent.bugly.proguard;

import java.util.HashMap;
import java.util.Map;

public class CrashReportData {
  public String processName;
  public String message;
  public String stack;
  public String url;
  public long timestamp;
  public String tag;
  public int level = 0;
  public int resultCode;
  public int type;
  /**
   * extras starts non-null, but setExtras stores whatever map it is given, including null.
   * getExtras returns that same map object, so changes made through it alter this record.
   */
  public Map<String, String> extras = new HashMap<>();


  public CrashReportData  setLevel(int level) {
    this.level = level;
    return this;
  }

  public CrashReportData  setResultCode(int resultCode) {
    this.resultCode = resultCode;
    return this;
  }

  public CrashReportData  setType(int type) {
    this.type = type;
    return this;
  }

  public int getLevel() {
    return level;
  }

  public int getResultCode() {
    return resultCode;
  }

  public CrashReportData  setTimestamp(long timestamp) {
    this.timestamp = timestamp;
    return this;

  }

  public CrashReportData  setTag(String tag) {
    this.tag = tag;
    return this;

  }

  public CrashReportData  setMessage(String message) {
    this.message = message;
    return this;

  }

  public CrashReportData  setProcessName(String processName) {
    this.processName = processName;
    return this;

  }

  public CrashReportData  setUrl(String url) {
    this.url = url;
    return this;

  }

  public CrashReportData  setStack(String stack) {
    this.stack = stack;
    return this;

  }

  public String getTag() {
    return tag;
  }

  public String getMessage() {
    return message;
  }

  public CrashReportData setExtras(Map<String, String> extras) {
    this.extras = extras;
    return this;
  }

  public String getStack() {
    return stack;
  }

  public String getProcessName() {
    return processName;
  }

  public int getType() {
    return type;
  }

  public String getUrl() {
    return url;
  }

  public long getTimestamp() {
    return timestamp;
  }

  public Map<String, String> getExtras() {
    return extras;
  }

}
