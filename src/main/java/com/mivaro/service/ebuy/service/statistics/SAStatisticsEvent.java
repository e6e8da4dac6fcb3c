package com.mivaro.service.ebuy.service.statistics;

import com.mivaro.service.ebuy.service.base.SuningEvent;

/**
 * An event for the page and event statistics backend; the id tells its kind (see StatisticsTools).
 */
public class SAStatisticsEvent extends SuningEvent {

    public SAStatisticsEvent(int id) {
        super(id);
    }

    public SAStatisticsEvent(int id, Object data) {
        super(id, data);
    }
}
