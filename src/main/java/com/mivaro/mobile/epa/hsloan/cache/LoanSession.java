package com.mivaro.mobile.epa.hsloan.cache;

import com.mivaro.mobile.epa.exchangerandomnum.ExchangeRandomNumUtils;
import com.mivaro.mobile.epa.hsloan.LoanResult;
import com.mivaro.mobile.epa.hsloan.LoanResultListener;

import java.util.HashMap;
import java.util.Map;

/**
 * Static holder for the current loan flow. Each start call replaces every field set by the
 * previous one.
 */
public class LoanSession {
    private static ExchangeRandomNumUtils.PlatformType sourceType; //消费金融入参来源
    private static Map<String,String> extras;
    private static String resultData = "";
    private static LoanResultListener callback;
    private static String pageData;
    private static String channel;

    public static void start(ExchangeRandomNumUtils.PlatformType sourceType, String jrscene, String channel, LoanResultListener callback, String token, String pageData) {
        LoanSession.sourceType = sourceType;
        extras = new HashMap<>();
        extras.put("jrscene", jrscene);
        // pgcate is added only for SN_ANDROID sources.
        if (sourceType == ExchangeRandomNumUtils.PlatformType.SN_ANDROID) {
            extras.put("pgcate", "10009");
        }
        resultData = "";
        LoanSession.channel = channel;
        LoanSession.callback = callback;
        LoanSession.pageData = pageData;
    }

    /**
     * Starts empty and is cleared again on every start.
     */
    public static String getResultData() {
        return resultData;
    }

    public static Map<String, String> getExtras() {
        return extras;
    }

    public static String getPageData() {
        return null == pageData ? "" : pageData;
    }

    /**
     * Before any start, SN_ANDROID is assumed and stored.
     */
    public static ExchangeRandomNumUtils.PlatformType getSourceType() {
        if (null == sourceType) {
            sourceType = ExchangeRandomNumUtils.PlatformType.SN_ANDROID;
        }
        return sourceType;
    }

    /**
     * Does nothing until start has set a listener.
     */
    public static void notifyResult(LoanResult result) {
        if (null != callback) {
            callback.onResult(result);
        }
    }

    public static String getChannel() {
        return channel;
    }

    public static void setResultData(String resultData) {
        LoanSession.resultData = resultData;
    }
}
