/*
 * Receives every Cronet log line and passes its tag and message first to DohIpRanker for probe
 * counting, then to CronetReporter, swallowing any Throwable so logging cannot fail the caller.
 */
package app.cronet;

import android.content.Context;

import com.dradenor.org.chromium.net.CronetSetting;

public final class CronetLogObserver implements CronetSetting.LogObserver {

  public final Context context;

  public CronetLogObserver(Context context) {
    this.context = context;
  }

  @Override
  public final void onLog(int level, String tag, String message) {
    try {

      DohIpRanker.recordProbeResult(context, tag, message);

      CronetReporter.reportEvent(tag, message);
    } catch (Throwable ingored) {
    }
  }
}
