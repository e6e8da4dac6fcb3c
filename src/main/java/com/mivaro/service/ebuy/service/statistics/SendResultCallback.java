package com.mivaro.service.ebuy.service.statistics;

/**
 * Handed to the statistics backend with an event it sends at once (setTimelyCustomEvent).
 */
public interface SendResultCallback {
}
