package com.mivaro.mobile.epa.aml;

import com.mivaro.mobile.epa.kits.common.SourceConfig;

import org.apache.http.client.CookieStore;

public class AmlParams {
    public String appKey;
    public SourceConfig.SourceType sourceType;
    public String token;
    public String returnUrl;
    public CookieStore cookies;
    public String extraInfo;
}
