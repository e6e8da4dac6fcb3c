package com.mivaro.mobile.epa.hsloan.request;

import java.util.LinkedHashMap;
import java.util.Map;

import com.mivaro.mobile.epa.hsloan.cache.LoanSession;

public class CommonHeaders {
    /**
     * Filled once at class load, so later LoanSession changes are not reflected.
     */
    static Map<String, String> headers = new LinkedHashMap<>();

    static {
        headers.put("eppVersion", LoanSession.getPageData());
        headers.put("terminalType", LoanSession.getSourceType().getValue());
    }
}
