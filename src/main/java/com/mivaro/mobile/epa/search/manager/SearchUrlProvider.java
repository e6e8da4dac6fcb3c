package com.mivaro.mobile.epa.search.manager;

import com.mivaro.mobile.epa.kits.common.Environment_Config;
import com.mivaro.mobile.epa.kits.utils.LogUtils;
import text.CommonUtils2;

public class SearchUrlProvider {

    private static SearchUrlProvider instance;

    /**
     * The instance is created once, on first call, under the class lock.
     */
    public static SearchUrlProvider getInstance() {
        if (instance == null) {
            synchronized (SearchUrlProvider.class) {
                if (instance == null) {
                    instance = new SearchUrlProvider();
                }
            }
        }
        return instance;
    }

    /**
     * The environment is read on every call. PRE and PREJB share a host, SIT alone uses plain
     * http, and any unlisted type falls back to the PRD host. A fresh buffer is used per call.
     * Environment_Config.standIn points the address at the local stand-in when "epa.server" is set.
     */
    public String getQueryDefaultHotWordsUrl() {
        StringBuilder sb = new StringBuilder();
        String url;
        if (Environment_Config.mNetType == Environment_Config.NetType.PRD) {
            // Pieces are passed in the order scheme, host and two path segments, followed by
            // service and endpoint.
            CommonUtils2.appendFour(sb, "https://", "api.shop.example", "/ftpgs", "/trade");
            url = CommonUtils2.appendTwoAndGet(sb, "/searchService", "/queryDefaultHotWords.do");
        } else if (Environment_Config.mNetType == Environment_Config.NetType.PRE || Environment_Config.mNetType == Environment_Config.NetType.PREJB) {

            CommonUtils2.appendFour(sb, "https://", "pre.shop-test.example", "/ftpgs", "/trade");
            url = CommonUtils2.appendTwoAndGet(sb, "/searchService", "/queryDefaultHotWords.do");
        } else if (Environment_Config.mNetType == Environment_Config.NetType.PREXG) {
            CommonUtils2.appendFour(sb, "https://", "prexg.shop-test.example", "/ftpgs", "/trade");
            url = CommonUtils2.appendTwoAndGet(sb, "/searchService", "/queryDefaultHotWords.do");
        } else if (Environment_Config.mNetType == Environment_Config.NetType.SIT) {
            CommonUtils2.appendFour(sb, "http://", "sit.shop-test.example", "/ftpgs", "/trade");
            url = CommonUtils2.appendTwoAndGet(sb, "/searchService", "/queryDefaultHotWords.do");
        } else {
            CommonUtils2.appendFour(sb, "https://", "api.shop.example", "/ftpgs", "/trade");
            url = CommonUtils2.appendTwoAndGet(sb, "/searchService", "/queryDefaultHotWords.do");
        }
        LogUtils.i("getQueryDefaultHotWordsUrl -> " + url);
        return Environment_Config.standIn(url);
    }

    /**
     * Same environment rules as the hot-words URL.
     */
    public String getSearchUrl() {
        StringBuilder sb = new StringBuilder();
        String url;
        if (Environment_Config.mNetType == Environment_Config.NetType.PRD) {
            CommonUtils2.appendFour(sb, "https://", "api.shop.example", "/ftpgs", "/trade");
            // The endpoint ends in "?", so callers can append the query string directly.
            url = CommonUtils2.appendTwoAndGet(sb, "/searchService", "/searchByKeyWord.do?");
        } else if (Environment_Config.mNetType == Environment_Config.NetType.PRE || Environment_Config.mNetType == Environment_Config.NetType.PREJB) {
            CommonUtils2.appendFour(sb, "https://", "pre.shop-test.example", "/ftpgs", "/trade");
            url = CommonUtils2.appendTwoAndGet(sb, "/searchService", "/searchByKeyWord.do?");
        } else if (Environment_Config.mNetType == Environment_Config.NetType.PREXG) {
            CommonUtils2.appendFour(sb, "https://", "prexg.shop-test.example", "/ftpgs", "/trade");
            url = CommonUtils2.appendTwoAndGet(sb, "/searchService", "/searchByKeyWord.do?");
        } else if (Environment_Config.mNetType == Environment_Config.NetType.SIT) {
            CommonUtils2.appendFour(sb, "http://", "sit.shop-test.example", "/ftpgs", "/trade");
            url = CommonUtils2.appendTwoAndGet(sb, "/searchService", "/searchByKeyWord.do?");
        } else {
            CommonUtils2.appendFour(sb, "https://", "api.shop.example", "/ftpgs", "/trade");
            url = CommonUtils2.appendTwoAndGet(sb, "/searchService", "/searchByKeyWord.do?");
        }
        LogUtils.i("getQueryDefaultHotWordsUrl -> " + url);
        return Environment_Config.standIn(url);
    }

}
