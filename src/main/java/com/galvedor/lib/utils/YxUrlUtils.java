package com.galvedor.lib.utils;

import com.galvedor.lib.GalveDorManager;

/**
 * Builds endpoint addresses from the environment name returned by GalveDorManager.getEnvConfig().
 * Every lookup falls back to the "pre" host for any name not listed.
 */
public class YxUrlUtils {

    private static final String TAG = "YxUrlUtils";

    /**
     * 获取用户信息采集链接
     */
    public static String getYXUserInfoGatherUrl() {
        String url;
        // With encryption the v2 path is used. Without it, the same host serves the unversioned
        // path, e.g. prd gives client/v2/startup.do versus client/startup.do.
        boolean encrypt = GalveDorManager.supportEncrypt();
        if (encrypt) {
            // getEnvConfig() must not return null here, because a switch on a null String throws
            // NullPointerException instead of reaching default.
            switch (GalveDorManager.getEnvConfig()) {
                case "pre":
                    url = "https://push-pre.example/push-api/client/v2/startup.do";
                    break;
                case "prd":
                    url = "https://push.example/push-api/client/v2/startup.do";
                    break;
                case "xgpre":
                    url = "https://push-xgpre.example/push-api/client/v2/startup.do";
                    break;
                case "sit":
                    url = "https://push-sit.example/push-api/client/v2/startup.do";
                    break;
                // Unknown environment names resolve to the pre server, not to production.
                default:
                    url = "https://push-pre.example/push-api/client/v2/startup.do";
                    break;
            }
        } else {
            switch (GalveDorManager.getEnvConfig()) {
                case "pre":
                    url = "https://push-pre.example/push-api/client/startup.do";
                    break;
                case "prd":
                    url = "https://push.example/push-api/client/startup.do";
                    break;
                case "xgpre":
                    url = "https://push-xgpre.example/push-api/client/startup.do";
                    break;
                case "sit":
                    url = "https://push-sit.example/push-api/client/startup.do";
                    break;
                default:
                    url = "https://push-pre.example/push-api/client/startup.do";
                    break;
            }
        }

        return url;
    }

    /**
     * 获取通知上报接口链接
     */
    public static String getYXCollectUrl() {
        String url;
        boolean encrypt = GalveDorManager.supportEncrypt();
        if (encrypt) {
            switch (GalveDorManager.getEnvConfig()) {
                case "pre":
                    url = "https://push-pre.example/push-api/app/v2/notice.do";
                    break;
                case "prd":
                    url = "https://push.example/push-api/app/v2/notice.do";
                    break;
                case "sit":
                    url = "https://push-sit.example/push-api/app/v2/notice.do";
                    break;
                case "xgpre":
                    url = "https://push-xgpre.example/push-api/app/v2/notice.do";
                    break;
                default:
                    url = "https://push-pre.example/push-api/app/v2/notice.do";
                    break;
            }
        } else {
            switch (GalveDorManager.getEnvConfig()) {
                case "pre":
                    url = "https://push-pre.example/push-api/app/notice.do";
                    break;
                case "prd":
                    url = "https://push.example/push-api/app/notice.do";
                    break;
                case "sit":
                    url = "https://push-sit.example/push-api/app/notice.do";
                    break;
                case "xgpre":
                    url = "https://push-xgpre.example/push-api/app/notice.do";
                    break;
                default:
                    url = "https://push-pre.example/push-api/app/notice.do";
                    break;
            }
        }

        return url;
    }

    /**
     * 获取云信推送开关信息上报接口链接
     */
    public static String getYXSwitchUrl() {
        String url;
        boolean encrypt = GalveDorManager.supportEncrypt();
        if (encrypt) {
            switch (GalveDorManager.getEnvConfig()) {
                case "pre":
                    // Gather hosts differ from push hosts. Only sit adds the extra gather-web path
                    // segment, so keep it when editing the sit cases.
                    url = "https://gather-pre.example/gather/device/v2/pushSwitch.do";
                    break;
                case "prd":
                    url = "https://gather.example/gather/device/v2/pushSwitch.do";
                    break;
                case "sit":
                    url = "https://gather-sit.example/gather-web/gather/device/v2/pushSwitch.do";
                    break;
                case "xgpre":
                    url = "https://gather-xgpre.example/gather/device/v2/pushSwitch.do";
                    break;
                default:
                    url = "https://gather-pre.example/gather/device/v2/pushSwitch.do";
                    break;
            }
        } else {
            // The unencrypted path drops both the gather prefix and v2, e.g. prd gives
            // device/pushSwitch.do.
            switch (GalveDorManager.getEnvConfig()) {
                case "pre":
                    url = "https://gather-pre.example/device/pushSwitch.do";
                    break;
                case "prd":
                    url = "https://gather.example/device/pushSwitch.do";
                    break;
                case "sit":
                    url = "https://gather-sit.example/gather-web/device/pushSwitch.do";
                    break;
                case "xgpre":
                    url = "https://gather-xgpre.example/device/pushSwitch.do";
                    break;
                default:
                    url = "https://gather-pre.example/device/pushSwitch.do";
                    break;
            }
        }

        return url;
    }

    /**
     * 获取数据上报链接
     */
    public static String getYXGatherUrl() {
        // Unlike the other three lookups, this one ignores supportEncrypt() and always returns the
        // v2 path.
        String url;
        switch (GalveDorManager.getEnvConfig()) {
            case "pre":
                url = "https://gather-pre.example/gather/device/v2/startup.do";
                break;
            case "prd":
                url = "https://gather.example/gather/device/v2/startup.do";
                break;
            case "xgpre":
                url = "https://gather-xgpre.example/gather/device/v2/startup.do";
                break;
            case "sit":
                url = "https://gather-sit.example/gather-web/gather/device/v2/startup.do";
                break;
            default:
                url = "https://gather-pre.example/gather/device/v2/startup.do";
                break;
        }

        return url;
    }
}
