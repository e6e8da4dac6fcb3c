package com.mivaro.mobile.epa.aml.session;

import com.mivaro.mobile.epa.kits.common.SourceConfig;

public class AmlSession {
    /**
     * These statics are process-wide and stay null until init runs. Request headers and the OCR
     * payload read them.
     */
    private static String eppVersion; // 版本号
    private static String channel; // 渠道号
    private static String sceneSource;

    public static String getEppVersion() {
        return eppVersion;
    }

    public static void init(String application, SourceConfig.SourceType app, String eppVersion, String channel,
                            String sceneSource) {
        AmlSession.eppVersion = eppVersion;
        AmlSession.channel = channel;
        AmlSession.sceneSource = sceneSource;
    }

    /**
     *
     * @description 获取渠道号
     * @return String 渠道号
     */
    public static String getChannel() {
        return channel;
    }

    public static  String getSceneSource(){
        return sceneSource;
    }
}
