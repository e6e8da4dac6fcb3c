package com.mivaro.maa.stat;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * Process-wide request counters. incrementCount fills them and getReqCountData drains them.
 */
public class MaaStat {
    private static volatile MaaStat instance;
    protected final Object lock = new Object();
    public AtomicInteger reqCount = new AtomicInteger(0);
    public AtomicInteger reqCountSucc = new AtomicInteger(0);
    public AtomicInteger reqCountFail = new AtomicInteger(0);
    public AtomicInteger reqCount1s = new AtomicInteger(0);
    public AtomicInteger reqCount404 = new AtomicInteger(0);
    public AtomicInteger reqCount4xx = new AtomicInteger(0);
    public AtomicInteger reqCount5xx = new AtomicInteger(0);
    public AtomicInteger reqCountDnsFail = new AtomicInteger(0);
    public AtomicInteger reqCountConnectFail = new AtomicInteger(0);
    public AtomicInteger reqCountOtherFail = new AtomicInteger(0);

    public static MaaStat getInstance() {
        if (null == instance) {
            synchronized (MaaStat.class) {
                instance = new MaaStat();
            }
        }
        return instance;
    }

    public void clear() {
        reqCount.set(0);
        reqCountSucc.set(0);
        reqCountFail.set(0);
        reqCount1s.set(0);
        reqCount404.set(0);
        reqCount4xx.set(0);
        reqCount5xx.set(0);
        reqCountDnsFail.set(0);
        reqCountConnectFail.set(0);
        reqCountOtherFail.set(0);
    }

    /**
     * Reads all ten counters and zeroes them while holding lock, so two readers never both receive
     * the same counts. The order is: total, success, fail, 1s, 404, 4xx, 5xx, DNS, connect, other.
     */
    public int[] getReqCountData() {
        int[] result = new int[10];
        synchronized (lock) {
            result[0] = reqCount.get();
            result[1] = reqCountSucc.get();
            result[2] = reqCountFail.get();
            result[3] = reqCount1s.get();
            result[4] = reqCount404.get();
            result[5] = reqCount4xx.get();
            result[6] = reqCount5xx.get();
            result[7] = reqCountDnsFail.get();
            result[8] = reqCountConnectFail.get();
            result[9] = reqCountOtherFail.get();
            clear();
            return result;
        }
    }

    /**
     * Every call adds one to reqCount and one to either success (status 200-399) or fail. headers
     * is compared with 1000 only for 2xx. For example, 200 with 1500 counts in reqCount1s, but 302
     * with 1500 does not.
     */
    public void incrementCount(int statusCode, int errCode, int headers) {
        reqCount.incrementAndGet();
        if (statusCode >= 200 && statusCode <= 399) {
            reqCountSucc.incrementAndGet();
            if (statusCode >= 200 && statusCode < 300) {
                if (headers > 1000) {
                    reqCount1s.incrementAndGet();
                }
            }
        } else {
            reqCountFail.incrementAndGet();
            boolean otherFail = true;
            if (statusCode >= 500 && statusCode <= 599) {
                reqCount5xx.incrementAndGet();
                otherFail = false;
            } else if (statusCode == 404) {
                reqCount404.incrementAndGet();
                otherFail = false;
            } else if (statusCode >= 400 && statusCode <= 499) {
                reqCount4xx.incrementAndGet();
                otherFail = false;
            }

            // 101 is counted as a DNS failure, 199 and 102 as connect failures
            if (errCode == 101) {
                reqCountDnsFail.incrementAndGet();
                otherFail = false;
            } else if (errCode == 199 || errCode == 102) {
                reqCountConnectFail.incrementAndGet();
                otherFail = false;
            }

            if (otherFail) {
                reqCountOtherFail.incrementAndGet();
            }
        }
    }
}
