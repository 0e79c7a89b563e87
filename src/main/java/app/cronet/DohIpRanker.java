/*
 * Counts successful DoH probes for each IP and saves the IPs, ordered by count, as a
 * semicolon-joined string in the "cronet_preference" SharedPreferences. Log messages arrive
 * through recordProbeResult; IPs that are not already keys in dohProbeCounts are ignored.
 * getSortedDohIps reads the saved order back. If nothing is saved, it uses the stored remote list,
 * and failing that, two built-in IPs in random order.
 */
package app.cronet;

import android.content.Context;
import android.text.TextUtils;

import prefs.CronetPrefs;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Random;

/**
 * 计算dns探测成功的次数（只操作map中已有ip），并按照成功次数对ip排序
 */
public abstract class DohIpRanker {

  /**
   * Keys are IPs and values are success counts; insertion order breaks ties when sorting.
   */
  public static final LinkedHashMap<String, Integer> dohProbeCounts = new LinkedHashMap<>();

  public static synchronized void recordProbeResult(Context context, String name, String msg) {
    if ("DohProbeSuc".equals(name) && !TextUtils.isEmpty(msg)) {
      String ipStr = "";
      // Matches by substring: the first key, in insertion order, that the message contains is
      // counted.
      for (String ip : dohProbeCounts.keySet()) {
        if (msg.contains(ip)) {
          ipStr = ip;
          break;
        }
      }
      if (!TextUtils.isEmpty(ipStr)) {
        Integer count = dohProbeCounts.get(ipStr);
        if (count != null) {
          dohProbeCounts.put(ipStr, count + 1);
          saveSortedDohIps(context);
        }
      }
    }
  }

  public static void saveSortedDohIps(Context context) {
    ArrayList<Map.Entry<String, Integer>> entries = new ArrayList<Map.Entry<String, Integer>>(
      dohProbeCounts.entrySet());
    // Collections.sort is stable, so equal counts keep map order: {A=1, B=3, C=1} is saved as
    // "B;A;C".
    if (dohProbeCounts.size() > 1) {
      // Most successes first.
      Collections.sort(entries, (a, b) -> b.getValue().compareTo(a.getValue()));
    }

    ArrayList<String> pickedDohIps = new ArrayList<>(entries.size());
    for (Map.Entry<String, Integer> entry : entries) {
      pickedDohIps.add(entry.getKey());
    }

    String dohIps = TextUtils.join(";", pickedDohIps);

    // The preferences are opened on first use and cached in CronetPrefs.prefs. apply() writes them
    // to disk asynchronously.
    if (CronetPrefs.prefs == null) {
      CronetPrefs.prefs = context.getSharedPreferences("cronet_preference", Context.MODE_PRIVATE);
    }
    CronetPrefs.prefs.edit().putString("cronet_sorted_doh_ips", dohIps).apply();
  }

  /**
   * 读取排序过的ip列表，如果有，返回； 没有，读取 cronet_remote_doh_ips，如果有，返回； 没有，以随机顺序返回默认的两个ip
   */
  public static String getSortedDohIps(Context context) {
    if (CronetPrefs.prefs == null) {
      CronetPrefs.prefs = context.getSharedPreferences("cronet_preference", Context.MODE_PRIVATE);
    }
    String ret = CronetPrefs.prefs.getString("cronet_sorted_doh_ips", "");
    if (!TextUtils.isEmpty(ret)) {
      return ret;
    }

    if (CronetPrefs.prefs == null) {
      CronetPrefs.prefs = context.getSharedPreferences("cronet_preference", Context.MODE_PRIVATE);
    }
    ret = CronetPrefs.prefs.getString("cronet_remote_doh_ips", "");
    if (!TextUtils.isEmpty(ret)) {
      return ret;
    }

    // random
    StringBuilder sb = new StringBuilder();
    // Picks one of the two fixed orders with equal chance, so first use is split across both
    // default IPs.
    int i = new Random().nextInt(2);
    if (i == 0) {
      sb.append("203.0.113.10");
      sb.append(";");
      sb.append("203.0.113.11");
    } else {
      sb.append("203.0.113.11");
      sb.append(";");
      sb.append("203.0.113.10");
    }
    return sb.toString();
  }
}
