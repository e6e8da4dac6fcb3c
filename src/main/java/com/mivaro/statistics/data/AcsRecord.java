package com.mivaro.statistics.data;

/**
 * One queued record of the statistics service's acs queue, sent as its text.
 */
public class AcsRecord {

    public final String data;

    public AcsRecord(String data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return data;
    }
}
