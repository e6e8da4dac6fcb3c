package com.galvedor.lib.constants;

/**
 * Shared constants for the push library: endpoints, device and vendor codes, flag values, storage
 * and payload keys, environments and cipher names.
 */
public class YxConstants {
    public static final int DEVICE_MEIZU_PUSH_VRESION = 6; //魅族厂商支持的最低版本号

    // host
    public static class UrlConstants {
        /**
         * One constant per endpoint and environment. Hosts and path prefixes differ between
         * environments, so each URL is written out in full rather than built from the Env value.
         */
        public static final String YX_COLLECT_URL_SIT = "https://upnssit.push.example/push-upns/vendor/notice.do";
        public static final String YX_COLLECT_URL_PRE = "https://upnspre.push.example/push-upns/vendor/notice.do";
        public static final String YX_COLLECT_URL_XGPRE = "https://upnsxgpre.push.example/push-upns/vendor/notice.do";
        public static final String YX_COLLECT_URL_PRD = "https://upns.push.example/push-upns/vendor/notice.do";
        public static final String YX_GET_USER_INFO_URL_SIT = "https://upnssit.push.example/push-upns/client/startup.do";
        public static final String YX_GET_USER_INFO_URL_PRE = "https://upnspre.push.example/push-upns/client/startup.do";
        public static final String YX_GET_USER_INFO_URL_XGPRE = "https://upnsxgpre.push.example/push-upns/client/startup.do";
        public static final String YX_GET_USER_INFO_URL_PRD = "https://upns.push.example/push-upns/client/startup.do";
        public static final String YX_STARTUP_URL_SIT = "https://gathersit.push.example/gather-web/gather/device/startup.do";
        public static final String YX_STARTUP_URL_PRE = "https://gatherpre.push.example/gather/device/startup.do";
        public static final String YX_STARTUP_URL_XGPRE = "https://gatherxgpre.push.example/gather-web/gather/device/startup.do";
        public static final String YX_STARTUP_URL_PRD = "https://gather.push.example/gather/device/startup.do";
        public static final String YX_SWITCH_URL_SIT = "https://gathersit.push.example/gather-web/device/pushSwitch.do";
        public static final String YX_SWITCH_URL_PRE = "https://gatherpre.push.example/device/pushSwitch.do";
        public static final String YX_SWITCH_URL_XGPRE = "https://gatherprexg.push.example/device/pushSwitch.do";
        public static final String YX_SWITCH_URL_PRD = "https://gather.push.example/device/pushSwitch.do";

        /**
         * 通用超时时长
         */
        public static final int TIMEOUT_IN_MILLIONS = 5000;
    }

    // 设备类型
    public static class DeviceType {
        public static final String DEVICE_TYPE_ANDROID = "1";          // Android手机
        public static final String DEVICE_TYPE_ANDROID_PAD = "4";      // android 平板

        /**
         * Vendor ids are ints and a separate set from the String device codes above. 4 is Meizu
         * here but a pad in the String codes, and 1 is not used as a vendor id.
         */
        public static final int DEVICE_TYPE_UMENG = 0;   // UMENG 厂商标识
        public static final int DEVICE_TYPE_MI = 2;      // 小米 厂商标识
        public static final int DEVICE_TYPE_HUAWEI = 3;  // 华为 厂商标识
        public static final int DEVICE_TYPE_MEIZU = 4;   // 魅族 厂商标识

        public static final int DEVICE_TYPE_SAMSUNG = 5; // 三星 厂商标识
        public static final int DEVICE_TYPE_OPPO = 6;    // Oppo 厂商标识
        public static final int DEVICE_TYPE_VIVO = 7;    // vivo 厂商标识
    }

    // 消息推送系统功能开关状态
    public static class PushSwitch {
        /**
         * Values are strings, so comparisons need equals against these constants.
         */
        public static final String OPEN = "1";     // 开启
        public static final String CLOSE = "0";     // 关闭
    }

    // 消息回调状态值
    public static class CBType {
        /**
         * CLICK ("1") is the default cbType of GalveDorInfo.
         */
        public static final String ARRIVE = "0";        // 到达通知
        public static final String CLICK = "1";           // 点击通知
    }

