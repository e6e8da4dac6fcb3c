package com.mivaro.service.ebuy.service.statistics;

public abstract class AbstractCTStatistics implements ICTStatistics {

	@Override
	public void onSuningEvent(CTStatisticsEvent event) {
		// Event ids 0, 1, 10 and 6 are dispatched. Any other id is ignored.
		switch (event.id) {
			case 0:
				login(event.data);
				break;
			case 1:
				loginOut(event.data);
				break;
			case 10:
				location(event.data);
				break;
			case 6:
				customData(event.data);
				break;
		}
	}
}
