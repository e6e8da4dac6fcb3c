/*
 * Lazily created singleton holding one token and its lifetime. setToken stores the token, its
 * active period scaled by 60000, and an expiry computed from a caller-supplied baseline.
 * getDelayTime returns that period times coefficient, and clearToken empties the token, the expiry
 * and the timer flag.
 */
package com.mivaro.mobile.epa.kits.utils;

/**
 * 风控Token处理类
 *
 */
public class RiskTokenUtil {
    public boolean isTimerStart = false;
    private static RiskTokenUtil riskTokenUtil;
    private static final Object lock = new Object();
    private String token = "";
    private long activeTime;
    private long expiryTime;

    //计算安全请求token 的系数范围为：0-1;
    private float coefficient = 0.95F;

    private RiskTokenUtil() {
    }

    public static RiskTokenUtil getInstance() {
        if (riskTokenUtil == null) {
            synchronized (lock) {
                if (riskTokenUtil == null) {
                    riskTokenUtil = new RiskTokenUtil();
                }
            }
        }
        return riskTokenUtil;
    }

    public void clearToken() {
        token = "";
        expiryTime = 0;
        isTimerStart = false;
    }

    public long getActiveTime() {
        return activeTime;
    }

    /**
     * For example, an active period of 300000 with the default 0.95 gives 285000.
     */
    public long getDelayTime() {
        return (long) (activeTime * coefficient);
    }

    public long getExpiryTime() {
        return expiryTime;
    }

    public String getToken() {
        return token;
    }


    /**
     * 计算安全请求token 的系数范围为：0-1;
     */
    public void setCoefficient(float coefficient) {
        this.coefficient = coefficient;
    }

    public void setToken(String token, long baseline_of_time, int activeTime) {
        this.token = token;
        // Computed in int before widening: an activeTime of 5 stores 300000 here but adds only 300
        // to the baseline for expiryTime.
        this.activeTime = activeTime * 60 * 1000;
        expiryTime = baseline_of_time + activeTime * 60;
    }
}
