package com.mivaro.event;

/**
 * An event waiting for one subscription, as the posters queue it.
 */
final class PendingPost {

    Object event;

    Subscription subscription;

    PendingPost next;

    private PendingPost(Object event, Subscription subscription) {
        this.event = event;
        this.subscription = subscription;
    }

    static PendingPost obtainPendingPost(Subscription subscription, Object event) {
        return new PendingPost(event, subscription);
    }
}
