package com.mivaro.sastatistics.tools.entity;

import android.support.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 服务器拉取到的配置信息
 */
public class ServerConfigEntity {

    @SerializedName("appConfig")
    public AppConfig appConfig;
    @SerializedName("sdkConfig")
    public SdkConfig sdkConfig;
    @SerializedName("encryptConfig")
    public EncryptConfig encryptConfig;

    /**
     * Finds the first entry whose type string equals the category in decimal. Returns null if the
     * category is 0 or negative, if appConfig or its list is absent, or if nothing matches.
     */
    @Nullable
    public UploadConfig getUploadConfig(int timerInfoCategory) {
        if (timerInfoCategory <= 0) {
            return null;
        }
        if (appConfig == null) {
            return null;
        }

        if (appConfig.uploadConfig == null) {
            return null;
        }

        // The match is on exact text. A type sent as "05" or " 5" does not match category 5, and
        // an entry whose type is null never matches.
        String typeStr = String.valueOf(timerInfoCategory);

        for (UploadConfig uploadConfig : appConfig.uploadConfig) {
            if (typeStr.equals(uploadConfig.type)) {
                return uploadConfig;
            }
        }
        return null;
    }

    public boolean isNotNullAppConfig() {
        return appConfig != null;
    }

    public boolean isNotNullSdkConfig() {
        return sdkConfig != null;
    }

    @Override
    public String toString() {
        // encryptConfig is left out of this output.
        return new StringBuffer("AppSetting{")
                .append("appConfig=").append(appConfig)
                .append(", sdkConfig=").append(sdkConfig)
                .append('}')
                .toString();
    }


    /**
     * Most keys contain dots and are not valid Java identifiers, so each field needs
     * SerializedName. An int key missing from the JSON leaves its field at 0.
     */
    public static class AppConfig {

        /**
         * 版本号
         */
        @SerializedName("version")
        public String version;

        /**
         * 请求接口的时间间隔
         */
        @SerializedName("requestInterval")
        public int requestInterval;

        /**
         * AppKey
         */
        @SerializedName("appKey")
        public String appKey;

        /**
         * 接收数据服务器的地址，共有三个地址：开发测试环境，压测环境，生产环境
         */
        @SerializedName("log.url.sit")
        public String sit;

        @SerializedName("log.url.pre")
        public String pre;

        @SerializedName("log.url.prd")
        public String prd;

        /**
         * 是否输出数据日志开关
         */
        @SerializedName("switch.off.logs")
        public String logsSwitch;

        /**
         * 自定义配置
         */
        @SerializedName("specialconfig")
        public List<UploadConfig> uploadConfig;

        /**
         * oaid开关
         */
        @SerializedName("switch.oaid.sdk")
        public String oaidSwitch;

        /**
         * oaid定制化厂商开关
         */
        @SerializedName("switch.oaidmod.sdk")
        public String[] oaidmodSwitch;

        /**
         * 无点开关
         */
        @SerializedName("switch.expodm.sdk")
        public String expodm;

        /**
         * 标识PageId事件字段
         */
        @SerializedName("pageid")
        public String pageIdArr;

        /**
         * 无点曝光指定页面APP中的标识
         */
        @SerializedName("switch.expodmpage.sdk")
        public String[] expodmpage;

        /**
         * 曝光解析的规则字段集合
         */
        @SerializedName("clickparam")
        public List<ParseConfig> parseConfig;

        /**
         * 实时请求开关配置
         */
        @SerializedName("realtimeswitch")
        public RealtimeUploadEventNameInfo realtimeUploadEventName;

        /**
         * Each pair holds the upload interval and batch count for one event category. The "access"
         * keys fill pagePeriod and pageSize, not fields named after access.
         */
        @SerializedName("upload.interval.pagein")
        public int pageInPeriod;
        @SerializedName("upload.number.pagein")
        public int pageInSize;
        @SerializedName("upload.interval.access")
        public int pagePeriod;
        @SerializedName("upload.number.access")
        public int pageSize;
        @SerializedName("upload.interval.exposure")
        public int exposurePeriod;
        @SerializedName("upload.number.exposure")
        public int exposureSize;
        @SerializedName("upload.interval.comclick")
        public int comclickPeriod;
        @SerializedName("upload.number.comclick")
        public int comclickSize;
        @SerializedName("upload.interval.register")
        public int registerPeriod;
        @SerializedName("upload.number.register")
        public int registerSize;
        @SerializedName("upload.interval.login")
        public int loginPeriod;
        @SerializedName("upload.number.login")
        public int loginSize;
        @SerializedName("upload.interval.order")
        public int orderPeriod;
        @SerializedName("upload.number.order")
        public int orderSize;
        @SerializedName("upload.interval.search")
        public int searchPeriod;
        @SerializedName("upload.number.search")
        public int searchSize;
        @SerializedName("upload.interval.stock")
        public int stockPeriod;
        @SerializedName("upload.number.stock")
        public int stockSize;
        @SerializedName("upload.interval.push")
        public int pushPeriod;
        @SerializedName("upload.number.push")
        public int pushSize;
        @SerializedName("upload.interval.play")
        public int playPeriod;
        @SerializedName("upload.number.play")
        public int playSize;
        @SerializedName("upload.interval.playing")
        public int playingPeriod;
        @SerializedName("upload.number.playing")
        public int playingSize;
        @SerializedName("upload.interval.playheartbeat")
        public int playHeartBeatPeriod;
        @SerializedName("upload.number.playheartbeat")
        public int playHeartBeatSize;
        @SerializedName("upload.interval.custom")
        public int customPeriod;
        @SerializedName("upload.number.custom")
        public int customSize;
        @SerializedName("upload.interval.launchstart")
        public int launchStartPeriod;
        @SerializedName("upload.number.launchstart")
        public int launchStartSize;
    }

