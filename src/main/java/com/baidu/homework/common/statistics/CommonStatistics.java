package com.baidu.homework.common.statistics;

import com.baidu.homework.base.StatisticsProxyImpl;
import com.dradenor.nlog.statistics.Statistics;

public class CommonStatistics {
	public static StatisticsProxyImpl statisticsProxy;

	/**
	 * Fires only once statisticsProxy has been set, though the event itself goes to
	 * Statistics.INSTANCE, not to the proxy.
	 */
	public static void reportAntispamError() {
		if(null!= statisticsProxy){
			Statistics.INSTANCE.onNlogStatEvent("ANTISPAM_ERROR");
		}
	}
}
