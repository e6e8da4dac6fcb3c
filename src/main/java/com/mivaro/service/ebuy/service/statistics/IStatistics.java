package com.mivaro.service.ebuy.service.statistics;

import android.app.Application;

import com.mivaro.service.ebuy.service.base.event.EventBusSubscriber;

/**
 * A statistics backend. StatisticsManager builds it from its class, initialises it and registers it
 * on the event bus.
 */
public interface IStatistics extends EventBusSubscriber {

    void init(Application application);
}
