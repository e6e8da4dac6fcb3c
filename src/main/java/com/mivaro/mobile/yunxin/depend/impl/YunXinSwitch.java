package com.mivaro.mobile.yunxin.depend.impl;

import android.content.Context;

/**
 * 功能描述：配置文件类
 */
public class YunXinSwitch {

    /**
     * These public fields can be changed at runtime by any caller; the matching getters read the
     * current value on each call.
     */
    public static boolean webViewSwitch = false; //长链接是否跳转webview 的开关

    public static boolean collectYunXinErrorSwitch = true;//收集错误码

    public static boolean dynamicExpressionSwitch = true;//支持动态表情

    public static boolean videoVoiceSwitch = false;//视频语音开关

    /**
     * Reads dynamicExpressionSwitch, which defaults to true.
     */
    public static boolean getConfigSupportDynamicExpressionSwitch(Context context) {
        return dynamicExpressionSwitch;
    }

    public static boolean orderSelectSwitch = false; //是否显示极速购买、分享、商品定位参数

    public static boolean productShadowSwitch = false; //是否展示商品暗影

    public static boolean cancelQueueSwitch = false;//是否支持取消排队

    public static boolean accuratePush = false;//是否精准营销推送

    public static boolean notifyRingSwitch = true;//新消息是否响铃

    public static boolean notifyVibrateSwitch = true;//新消息是否震动

    public static boolean notifyWhenMessageSwitch = false; //有新消息就通知的推送开关

    public static boolean robotSwitch = false; //机器人开关

    public static boolean subscriptionSwitch = false; //企业号开关

    /**
     * Read only by getConfigCheckNickSwitch; getConfigNeedCheckYXNickSwitch does not use it.
     */
    public static boolean checkNickSwitch = false;//检测用名是否变化的开关

    public static boolean getConfigOrderSelectSwitch(Context context) {
        return orderSelectSwitch;
    }

    public static boolean getConfigProductShadowSwitch(Context context) {
        return productShadowSwitch;
    }

    public static boolean getConfigCancelQueueSwitch(Context context) {
        return cancelQueueSwitch;
    }

    public static boolean getConfigAccuratePush(Context context) {
        return accuratePush;
    }

    /**
     * Fixed true; no field can turn it off.
     */
    public static boolean getConfigNeedMsgHasReadSwitch(Context context) {
        return true;
    }

    public static boolean getConfigNeedIsOpenMsgHasRead(Context context) {
        return true;
    }

    public static boolean getConfigNotifyRingSwitch(Context context) {
        return notifyRingSwitch;
    }//新消息提示

    public static boolean getConfigNotifyVibrateSwitch(Context context) {
        return notifyVibrateSwitch;
    }//新消息震动提示

    public static boolean getConfigNotifyWhenMessageSwitch(Context context) {
        return notifyWhenMessageSwitch;
    }

    public static boolean getConfigRobotSwitch(Context context) {
        return robotSwitch;
    }

    public static boolean getConfigSubscriptionSwitch(Context context) {
        return subscriptionSwitch;
    }

    public static boolean getConfigCheckNickSwitch(Context context) {
        return checkNickSwitch;
    }

    public static boolean getEnterShopSwitch(Context context) {
        return true;
    }

    public static boolean getConfigVideoVoiceSwitch(Context context) {
        return videoVoiceSwitch;
    }

    public static boolean getWebViewSwitch(Context ctx) {
        return webViewSwitch;
    }

    public static boolean getConfigNeedActivityAnim(Context ctx) {
        return true;
    }

    public static boolean getConfigNeedProductUrl(Context ctx) {
        return true;
    }

    public static boolean getConfigNeedProductRatingBar(Context ctx) {
        return true;
    }

    public static boolean getConfigNeedSessionId(Context ctx) {
        return true;
    }

    public static boolean getConfigNeedRouteOrder(Context ctx) {
        return true;
    }

    public static boolean getConfigCollectYunXinErrorSwitch(Context ctx) {
        return collectYunXinErrorSwitch;
    }

    /**
     * Fixed false, with no field to turn it on.
     */
    public static boolean getConfigNeedSocketDowngradeSwitch(Context ctx) {
        return false;
    } // 降级socket服务开关

    public static boolean getConfigNeedOppoPushSwitch(Context ctx) {
        return false;
    } // oppo推送开关

    public static boolean getConfigNeedConnectPort(Context ctx) {
        return true;
    }

    /**
     * Always false.
     */
    public static boolean isSNYG() {
        return false;
    }

    public static boolean getConfigNeedNewRobotSwitch(Context ctx) {
        return true;
    }//机器人新链接控制

    public static boolean getConfigNeedNewRobotSwitchClosed(Context ctx) {
        return false;
    }//机器人新链接关闭

    public static boolean getConfigNeedNewCollect(Context ctx) {
        return true;
    }//新收银台控制

    /**
     * Both this and the no-argument variant below always return false.
     */
    public static boolean getConfigNeedO2OTemplateSwitch(Context context) {
        return false;
    }

    public static boolean getConfigNeedO2OTempleteSwitch() {
        return false;
    }

    /**
     * Always false, regardless of checkNickSwitch.
     */
    public static boolean getConfigNeedCheckYXNickSwitch(Context context) {
        return false;
    } //checkYXNick

    public static boolean getConfigNeedShowOrderList(Context context) {
        return true;
    } //首页列表展示订单信息

    public static boolean getConfigNeedShowUnRead(Context context) {
        return true;
    } //服务窗列表UI展示未读条数

    public static boolean getConfigNeedYXAssociate(Context context) {
        return true;
    } //输入联想开关

    public static boolean getConfigNeedUseRecognizeVoice(Context context) {
        return false;
    } //语音识别

    public static boolean getConfigNeedYXRichText(Context context) {
        return true;
    } //富文本信息展示开关

    public static boolean getConfigNeedUseNewUploader(Context context) {
        return true;
    }//是否使用新的uploader渠道

    public static boolean getConfigNeedShowNewChannelFragment(Context context) {
        return true;
    }//控制展示新版fragment，默认开启

    public static boolean getConfigNeedShowPopMsgSwitch(Context context) {
        return true;
    }//是否展示端内弹窗消息开关

    public static boolean getConfigNeedShowRobotLabel(Context context) {
        return true;
    }//控制机器人标签展示开关

    public static boolean getConfigNeedShowRobotSelfHelpChannels(Context context) {
        return true;
    }//控制机器人自助渠道开关,控制渠道的服务项展示

}
