package com.mivaro.service.ebuy.service.base.event;

import com.mivaro.event.EventBus;
import com.mivaro.service.ebuy.service.base.SuningEvent;

/**
 * Every method goes through the same EventBus.getDefault() instance, so all callers share one bus.
 */
public class EventBusProvider {

    private static EventBus getEventBus() {
        return EventBus.getDefault();
    }

    /**
     * Only SuningEvent subclasses can be posted here. postSticky accepts any object.
     */
    public static void postEvent(SuningEvent event) {
        getEventBus().post(event);
    }

    public static void postSticky(Object event) {
        getEventBus().postSticky(event);
    }

    /**
     * Null and already-registered subscribers are skipped, so repeated calls leave a single
     * registration.
     */
    public static void register(EventBusSubscriber subscriber) {
        if (subscriber != null && !getEventBus().isRegistered(subscriber)) {
            getEventBus().register(subscriber);
        }
    }

    public static void registerSticky(Object subscriber) {
        if (subscriber != null && !getEventBus().isRegistered(subscriber)) {
            getEventBus().registerSticky(subscriber);
        }
    }

    public static void registerSticky(Object subscriber, int priority) {
        if (subscriber != null && !getEventBus().isRegistered(subscriber)) {
            getEventBus().registerSticky(subscriber, priority);
        }
    }

    /**
     * Unlike the register methods, this has no null or isRegistered check. Every argument goes
     * straight to the bus.
     */
    public static void unregister(Object subscriber) {
        getEventBus().unregister(subscriber);
    }

    public static boolean isRegistered(EventBusSubscriber subscriber) {
        return getEventBus().isRegistered(subscriber);
    }

    public static <T> T getStickyEvent(Class<T> eventType) {
        return getEventBus().getStickyEvent(eventType);
    }

    public static <T> T removeStickyEvent(Class<T> eventType) {
        return getEventBus().removeStickyEvent(eventType);
    }

    public static boolean removeStickyEvent(Object event) {
        return getEventBus().removeStickyEvent(event);
    }

    public static void removeAllStickyEvents() {
        getEventBus().removeAllStickyEvents();
    }
}