    /**
     * 针对某一个具体的事件类型的自定义的请求上传配置
     */
    public static class UploadConfig {

        /**
         * The category as a decimal string. getUploadConfig compares it with
         * String.valueOf(category).
         */
        @SerializedName("type")
        public String type;

        /**
         * This per-category override holds intervals only and has no batch counts. As in
         * AppConfig, the "access" key fills pagePeriod.
         */
        @SerializedName("upload.interval.pagein")
        public int pageInPeriod;

        @SerializedName("upload.interval.access")
        public int pagePeriod;

        @SerializedName("upload.interval.exposure")
        public int exposurePeriod;

        @SerializedName("upload.interval.comclick")
        public int comclickPeriod;

        @SerializedName("upload.interval.register")
        public int registerPeriod;

        @SerializedName("upload.interval.login")
        public int loginPeriod;

        @SerializedName("upload.interval.order")
        public int orderPeriod;

        @SerializedName("upload.interval.search")
        public int searchPeriod;

        @SerializedName("upload.interval.stock")
        public int stockPeriod;

        @SerializedName("upload.interval.push")
        public int pushPeriod;

        @SerializedName("upload.interval.play")
        public int playPeriod;

        @SerializedName("upload.interval.playing")
        public int playingPeriod;

        @SerializedName("upload.interval.playheartbeat")
        public int playHeartBeatPeriod;

        @SerializedName("upload.interval.custom")
        public int customPeriod;

        @SerializedName("upload.interval.launchstart")
        public int launchStartPeriod;
    }

    /**
     * One parse rule set for one ad type code, read from the "clickparam" list.
     */
    public static class ParseConfig {

        /**
         * 广告类型编码
         */
        @SerializedName("adTypeCode")
        public String adTypeCode;

        /**
         * 读取方式
         */
        @SerializedName("readWay")
        public String readWay;

        /**
         * 拆分过的规则集
         */
        @SerializedName("sadata")
        public List<SaDataConfig> sadata;
    }

    public static class SaDataConfig {

        /**
         * 正则表达式，分组
         */
        @SerializedName("reg")
        public String reg;

        /**
         * 解析的规则
         */
        @SerializedName("split")
        public String[] splitParse;

        /**
         * 是否解码
         */
        @SerializedName("decode")
        public boolean decodeType;

        /**
         * 集合要解析的其中一个点位值
         */
        @SerializedName("origin")
        public String[] originParse;

        /**
         * 解析完可以记录到哪个key
         */
        @SerializedName("param")
        public String[] paramParse;

        /**
         * 解析完的集合是否是枚举值
         */
        @SerializedName("eletp")
        public String eletpValue;

        /**
         * 将拆分规则拼接为 [..] 形式，无规则时返回空串
         *
         * @return []
         */
        public String getSplitValue() {
            // The elements are joined with no separator. For example, {"a", "b"} gives "[ab]", and
            // a null element is written as "null".
            if (splitParse == null || splitParse.length == 0) {
                return "";
            }
            StringBuilder splitBuilder = new StringBuilder();
            splitBuilder.append("[");
            for (String split : splitParse) {
                splitBuilder.append(split);
            }
            splitBuilder.append("]");
            return splitBuilder.toString();
        }
    }

    public static class EncryptConfig {
        /**
         * The field starts as true. If the object is built through the no-argument constructor and
         * "ena" is missing, it stays true.
         */
        @SerializedName("ena")
        public boolean encrypt = true;

        @SerializedName("pub")
        public String pubKey;

        @SerializedName("version")
        public String pubVersion;
    }

    /**
     * serverTime is kept as the raw string and is not parsed here.
     */
    public static class SdkConfig {

        @SerializedName("protocol")
        public String protocol;

        /**
         * 声音上传时，每批次加密上传的总报文个数
         */
        @SerializedName("totalSendItems")
        public int totalSendItems;

        /**
         * 声音上传时，每接口上传报文个数
         */
        @SerializedName("voiceSendItems")
        public int voiceSendItems;

        /**
         * 服务器时间
         */
        @SerializedName("serverTime")
        public String serverTime;

        /**
         * ip
         */
        @SerializedName("ip")
        public String ip;
    }

    /**
     * Each list holds event names for one event type. A list is null when its key is missing.
     */
    public static class RealtimeUploadEventNameInfo {
        /**
         * 实时请求开关配置的是点击事件类型
         */
        @SerializedName("comclick")
        public List<String> comclick;

        /**
         * 实时请求开关配置的是页面进入事件类型
         */
        @SerializedName("pagein")
        public List<String> pageIn;

        /**
         * 实时请求开关配置的是自定义事件类型
         */
        @SerializedName("custom")
        public List<String> custom;
    }

}
