package com.mivaro.service.ebuy.service.base.event;

/**
 * Marks a class that EventBusProvider registers on the bus; it takes events in its onSuningEvent
 * methods.
 */
public interface EventBusSubscriber {
}
