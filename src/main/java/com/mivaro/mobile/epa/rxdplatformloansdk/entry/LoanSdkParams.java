package com.mivaro.mobile.epa.rxdplatformloansdk.entry;

import android.app.Application;

import com.mivaro.mobile.epa.kits.common.Environment_Config;
import com.mivaro.mobile.epa.kits.common.SourceConfig;
import com.mivaro.mobile.epa.rxdplcommonsdk.config.ChannelConfig;

/**
 * What the host hands the loan platform SDK before it starts it: the application, the host's ids,
 * session and environment, and the codes the SDK's requests carry. The setters fill this object;
 * apply() makes it the SDK's current params.
 */
public class LoanSdkParams {
    private Application application;
    private String platformAppId;
    private String appId;
    private String appName;
    private String sessionId;
    private Environment_Config.NetType netType;
    private SourceConfig.SourceType sourceType;
    private String terminalCode;
    private String sourceSystem;
    private String channelCode;
    private String businessCode;

    public void setApplication(Application application) {
        this.application = application;
    }

    public void setPlatformAppId(String platformAppId) {
        this.platformAppId = platformAppId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public void setNetType(Environment_Config.NetType netType) {
        this.netType = netType;
    }

    public void setSourceType(SourceConfig.SourceType sourceType) {
        this.sourceType = sourceType;
    }

    public void setTerminalCode(String terminalCode) {
        this.terminalCode = terminalCode;
    }

    public void setSourceSystem(String sourceSystem) {
        this.sourceSystem = sourceSystem;
    }

    public void setChannelCode(String channelCode) {
        this.channelCode = channelCode;
    }

    public void setBusinessCode(String businessCode) {
        this.businessCode = businessCode;
    }

    public void apply() {
        LoanSdkLauncher.applied = this;
        ChannelConfig.setChannel(channelCode);
    }
}
