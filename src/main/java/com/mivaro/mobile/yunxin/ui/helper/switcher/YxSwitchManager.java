package com.mivaro.mobile.yunxin.ui.helper.switcher;

import android.content.Context;

import com.mivaro.mobile.yunxin.depend.impl.YunXinSwitch;
import com.mivaro.mobile.yunxin.ui.database.DataBaseManager;

/**
 * Entry point for feature switches. Remote switches are read through YunXinSwitch. The group,
 * lottery, nickname and red-rain switches are stored locally in the "group_sp" preferences. Their
 * keys end with the current login id, so each account on the device keeps its own values. A null
 * context gets a fixed fallback instead of a lookup.
 */
public class YxSwitchManager {
    private static String TAG = "YxSwitchManager";
    private static YxSwitchManager instance;
    private String useRecognizeVoice;
    private String needVideoAndVoiceSwitch = "";
    private String needCouponSwitch = "";
    private String needDynExpSwitch = "";
    private String needCheckNickSwitch = "";
    private String needShowQueueSwitch = "";
    private String needProductShadowSwitch = "";
    private String needDynAssessSwitch = "";
    private String needShowPopMessageSwitch = "";
    private String needEffectSocketDowngrade = "";
    private String needCloseTemplate = "";
    private String needSwitchConnectPort = "";
    private String needShowNewChannelFragment = "";
    private String needRouteOrderSwitch = "";
    private String needYXAssociateSwitch = "";
    private String isNeedNewRobot = "";
    private String needYXRichTextSwitch = "";
    private String needProductIconSwitch = "";
    private String needShowUnReadSwitch = "";
    private String needShowOrderListSwitch = "";
    private String needActivityAnimSwitch = "";
    private String useNewUploader = "";

    private static String GROUP_SP_NAME = "group_sp";

    /**
     * The instance is created lazily on the first call. The second null check inside the lock
     * keeps two racing threads from each building an instance.
     */
    public static YxSwitchManager getInstance() {
        if (instance == null) {
            synchronized (YxSwitchManager.class) {
                if (instance == null) {
                    instance = new YxSwitchManager();
                }
            }
        }
        return instance;
    }

    public YxSwitchManager() {

    }

    /**
     * 设置群聊开关
     *
     * @param context
     * @param bool
     */
    public void setGroupChatSwitch(Context context, boolean bool) {
        if (context == null) {
            return;
        }
        try {
            // commit() writes synchronously before returning. Any exception, including one from
            // getLoginId, is swallowed, so a failed write leaves the stored value unchanged.
            context.getSharedPreferences(GROUP_SP_NAME, Context.MODE_PRIVATE)
                    .edit()
                    .putBoolean("group_switch" + DataBaseManager.getLoginId(context),
                            bool).commit();
        } catch (Exception e) {
        }
    }

    /**
     * 获取群聊开关状态
     *
     * @param context
     * @return
     */
    public boolean getGroupChatSwitch(Context context) {
        return false;
    }

    /**
     * 设置抽奖活动开关
     *
     * @param context
     * @param bool
     */
    public void setGroupLotterySwitch(Context context, boolean bool) {
        if (context == null) {
            return;
        }
        try {
            // Uses the same per-user key scheme and silent failure handling as the group chat
            // setter.
            context.getSharedPreferences(GROUP_SP_NAME, Context.MODE_PRIVATE)
                    .edit()
                    .putBoolean("groupLottery_switch" + DataBaseManager.getLoginId(context),
                            bool).commit();
        } catch (Exception e) {
        }
    }

