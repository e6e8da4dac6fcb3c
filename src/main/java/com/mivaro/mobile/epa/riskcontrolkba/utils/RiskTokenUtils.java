package com.mivaro.mobile.epa.riskcontrolkba.utils;

public class RiskTokenUtils {

    private static RiskTokenUtils riskTokenUtil;
    private float coefficient = 0.95f;
    // 活动时间（单位：毫秒）
    private long activeTime;
    // 失效时间（单位：秒）
    private long expiryTime;
    // Token
    private String token;
    public boolean isTimerStart = false;
    private static final Object lock = new Object();

    private RiskTokenUtils() {
        token = "";
    }

    public static RiskTokenUtils getInstance() {
        if (riskTokenUtil == null) {
            synchronized (lock) {
                if (riskTokenUtil == null) {
                    riskTokenUtil = new RiskTokenUtils();
                }
            }
        }
        return riskTokenUtil;
    }

    /**
     * activeTime and the coefficient are kept, so getDelayTime still returns the old delay after a
     * clear.
     */
    public void clearToken() {
        token = "";
        expiryTime = 0L;
        isTimerStart = false;
    }

    public long getActiveTime() {
        return activeTime;
    }

    // 获取延迟时间：活动时间乘以系数
    public long getDelayTime() {
        return (long)(coefficient * activeTime);
    }

    public long getExpiryTime() {
        return expiryTime;
    }

    public String getToken() {
        return token;
    }

    // 设置延迟时间的系数：默认为0.95
    public void setCoefficient(float coefficient) {
        this.coefficient = coefficient;
    }

    // 设置Token及过期时间
    public void setToken(String token, long timeStamp, int activeTime) {
        this.token = token;
        this.activeTime = activeTime * 60 * 1000;
        expiryTime = timeStamp + activeTime * 60;
    }
}