    /**
     * v2 endpoints mirroring UrlConstants name for name. An endpoint added to one class needs its
     * counterpart here, and the hosts again differ per environment.
     */
    public static class EncryptUrlConstants {
        public static final String YX_COLLECT_URL_SIT = "https://upnssit.push.example/push-upns/vendor/v2/notice.do";
        public static final String YX_COLLECT_URL_PRE = "https://upnspre.push.example/push-upns/vendor/v2/notice.do";
        public static final String YX_COLLECT_URL_XGPRE = "https://upnsxgpre.push.example/push-upns/vendor/v2/notice.do";
        public static final String YX_COLLECT_URL_PRD = "https://upns.push.example/push-upns/vendor/v2/notice.do";
        public static final String YX_GET_USER_INFO_URL_SIT = "https://upnssit.push.example/push-upns/client/v2/startup.do";
        public static final String YX_GET_USER_INFO_URL_PRE = "https://upnspre.push.example/push-upns/client/v2/startup.do";
        public static final String YX_GET_USER_INFO_URL_XGPRE = "https://upnsxgpre.push.example/push-upns/client/v2/startup.do";
        public static final String YX_GET_USER_INFO_URL_PRD = "https://upns.push.example/push-upns/client/v2/startup.do";
        public static final String YX_STARTUP_URL_XGPRE = "https://gatherprexg.push.example/gather/device/v2/startup.do";
        public static final String YX_STARTUP_URL_PRD = "https://gather.push.example/gather/device/v2/startup.do";
        public static final String YX_STARTUP_URL_PRE = "https://gatherpre.push.example/gather/device/v2/startup.do";
        public static final String YX_STARTUP_URL_SIT = "https://gathersit.push.example/gather-web/gather/device/v2/startup.do";
        public static final String YX_SWITCH_URL_PRD = "https://gather.push.example/gather/device/v2/pushSwitch.do";
        public static final String YX_SWITCH_URL_PRE = "https://gatherpre.push.example/gather/device/v2/pushSwitch.do";
        public static final String YX_SWITCH_URL_XGPRE = "https://gatherprexg.push.example/gather/device/v2/pushSwitch.do";
        public static final String YX_SWITCH_URL_SIT = "https://gathersit.push.example/gather-web/gather/device/v2/pushSwitch.do";
    }

    public static class FileConstants {
        public static final String YUNXIN_PUSH_INFO = "yunxin_push_info";
        public static final String DEFAULT_USER_ID = "user_id";
        public static final String DEFAULT_HUAWEI_TOKEN = "huawei_token";
        public static final String DEFAULT_OPPO_TOKEN = "oppo_token";
        public static final String DEFAULT_SUNING_TOKEN = "suning_token";
    }

    public static class MessageConstants {
        /**
         * Keys are spelled exactly as written, mixing hyphenated (upns-id, msg-id), camelCase and
         * the capitalised YXInfo. Changing case or separators gives a different key.
         */
        public static final String KEY_UPNS_ID = "upns-id";
        public static final String KEY_MSG_ID = "msg-id";
        public static final String KEY_TITLE = "title";
        public static final String KEY_MESSAGE = "message";
        public static final String KEY_ALERT = "alert";
        public static final String KEY_IMAGE = "image";
        public static final String KEY_SOUND = "sound";
        public static final String KEY_BADGE = "badge";
        public static final String KEY_ACTION = "action";
        public static final String KEY_ACTION_TYPE = "actionType";
        public static final String KEY_ACTION_PARAM = "actionParam";
        public static final String KEY_CUSTOMIZED = "customized";
        public static final String KEY_AD_TYPE_CODE = "adTypeCode";
        public static final String KEY_AD_ID = "adId";
        public static final String KEY_YX_INFO = "YXInfo";
        public static final String KEY_SYS_FROM = "sysFrom";
        public static final String KEY_USER_DATA = "userData";
        public static final String KEY_MAP_EXT = "mapExt";
    }

    public static class Env {
        /**
         * Builder.setEnv matches these values exactly. Anything else becomes ENV_PRE, while the
         * config default is ENV_XGPRE.
         */
        public static final String ENV_PRD = "prd";//生产环境
        public static final String ENV_PRE = "pre";//预发布环境
        public static final String ENV_XGPRE = "xgpre"; //集团预发布环境
        public static final String ENV_SIT = "sit";  //测试环境
    }

    public static class Encrypt {
        /**
         * 支持公钥、默认AES密钥格式
         */
        public static final String RSA                 = "RSA";
        public static final String AES                 = "AES";
        /**
         * A full javax.crypto.Cipher transformation in algorithm/mode/padding form, unlike the
         * bare algorithm names RSA and AES.
         */
        public static final String ECB_PKCS1_PADDING   = "RSA/ECB/PKCS1Padding";
    }

    public static final String VERSION = "2.3.8";
}
