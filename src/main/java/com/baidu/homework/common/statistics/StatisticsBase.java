/*
 * Static helpers that send events to the Statistics singleton after checking their key/value
 * parameters. Both log methods first reject invalid parameters, then add a fixed NStatType=1 pair;
 * the performance variant also sends only when StatisticsUtils.enablePerformanceLog allows the
 * threshold.
 */
package com.baidu.homework.common.statistics;

import com.dradenor.nlog.statistics.Statistics;
import com.dradenor.nlog.utils.StatisticsUtils;

import globals.AppGlobals;

public class StatisticsBase {
    public static final String hitTypeKey;
    public static final String hitTypeValue;

    static {
        String hitType = Statistics.BD_STATISTICS_PARAM_HITTYPE;
        hitTypeKey = "NStatType";
        hitTypeValue = "1";
    }

	/**
	 * Adds the stat type pair at the end, e.g. ("a","x") becomes ("a","x","NStatType","1"); if
	 * copying fails, a debug build throws and a release build returns the input unchanged.
	 */
	public static String[] appendStatType(final String... params) {
		try {
			String[] newParams = new String[params.length + 2];
			System.arraycopy(params, 0, newParams, 0, params.length);
			newParams[params.length] = hitTypeKey;
			newParams[params.length + 1] = hitTypeValue;
			return newParams;
		} catch (Exception e) {
			if (AppGlobals.isDebug()) {
				throw new RuntimeException(e.getMessage());
			} else {
				return params;
			}
		}
	}

	/**
	 * Parameters alternate key, value: keys at even indexes must be non-null, while values may be
	 * null; an empty array passes, and an odd length throws only in debug builds and otherwise
	 * passes.
	 */
	public static boolean isValidParams(final String... params) {
		if (params == null) {
			return false;
		} else {
			for (int i = 0; i < params.length; i = i + 2) {
				if (params[i] == null) {
					return false;
				}
			}
			if (params.length % 2 != 0) {
				if (AppGlobals.isDebug()) {
					throw new IllegalArgumentException("params length must be an even number");
				}
			}
			return true;
		}
	}

	public static void logPerformanceEvent(final String key, final int threshold, final String... params) {
		if (!isValidParams(params)) {
			return;
		}
		if (StatisticsUtils.enablePerformanceLog(threshold)) {
			Statistics.INSTANCE.onNlogStatEvent(key, appendStatType(params));
		}
	}

	public static void logEvent(final String key, final String... params) {
		if (!isValidParams(params)) {
			return;
		}
		Statistics.INSTANCE.onNlogStatEvent(key, appendStatType(params));
	}
}
