/*
 * Wraps one RequestFinishedInfo.Metrics and derives from it durations and timestamps in
 * milliseconds and byte counts, using 0 wherever a Date or Long is missing. Each phase duration is
 * its end time minus its start time, and it is 0 unless both are present. fillReport builds one
 * instance per request and calls every getter. The wrapped metrics must be non-null, because each
 * getter dereferences it.
 */
package app.cronet;

import com.dradenor.org.chromium.net.RequestFinishedInfo;

public final class MetricsTimings {
  public final RequestFinishedInfo.Metrics metrics;

  public MetricsTimings(RequestFinishedInfo.Metrics metrics) {
    this.metrics = metrics;
  }

  public final long getTotalMillis() {
    RequestFinishedInfo.Metrics m = this.metrics;
    long total =
      m.getTotalTimeMs() != null ? m.getTotalTimeMs() : 0L;
    // Falls back when the total is missing or not positive: start 1000 and end 1350 give 350.
    if (total <= 0L && m.getRequestEnd() != null && m.getRequestStart() != null) {
      long end = m.getRequestEnd().getTime();
      long start = m.getRequestStart().getTime();
      total = end - start;
    }
    return total;
  }

  public final long getRequestEndMs() {
    RequestFinishedInfo.Metrics m = this.metrics;
    long ms = m.getRequestEnd() != null ? m.getRequestEnd().getTime() : 0L;
    // Derives the end time when it is missing: start 1000 plus total 350 gives 1350.
    if (ms <= 0L && m.getRequestStart() != null && m.getTotalTimeMs() != null) {
      ms = m.getRequestStart().getTime() + m.getTotalTimeMs();
    }
    return ms;
  }

  public final long getRequestStartMs() {
    RequestFinishedInfo.Metrics m = this.metrics;
    return m.getRequestStart() != null ? m.getRequestStart().getTime() : 0L;
  }

  public final long getConnectElapsed() {
    RequestFinishedInfo.Metrics m = this.metrics;
    long elapsed = 0L;
    // Differences are not clamped, so an end before its start produces a negative value.
    if (m.getConnectEnd() != null && m.getConnectStart() != null) {
      elapsed = m.getConnectEnd().getTime() - m.getConnectStart().getTime();
    }
    return elapsed;
  }

  public final long getDnsElapsed() {
    RequestFinishedInfo.Metrics m = this.metrics;
    long elapsed = 0L;
    if (m.getDnsEnd() != null && m.getDnsStart() != null) {
      elapsed = m.getDnsEnd().getTime() - m.getDnsStart().getTime();
    }
    return elapsed;
  }


  public final long getReceiveElapsed() {
    RequestFinishedInfo.Metrics m = this.metrics;
    long elapsed = 0L;
    // Receive time runs from the first response byte to the request end.
    if (m.getRequestEnd() != null && m.getResponseStart() != null) {
      elapsed = m.getRequestEnd().getTime() - m.getResponseStart().getTime();
    }
    return elapsed;
  }

  /**
   * A missing count is reported as 0 rather than null.
   */
  public final long getSentBytes() {
    Long v = this.metrics.getSentByteCount();
    return v != null ? v : 0L;
  }

  public final long getReceivedBytes() {
    Long v = this.metrics.getReceivedByteCount();
    return v != null ? v : 0L;
  }

  public final long getSendElapsed() {
    RequestFinishedInfo.Metrics m = this.metrics;
    long elapsed = 0L;
    if (m.getSendingEnd() != null && m.getSendingStart() != null) {
      elapsed = m.getSendingEnd().getTime() - m.getSendingStart().getTime();
    }
    return elapsed;
  }

  public final boolean isSocketReused() {
    return this.metrics.getSocketReused();
  }

  public final long getSslElapsed() {
    RequestFinishedInfo.Metrics m = this.metrics;
    long elapsed = 0L;
    if (m.getSslEnd() != null && m.getSslStart() != null) {
      elapsed = m.getSslEnd().getTime() - m.getSslStart().getTime();
    }
    return elapsed;
  }

  public final long getWaitElapsed() {
    RequestFinishedInfo.Metrics m = this.metrics;
    long elapsed = 0L;
    // Wait time runs from the end of sending to the start of the response: sending ends at 1200
    // and the response starts at 1280, giving 80.
    if (m.getResponseStart() != null && m.getSendingEnd() != null) {
      elapsed = m.getResponseStart().getTime() - m.getSendingEnd().getTime();
    }
    return elapsed;
  }

}
