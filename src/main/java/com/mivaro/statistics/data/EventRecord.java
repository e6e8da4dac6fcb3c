package com.mivaro.statistics.data;

/**
 * One queued record of the statistics service's event queue, sent as its text.
 */
public class EventRecord {

    public final String data;

    public EventRecord(String data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return data;
    }
}
