package com.mivaro.statistics.data;

/**
 * One performance figure the app reported (CloudytraceStatisticsProcessor.setPerfData).
 */
public class PerfRecord {

    public final String time;
    public final String key;
    public final String unitType;
    public final String unitCode;
    public final String unitCount;
    public final String unitInfo;

    public PerfRecord(String time, String key, String unitType, String unitCode, String unitCount, String unitInfo) {
        this.time = time;
        this.key = key;
        this.unitType = unitType;
        this.unitCode = unitCode;
        this.unitCount = unitCount;
        this.unitInfo = unitInfo;
    }

    /**
     * The record sent with the performance data, fields joined by "|".
     */
    @Override
    public String toString() {
        return time + "|" + key + "|" + unitType + "|" + unitCode + "|" + unitCount + "|" + unitInfo;
    }
}
