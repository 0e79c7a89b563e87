/*
 * Turns Cronet request results and log events into NetPerfEvent reports. reportEvent keeps only
 * six DoH and connect log tags, parses the message as an ampersand-separated key=value list and
 * sends it as parameters. fillReport copies metrics, read through MetricsTimings, and response
 * info into a caller-supplied event as strings, using "NA" or "0" for anything missing. stripQuery
 * removes the query and fragment from every URL before it is recorded.
 */
package app.cronet;

import android.net.Uri;
import android.text.TextUtils;

import com.dradenor.org.chromium.net.RequestFinishedInfo;
import com.dradenor.org.chromium.net.UrlResponseInfo;

import java.util.HashMap;
import java.util.Map;

public abstract class CronetReporter {

  /**
   * Returns at once when CronetGlobals.config is null.
   */
  public static void reportFinished(RequestFinishedInfo requestInfo) {
    if (CronetGlobals.config == null) {
      return;
    }

    RequestFinishedInfo.Metrics metrics = requestInfo.getMetrics();
    if (metrics != null) {
      long total = metrics.getTotalTimeMs() != null ? metrics.getTotalTimeMs() : 0;
      // Same fallback as MetricsTimings.getTotalMillis: with total 0, start 1000 and end 1350,
      // total becomes 350.
      if (total <= 0 && metrics != null && metrics.getRequestEnd() != null
        && metrics.getRequestStart() != null) {
        long requestEndMs = metrics.getRequestEnd().getTime();
        long requestStartMs = metrics.getRequestStart().getTime();
        total = (requestEndMs - requestStartMs);
      }
    }

    String url = stripQuery(requestInfo.getUrl());
  }

  public static void reportEvent(String name, String data) {
    // Any tag other than these six returns early, so ordinary log output is never reported.
    if ("DohReqSuc".equals(name)
      || "DohReqFail".equals(name)
      || "DohProbeSuc".equals(name)
      || "DohProbeFail".equals(name)
      || "CronetConnectSuc".equals(name)
      || "CronetConnectFail".equals(name)) {
    } else {
      return;
    }

    HashMap<String, String> params = new HashMap<>();
    if (!TextUtils.isEmpty(data)) {
      // "a=1&&b=2" gives {a=1, b=2}; the empty segment between the ampersands is skipped, and a
      // repeated key keeps its last value.
      String[] kvs = data.split("&");
      if (kvs != null && kvs.length > 0) {
        for (int j = 0; j < kvs.length; j++) {
          if (!TextUtils.isEmpty(kvs[j])) {
            // For "a=x=y" only "x" is kept as the value, because split yields three parts and only
            // the first two are read.
            String[] kv = kvs[j].split("=");
            params.put(kv[0], kv[1]);
          }
        }
      }
    }

    NetPerfEvent eventReport = NetPerfEvent.createNamed(name);
    for (Map.Entry<String, String> e : params.entrySet()) {
      eventReport.putParam(e.getKey(), e.getValue());
    }
    eventReport.report();
  }

  /**
   * Returns the string form of the first annotation only, or "" when annotations are null or
   * empty.
   */
  public static String getFirstAnnotation(RequestFinishedInfo requestInfo) {
    if (requestInfo.getAnnotations() != null) {
      for (Object annotation : requestInfo.getAnnotations()) {
        return annotation.toString();
      }
    }
    return "";
  }

