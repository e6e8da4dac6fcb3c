package com.mivaro.service.ebuy.service.statistics;

import android.app.Application;

import com.mivaro.service.ebuy.service.base.event.EventBusProvider;

/**
 * 页面统计
 */

public class StatisticsManager {

	/**
	 * Eager singleton, created when the class loads.
	 */
	private static StatisticsManager instance = new StatisticsManager();
	private StatisticsFatory fatory = new StatisticsFatory();
	private ISAStatistics mISAStatistics;
	private ICTStatistics mICTStatistics;

	private StatisticsManager() {

	}

	public static StatisticsManager getInstance() {
		return instance;
	}

	/**
	 * The built object replaces the current backend only if it implements ICTStatistics. Otherwise
	 * the previous one is kept.
	 */
	public void buildCTStatistics(Class clz) {
		IStatistics statistics = fatory.buildStatistics(clz);
		if (statistics != null & statistics instanceof ICTStatistics) {
			mICTStatistics = (ICTStatistics) statistics;
		}
	}

	public void buildSAStatistics(Class clz) {
		IStatistics statistics = fatory.buildStatistics(clz);
		if (statistics != null & statistics instanceof ISAStatistics) {
			mISAStatistics = (ISAStatistics) statistics;
		}
	}

	public ICTStatistics getCTStatistics() {
		return mICTStatistics;
	}

	public ISAStatistics getSAStatistics() {
		return mISAStatistics;
	}

	/**
	 * Only backends built beforehand are initialised. init runs on every call, while the
	 * registration check keeps each backend on the event bus once.
	 */
	public void initStatistics(Application application) {
		if (mISAStatistics != null) {
			mISAStatistics.init(application);
			if (!EventBusProvider.isRegistered(mISAStatistics)) {
				EventBusProvider.register(mISAStatistics);
			}
		}
		if (mICTStatistics != null) {
			mICTStatistics.init(application);
			if (!EventBusProvider.isRegistered(mICTStatistics)) {
				EventBusProvider.register(mICTStatistics);
			}
		}
	}

}
