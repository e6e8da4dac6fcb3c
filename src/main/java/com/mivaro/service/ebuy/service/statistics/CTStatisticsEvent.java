package com.mivaro.service.ebuy.service.statistics;

import com.mivaro.service.ebuy.service.base.SuningEvent;

/**
 * An event for the user tracking backend; AbstractCTStatistics dispatches it by id.
 */
public class CTStatisticsEvent extends SuningEvent {

    public CTStatisticsEvent(int id) {
        super(id);
    }

    public CTStatisticsEvent(int id, Object data) {
        super(id, data);
    }
}
