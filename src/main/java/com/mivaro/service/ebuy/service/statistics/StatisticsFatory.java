package com.mivaro.service.ebuy.service.statistics;

/**
 * Builds a statistics backend from its class.
 */
public class StatisticsFatory {

    /**
     * A new instance of the class when it is an IStatistics with a public no-argument constructor,
     * otherwise null.
     */
    public IStatistics buildStatistics(Class clz) {
        if (clz == null || !IStatistics.class.isAssignableFrom(clz)) {
            return null;
        }
        try {
            return (IStatistics) clz.newInstance();
        } catch (Exception e) {
            return null;
        }
    }
}
