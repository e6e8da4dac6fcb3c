package com.mivaro.event;

import java.lang.reflect.Method;

/**
 * One subscriber method of one registered object. Unregistering marks it inactive, so posts
 * still queued for it are dropped.
 */
final class Subscription {

    /** Where the method runs: the posting thread, the main thread, the background thread or its own. */
    enum Mode { POSTING, MAIN, BACKGROUND, ASYNC }

    final Object subscriber;

    final Method method;

    final Class<?> eventType;

    final Mode mode;

    final int priority;

    volatile boolean active = true;

    Subscription(Object subscriber, Method method, Class<?> eventType, Mode mode, int priority) {
        this.subscriber = subscriber;
        this.method = method;
        this.eventType = eventType;
        this.mode = mode;
        this.priority = priority;
    }
}