  /**
   * Fills report in place and returns the same object. ti is stored unchanged under the zybTi key.
   * Any Exception is printed, and the partly filled report is returned.
   */
  public static NetPerfEvent fillReport(
    NetPerfEvent report, RequestFinishedInfo requestInfo, String ti) {
    try {
      String url = null;

      String resolvedIp = "NA";
      String cronetReqState = "NA";
      String connectIp = "NA";
      String resolvedSource = "NA";

      // URL
      url = stripQuery(requestInfo.getUrl());

      // METRICS
      String inByte = "0";
      String outByte = "0";
      String callTime = "0";
      String dnsTime = "0";
      String sslTime = "0";
      String connectTime = "0";
      String sendTime = "0";
      String waitTime = "0";
      String receiveTime = "0";
      String callStart = "0";
      String callEnd = "0";
      String socketReuse = "-1";

      RequestFinishedInfo.Metrics metrics = requestInfo.getMetrics();
      if (metrics != null) {
        MetricsTimings timing = new MetricsTimings(metrics);
        // inByte holds the bytes sent and outByte the bytes received; they become requestSize and
        // responseSize below.
        inByte = "" + timing.getSentBytes();
        outByte = "" + timing.getReceivedBytes();
        callTime = "" + timing.getTotalMillis();
        dnsTime = "" + timing.getDnsElapsed();
        sslTime = "" + timing.getSslElapsed();
        connectTime = "" + timing.getConnectElapsed();
        sendTime = "" + timing.getSendElapsed();
        waitTime = "" + timing.getWaitElapsed();
        receiveTime = "" + timing.getReceiveElapsed();

        callStart = "" + timing.getRequestStartMs();
        callEnd = "" + timing.getRequestEndMs();

        socketReuse = timing.isSocketReused() ? "1" : "0";

        if (!TextUtils.isEmpty(metrics.getRemoteIp())) {
          connectIp = metrics.getRemoteIp();
        }

        String resolvedIps = metrics.getResolvedIps();
        if (!TextUtils.isEmpty(resolvedIps)) {
          // A leading "@" makes split put an empty string first: "@S@X" gives source S and IP X,
          // "@S" gives only source S. Without the leading "@", the whole string is taken as the
          // IP.
          if (resolvedIps.startsWith("@")) {
            String[] ips = resolvedIps.split("@");
            if (ips.length >= 3) {
              resolvedIp = ips[2];
              resolvedSource = ips[1];
            } else if (ips.length == 2) {
              resolvedSource = ips[1];
            }
          } else {
            resolvedIp = metrics.getResolvedIps();
          }
        }

        if (!TextUtils.isEmpty(metrics.getCurrentState())) {
          cronetReqState = metrics.getCurrentState();
        }
      }

      // BASE INFO
      String responseCode = "0";
      String responseMsg = "NA";

      String proxy = "NA";
      String protocol = "NA";

      UrlResponseInfo responseInfo = requestInfo.getResponseInfo();
      if (responseInfo != null) {
        proxy = responseInfo.getProxyServer();
        // A proxy of ":0" is treated the same as having no proxy.
        if (TextUtils.isEmpty(proxy) || proxy.equals(":0")) {
          proxy = "NA";
        }
        protocol = responseInfo.getNegotiatedProtocol();
        // When response info exists, its received byte count replaces the value from metrics.
        outByte = "" + responseInfo.getReceivedByteCount();
        responseCode = "" + responseInfo.getHttpStatusCode();
        responseMsg = responseInfo.getHttpStatusText();
      }

      report.putParam("url", url);

      // create params
      report.putParam("method", "NA");
      report.putParam("resolvedIp", resolvedIp);
      report.putParam("resolvedSource", resolvedSource);
      report.putParam("connectIp", connectIp);
      report.putParam("cronetReqState", cronetReqState);

      report.putParam("proxy", proxy);
      report.putParam("protocol", protocol);
      report.putParam("contentType", "NA");

      // SSL INFO
      report.putParam("tlsVersion", "NA");
      report.putParam("cipherSuite", "NA");

      // REDIRECT INFO
      report.putParam("redirectHost", "NA");
      report.putParam("redirectIp", "NA");

      // METRIC INFO
      report.putParam("requestSize", inByte); // request bytes
      report.putParam("responseSize", outByte); // response bytes
      report.putParam("callElapse", callTime);
      report.putParam("dnsElapse", dnsTime);
      report.putParam("connectElapse", connectTime);
      report.putParam("sslElapse", sslTime);

      report.putParam("acquisitionElapse", "0");
      report.putParam("requestHeaderElapse", "0");
      // sendTime fills both requestBodyElapse and sendElapse; receiveTime fills both
      // responseBodyElapse and receiveElapse.
      report.putParam("requestBodyElapse", sendTime);
      report.putParam("responseHeaderElapse", "0");
      report.putParam("responseBodyElapse", receiveTime);

      report.putParam("sendElapse", sendTime);
      report.putParam("waitElapse", waitTime);
      report.putParam("receiveElapse", receiveTime);

      // RESPONSE INFO
      report.putParam("statusCode", responseCode);
      report.putParam("reasonDesc", responseMsg);

      report.putParam("callStartMs", callStart);
      report.putParam("callEndMs", callEnd);

      report.putParam("socketReused", socketReuse);
      report.putParam("zybTi", ti);
      return report;
    } catch (Exception e) {
      e.printStackTrace();
      return report;
    }
  }

  public static String stripQuery(String url) {
    if (url == null) {
      return null;
    }
    String realUrl = null;
    try {
      Uri uri = Uri.parse(url);
      Uri.Builder builder = uri.buildUpon();
      builder.query(null);
      builder.fragment(null);
      Uri net = builder.build();
      realUrl = net.toString();
    } catch (Exception e) {
      e.printStackTrace();
    }
    if (realUrl == null || realUrl.length() == 0) {
      realUrl = url;
    }
    return realUrl;
  }
}