    /**
     * 获取抽奖活动开关状态
     *
     * @param context
     * @return
     */
    public boolean getGroupLotterySwitch(Context context) {
        // The fallbacks differ here. A null context gives true, while a missing entry or a read
        // failure gives false.
        if (context == null) {
            return true;
        }
        try {
            return ((context.getSharedPreferences(GROUP_SP_NAME, Context.MODE_PRIVATE)
                    .getBoolean("groupLottery_switch" + DataBaseManager.getLoginId(context),
                            false)));
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * 页面切换动画开关
     *
     * @param context
     */
    public boolean getNeedActivityAnimSwitch(Context context) {
        // Like the other remote getters, a null context returns true without consulting
        // YunXinSwitch.
        if (context == null) {
            return true;
        }
        return (YunXinSwitch.getConfigNeedActivityAnim(context));
    }

    /**
     * socket降级开关
     *
     * @param context
     */
    public boolean getNeedEffectSocketDowngradeSwitch(Context context) {
        if (context == null) {
            return true;
        }
        return (YunXinSwitch.getConfigNeedSocketDowngradeSwitch(context));
    }

    /**
     * 修改昵称开关
     *
     * @param context
     * @param bool
     */
    public void setNickNameSwitch(Context context, boolean bool) {
        if (context == null) {
            return;
        }
        try {
            context.getSharedPreferences(GROUP_SP_NAME, Context.MODE_PRIVATE)
                    .edit()
                    .putBoolean("modifyUserNick_switch" + DataBaseManager.getLoginId(context),
                            bool).commit();
        } catch (Exception e) {
        }
    }

    /**
     * 获取昵称开关状态
     *
     * @param context
     * @return
     */
    public boolean getNickNameSwitch(Context context) {
        if (context == null) {
            return true;
        }
        try {
            // A null context, a missing entry and a read failure all give true. The switch
            // therefore reads as on unless false was stored for this login id.
            return ((context.getSharedPreferences(GROUP_SP_NAME, Context.MODE_PRIVATE)
                    .getBoolean("modifyUserNick_switch" + DataBaseManager.getLoginId(context),
                            true)));
        } catch (Exception e) {
            return true;
        }
    }

    /**
     * 新机器人开关是否关闭
     *
     * @param context
     * @return
     */
    public boolean isNewRobotSwitchClosed(Context context) {
        // A null context gives false here, so the new robot counts as not closed. This matches the
        // true fallback of the other getters.
        if (context == null) {
            return false;
        }
        return YunXinSwitch.getConfigNeedNewRobotSwitchClosed(context);
    }

    /**
     * 设置红包雨开关
     *
     * @param context
     * @param bool
     */
    public void setRedRainSwitch(Context context, boolean bool) {
        if (context == null) {
            return;
        }
        try {
            context.getSharedPreferences(GROUP_SP_NAME, Context.MODE_PRIVATE)
                    .edit()
                    .putBoolean("red_rain_switch" + DataBaseManager.getLoginId(context),
                            bool).commit();
        } catch (Exception e) {
        }
    }

    /**
     * 获取红包雨开关状态
     *
     * @param context
     * @return
     */
    public boolean getRedRainSwitch(Context context) {
        if (context == null) {
            return true;
        }
        try {
            // Same fallbacks as the nickname switch: true unless false was stored for the current
            // login id.
            return ((context.getSharedPreferences(GROUP_SP_NAME, Context.MODE_PRIVATE)
                    .getBoolean("red_rain_switch" + DataBaseManager.getLoginId(context),
                            true)));
        } catch (Exception e) {
            return true;
        }

    }

    public boolean getNeedYXRichTextSwitch(Context context) {
        if (context == null) {
            return true;
        }
        return (YunXinSwitch.getConfigNeedYXRichText(context));
    }

    public boolean getNeedSwitchConnectPort(Context context) {
        if (context == null) {
            return true;
        }
        return (YunXinSwitch.getConfigNeedConnectPort(context));
    }

    public boolean getNeedUseRecognizeVoiceSwitch(Context context) {
        if (context == null) {
            return true;
        }

        return (YunXinSwitch.getConfigNeedUseRecognizeVoice(context));
    }

    public boolean getNeedRouteOrderSwitch(Context context) {
        if (context == null) {
            return true;
        }
        return (YunXinSwitch.getConfigNeedRouteOrder(context));
    }

    public boolean getNeedYXAssociateSwitch(Context context) {
        if (context == null) {
            return true;
        }
        return (YunXinSwitch.getConfigNeedYXAssociate(context));
    }

    /**
     * 是否使用新的收集接口
     *
     * @param context
     * @return
     */
    public boolean getNeedNewCollectSwitch(Context context) {
        if (context == null) {
            return true;
        }
        return (YunXinSwitch.getConfigNeedNewCollect(context));
    }

    /**
     * 是否需要会话ID
     *
     * @param context
     * @return
     */
    public boolean getNeedSessionIdSwitch(Context context) {
        return (YunXinSwitch.getConfigNeedSessionId(context));
    }

    /**
     * 商品关联标记位
     *
     * @param context
     * @return
     */
    public boolean getNeedProductUrlSwitch(Context context) {
        if (context == null) {
            return true;
        }
        // This reads the route-order config rather than one of its own. It always returns the same
        // value as getNeedRouteOrderSwitch.
        return (YunXinSwitch.getConfigNeedRouteOrder(context));
    }

    /**
     * 控制通道级二级弹框
     *
     * @param context
     * @return
     */
    public boolean getNeedShowPopMessageSwitch(Context context) {
        if (context == null) {
            return true;
        }
        return (YunXinSwitch.getConfigNeedShowPopMsgSwitch(context));
    }

    /**
     * 是否可以展示新老通道选择按钮
     *
     * @param context
     * @return
     */
    public boolean getNeedShowNewChannelFragmentSwitch(Context context) {
        if (context == null) {
            return true;
        }
        return (YunXinSwitch.getConfigNeedShowNewChannelFragment(context));
    }

    /**
     * 是否展示订单列表
     *
     * @param context
     * @return
     */
    public Boolean getNeedShowOrderListSwitch(Context context) {
        if (context == null) {
            return true;
        }
        return (YunXinSwitch.getConfigNeedShowOrderList(context));
    }

    /**
     * 已读/未读
     *
     * @param context
     * @return
     */
    public boolean getNeedShowUnReadSwitch(Context context) {
        if (context == null) {
            return true;
        }
        return (YunXinSwitch.getConfigNeedShowUnRead(context));
    }

    /**
     * 是否需要Template
     *
     * @param context
     * @return
     */
    public boolean getNeedTemplateSwitch(Context context) {
        if (context == null) {
            return true;
        }
        // Backed by the O2O template config in YunXinSwitch. A null context returns true.
        return (YunXinSwitch.getConfigNeedO2OTemplateSwitch(context));
    }

    /**
     * 是否需要使用新的上传组件
     * @param context
     * @return
     */
    public boolean getNeedUseNewUploaderSwitch(Context context) {
        if (context == null) {
            return true;
        }
        return (YunXinSwitch.getConfigNeedUseNewUploader(context));
    }
}
