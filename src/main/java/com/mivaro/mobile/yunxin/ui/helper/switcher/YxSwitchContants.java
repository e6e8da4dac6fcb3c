package com.mivaro.mobile.yunxin.ui.helper.switcher;

/**
 * Key names and default values for the remote switches. Each _DEFAULT goes with the key declared
 * just above it. Every default is a string flag, and all are "1" except isrobot and CIFPushOpen,
 * which default to "0". isUnknownHost is a mutable static shared by the whole process. It starts
 * false and keeps whatever value was last assigned.
 */
public class YxSwitchContants {
    // 是否从支持socket降级为轮询
    public static final String SWITCH_NEED_SOCKET_DOWNGRADE = "switchYXDowngrade";
    public static final String SWITCH_NEED_SOCKET_DOWNGRADE_DEFAULT = "1";
    // 语音识别
    public static final String SWITCH_USE_RECOGNIZE_VOICE = "switchYXRecognizer";
    public static final String SWITCH_USE_RECOGNIZE_VOICE_DEFAULT = "1";

    // 是否开启关联订单流程
    public static final String SWITCH_NEED_ROUTE_ORDER_KEY = "switchYXRouteOrder";
    public static final String SWITCH_NEED_ROUTE_ORDER_DEFAULT = "1";

    // 联想功能
    public static final String SWITCH_NEED_YX_ASSOCIATE_KEY = "switchYXAssociate";
    public static final String SWITCH_NEED_YX_ASSOCIATE_DEFAULT = "1";

    // 视频/语音
    public static final String SWITCH_NEED_VIDEO_KEY = "isNeedVideo_Voice";
    public static final String SWITCH_NEED_VIDEO_DEFAULT = "1";

    // 视频聊天
    public static final String SWITCH_NEED_VIDEO_CHAT_KEY = "isNeedVideoChat";
    public static final String SWITCH_NEED_VIDEO_CHAT_DEFAULT = "1";

    // 动态表情
    public static final String SWITCH_NEED_DYN_EXP_KEY = "isNeedDyn_Exp";
    public static final String SWITCH_NEED_DYN_EXP_DEFAULT = "1";

    // 动态评价
    public static final String SWITCH_NEED_DYN_ASSESS_KEY = "isNeedDynAssess";
    public static final String SWITCH_NEED_DYN_ASSESS_DEFAULT = "1";

    // 是否机器人通道
    public static final String SWITCH_ROBOT_KEY = "isrobot";
    public static final String SWITCH_ROBOT_DEFAULT = "0";

    // 问题收集
    public static final String SWITCH_COLLECT_ERROR_KEY = "collectYXError";
    public static final String SWITCH_COLLECT_ERROR_DEFAULT = "1";

    // 新机器人
    public static final String SWITCH_NEED_YX_NEW_ROBOT_KEY = "isNeedNewRobot";
    public static final String SWITCH_NEED_YX_NEW_ROBOT_DEFAULT = "1";

    // 新收集接口
    public static final String SWITCH_NEED_NEW_COLLECT_KEY = "switchYXCollect";
    public static final String SWITCH_NEED_NEW_COLLECT_DEFAULT = "1";

    // 新机器人
    public static final String SWITCH_NEED_NEW_ROBOT_KEY = "isNeedNewRobot";
    public static final String SWITCH_NEED_NEW_ROBOT_DEFAULT = "1";

    // 是否本地生活接入
    public static final String SWITCH_NEED_YX_OTO_CHAT_KEY = "isNeedYXO2OChat";
    /**
     * Despite the DOWNGRADE in its name, this is the default for the O2O chat key above.
     */
    public static final String SWITCH_NEED_YX_OTO_CHAT_DOWNGRADE_DEFAULT = "1";

    // OPPO推送
    public static final String SWITCH_NEED_OPPO_PUSH_KEY = "isNeedOPPOPush";
    public static final String SWITCH_NEED_OPPO_PUSH_DEFAULT = "1";

    // 是否需要校验昵称
    public static final String SWITCH_NEED_CHECK_NICK_KEY = "isNeedCheckYXNick";
    public static final String SWITCH_NEED_CHECK_NICK_DEFAULT = "1";

    // 商品阴影
    public static final String SWITCH_NEED_PRODUCT_SHADOW_KEY = "isNeedProductShadow";
    public static final String SWITCH_NEED_PRODUCT_SHADOW_DEFAULT = "1";

    // 消息已读/未读功能开启
    public static final String SWITCH_NEED_MSG_READED_KEY = "isNeedMsgHasRead";
    public static final String SWITCH_NEED_MSG_READED_DEFAULT = "1";

    // 通道级二级弹框控制
    public static final String SWITCH_SHOW_POP_MESSAGE_KEY = "isNeedYXMsgSink";
    public static final String SWITCH_SHOW_POP_MESSAGE_DEFAULT = "1";

    /**
     * Defaults to "0", unlike most switches in this class.
     */
    public static final String SWITCH_CIF_PUSH_OPEN_KEY = "CIFPushOpen";
    public static final String SWITCH_CIF_PUSH_OPEN_DEFAULT = "0";

    // 排队
    public static final String SWITCH_NEED_SHOW_QUEUE_KEY = "isneedqueue";
    public static final String SWITCH_NEED_SHOW_QUEUE_DEFAULT = "1";

    // 新老通道选择
    public static final String SWITCH_NEED_SHOW_NEW_CHANNEL_FRAGMENT_KEY = "switchYXChoose";
    public static final String SWITCH_NEED_SHOW_NEW_CHANNEL_FRAGMENT_DEFAULT = "1";

    // 订单列表展示
    public static final String SWITCH_OREDER_LIST = "switchYXOrder";
    public static final String SWITCH_OREDER_LIST_DEFAULT = "1";

    // 订阅展示开关
    public static final String SWITCH_NEED_SUBSCRIPTION_KEY = "isNeedSubscription";
    public static final String SWITCH_NEED_SUBSCRIPTION_DEFAULT = "1";

    // 连接端口切换
    public static final String SWITCH_NEED_YX_CONNECT_PORT_KEY = "switchYXConnectPort";
    public static final String SWITCH_NEED_YX_CONNECT_PORT_DEFAULT = "1";

    // 富文本消息开关
    public static final String SWITCH_NEED_YX_RICH_TEXT_KEY = "switchYXRichText";
    public static final String SWITCH_NEED_YX_RICH_TEXT_DEFAULT = "1";

    // 商品图标
    public static final String SWITCH_NEED_PRODUCT_ICON_KEY = "switchYXProductIcon";
    public static final String SWITCH_NEED_PRODUCT_ICON_DEFAULT = "1";

    //已读/未读
    public static final String SWITCH_NEED_SHOW_UNREAD_KEY = "switchYXShowUnread";
    public static final String SWITCH_NEED_SHOW_UNREAD_DEFAULT = "1";

    //页面切换动画
    public static final String SWITCH_ACTIVITY_ANIM = "switchYXAnimate";
    public static final String SWITCH_ACTIVITY_ANIM_DEFAULT = "1";

    //是否使用新的文件上传组件
    public static final String SWITCH_USE_NEW_UPLOADER = "switchYXNewUpload";
    public static final String SWITCH_USE_NEW_UPLOADER_DEFAULT = "1";

    /**
     * 当前网络是否未知域名
     */
    public static boolean isUnknownHost = false;
}
