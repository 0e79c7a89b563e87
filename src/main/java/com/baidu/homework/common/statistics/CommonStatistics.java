package com.baidu.homework.common.statistics;

import androidx.fragment.app.Fragment;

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

	/**
	 * A page shown and left: like reportAntispamError, recorded only once statisticsProxy has been
	 * set, with the fragment's class as the page.
	 */
	public static void onFragmentResume(Fragment fragment) {
		if(null!= statisticsProxy){
			Statistics.INSTANCE.onNlogStatEvent("PAGE_RESUME", "page", fragment.getClass().getName());
		}
	}

	public static void onFragmentPause(Fragment fragment) {
		if(null!= statisticsProxy){
			Statistics.INSTANCE.onNlogStatEvent("PAGE_PAUSE", "page", fragment.getClass().getName());
		}
	}
}
