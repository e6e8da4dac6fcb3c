package com.mivaro.mobile.yunxin.ui.config;

/**
 * Being abstract, this class cannot be instantiated, and it holds only constants. Each one is a
 * compile-time constant, so its value is copied into every class that uses it, and changing a
 * value means recompiling those classes. The int action codes fall into blocks set by their high
 * bits. (0x01 << 19) and (0x008 << 16) are both 0x80000 (524288), and (0x009 << 16) is 0x90000
 * (589824). So shifted and literal values in one block share a number space and must be checked
 * against each other. Literals that look alike can differ greatly in size: 0x8072 is 32882, while
 * 0x80071 is 524401.
 */
public abstract class MessageConstant {
    /**************************************客户到坐席消息**********************************************/
    //收到新消息
    public static final int MSG_ACTION_IN_NEW_MSG = 0x01 <<19;
    //收到新未读消息
    public static final int MSG_ACTION_IN_NEW_PUSH_MSG = (0x01 <<19) +9;
    //排队列表更新
    public static final int MSG_ACTION_IN_QUEUING_MSG = (0x01 <<19) +4;
    //会话ID创建成功
    public static final int MSG_ACTION_IN_CONVERSATION_CREATE= (0x01 <<19) +6;
    //会话状态更改
    public static final int MSG_ACTION_CHAT_FINISH = (0x01 <<19) +8;
    //评价修改成功
    public static final int MSG_ACTION_EVALUATION_STATUS_CHANGED = (0x01 <<19) +7;

    /**************************************坐席到客户界面操作结果**************************************/
    //发送消息状态改变
    public static final int MSG_ACTION_OUT_MSG_STATUS_CHANGED = (0x008 << 16)+3;
    //图片上传进度
    public static final int MSG_ACTION_OUT_IMAGE_PROGRESS = (0x008 << 16)+5;
    //消息已读
    public static final int ACTION_IN_MSG_READ = (0x008 << 16)+25;
    //群组操作
    public static final int ACTION_OUT_OP_GROUP = (0x008 << 16)+24;
    //刷新会话列表中会话状态
    public static final int ACTION_REFRESH_CONVERSATION = (0x008 << 16)+0x1000;
    //群聊公告
    public static final int MSG_ACTION_SESSION_ANNOUNCEMENT = (0x008 << 16)+0x60;
    //商品投射消息
    public static final int MSG_COMMODITY_PROJECTION = (0x008 << 16) + 0x57;
    //离开排队
    public static final int MSG_ACTION_CANCEL = (0x008 << 16) + 0x59;
    //广告消息信息
    public static final int MSG_ACTION_ADVERTISEMENT_MSG_INFO = (0x008 << 16) + 0x90;
    //群成员变更(修改管理员)
    public static final int MSG_ACTION_GROUP_MANAGER_CHANGE = (0x008 << 16) + 0x50;
    //查询联系人是否存在失败
    public static final int MSG_EXISTS_CONTACT_FAILED = (0x008 << 16) + 0x20;

    /*****************************************客户到坐席消息***********************************************/
    //新订阅消息
    public static final int ACTION_IN_SUBSCRIPTION_MSG = 0x8076;
    /*************************************客户到坐席发送消息结果******************************************/
    //查询网点服务频道历史消息失败
    public static final int MSG_QUERY_SUBSCRIPTION_HISTORY_MSG_FAILED = 0x8072;

    /*****************************************坐席到客户界面操作请求***************************************/
    //坐席到公众号操作请求
    public static final int ACTION_OUT_OP_SUBSCRIPTION = 0x8075;

    /*************************************坐席到客户界面操作结果******************************************/
    //查询网点服务频道历史消息成功
    public static final int MSG_QUERY_SUBSCRIPTION_HISTORY_MSG_SUCCSS = 0x80071;
    //取消订阅成功
    public static final int MSG_CANCEL_SUBSCRIPTION_SUCCSS = 0x80063;
    //取消订阅失败
    public static final int MSG_CANCEL_SUBSCRIPTION_FAILED = 0x80064;

    //默认公司ID
    public static final String MSG_DEFAULT_COMPANY_ID = "-1";

    //开关
    public static final String KEY_YX_SWITCH = "yx_switch";
    /**
     * Switch keys do not share one prefix. Some begin with "yx_" and others are bare words, so
     * each must be used exactly as written.
     */
    public static final String KEY_YX_COUPON_SWITCH = "yx_coupon_switch";
    public static final String KEY_YX_BANNER_OPEN = "banner";
    //机器人2.0开关
    public static final String KEY_YX_ROBOT2_OPEN = "robot2";
    //服务时间开关
    public static final String KEY_YX_SERVICE_RUNNING = "running";

    public static final String KEY_YX_SHOW_USER_PIC_SWITCH = "yx_show_user_pic_switch";
    /**
     * The stored key itself begins with "key_", so the string and the constant name are not the
     * same text.
     */
    public static final String KEY_YX_PHOTO_EDIT_SWITCH = "key_yx_photo_edit_switch";//是否开启图片提示文字功能

    /**
     * Progress and completion are adjacent codes, at 0x90025 and 0x90026.
     */
    public static final int MSG_ACTION_DOWNLOAD_PROGRESS = 0x90025;
    public static final int MSG_ACTION_DOWNLOAD_COMPLETE = 0x90026;


    public static final int MSG_ACTION_NIGHT_DISTURB = 0x90036;
    //设置夜间免扰模式成功
    public static final int MSG_ACTION_NIGHT_DISTURB_SET_TIME_SUCCESS = 0x90037;
    //设置夜间免扰模式失败
    public static final int MSG_ACTION_NIGHT_DISTURB_SET_TIME_FAILED = 0x90038;
    /**
     * These literals are hex, not decimal, so 0x90040 is 7 above 0x90039, not 1. The values
     * 0x9003A to 0x9003F lie between them unused.
     */
    public static final int MSG_ACTION_CANCEL_SUBSCRIBE_SUCCESS = 0x90039;
    public static final int MSG_ACTION_CANCEL_SUBSCRIBE_FAILED = 0x90040;

    //机器人
    public static final int MSG_ACTION_ROBOT_BEFORE = 0x90041;

    public static final int MSG_ACTION_CANCEL_MSG = 0x90043;

    public static final int MSG_TRANSFER_CHANNEL_GROUP = 0x90042;

    //收到已读消息
    public static final int MSG_ACTION_IN_READ_MSG = 0x90011;


    //APP转群组 添加联系人失败
    public static final int MSG_ADD_CUST_NICK_NAME_FAILED = 0x90004;
    //APP转群组 添加联系人成功
    public static final int MSG_ADD_CUST_NICK_NAME_SUCCSS = 0x90003;
    //APP转群组  获取联系人失败
    public static final int MSG_GET_CUST_NICK_NAME_FAILED = 0x90002;
    //APP转群组  获取联系人成功
    public static final int MSG_GET_CUST_NICK_NAME_SUCCSS = 0x90001;

    //查询售后业务小类失败
    public static final int MSG_QUERY_AFTER_SALE_BUSINESS_LIST_FAILED = 0x90006;
    //查询售后业务小类成功
    public static final int MSG_QUERY_AFTER_SALE_BUSINESS_LIST_SUCCESS = 0x90005;

    //APP直接转人工，成功
    public static final int MSG_APP_TO_OFF_QUEUE_SUCCESS = 0x70015;
    //APP直接转人工，失败
    public static final int MSG_APP_TO_OFF_QUEUE_FAILED = 0x70016;
    //APP排队信息查询，成功
    public static final int MSG_APP_TO_QUEUE_SUCCESS = 0x70007;
    //APP排队信息查询，失败
    public static final int MSG_APP_TO_QUEUE_FAILED = 0x70008;

    //转渠道
    public static final int MSG_TRANSFER_CHANNEL = (0x009 << 16) + 0x19;
    //显示输入消息
    public static final int MSG_SHOW_INPUT_MESSAGE = (0x009 << 16) + 0x17;
    //模板消息
    public static final int MSG_SEND_TEMPLATE = (0x009 << 16) + 0x16;
    //主动发送模板消息
    public static final int MSG_NOTIFY_TEMPLATE = (0x009 << 16) + 0x15;
    //刷新标签
    public static final int MSG_REFRESH_CHAT_LABEL = (0x009 << 16) + 0x12;

    //获取目录是否开启视频功能
    public static final int MSG_GET_CATEGORY_DIR_SWITCH_SUCCESS = 0x90007;
    /**
     * This code sits in the same 0x90000 block that (0x009 << 16) produces above. 0x90012 and
     * 0x90015 to 0x90019 are already taken by those shifted forms, so a new literal here must
     * avoid them.
     */
    public static final int MSG_GET_CATEGORY_DIR_SWITCH_FAILED = 0x90008;

    //查询PUSH开关成功
    public static final int MSG_PUSH_SWITCH_SUCCESS = 0x90009;
    //查询PUSH开关失败
    public static final int MSG_PUSH_SWITCH_FAILED = 0x90010;

    //群会话更新
    public static final int MSG_GROUP_CONVERSATION_UPDATE = 0x90031;
    //查询群组会话列表成功
    public static final int MSG_GROUP_CONVERSATION_LIST_QUERY_SUCCESS = 0x90027;
    //查询群组会话列表失败
    public static final int MSG_GROUP_CONVERSATION_LIST_QUERY_FAILED = 0x90028;
    //查询频道导航成功
    public static final int MSG_CHANNEL_NAVIGATION_QUERY_SUCCESS = 0x90023;
    //查询频道导航失败
    public static final int MSG_CHANNEL_NAVIGATION_QUERY_FAILED = 0x90024;

    //查询群成员成功
    public static final int MSG_GROUP_MEMBERS_QUERY_SUCCESS = 0x90032;
    //查询群成员失败
    public static final int MSG_GROUP_MEMBERS_QUERY_FAILED = 0x90033;

    /**
     * The bind results follow this code at 0x90021 (success) and 0x90022 (failure).
     */
    public static final int MSG_SHOW_CUSTOMER_MANAGER = 0x90020;
    //绑定客户经理失败
    public static final int MSG_BIND_CUSTOMER_MANAGER_FAILED = 0x90022;
    //绑定客户经理成功
    public static final int MSG_BIND_CUSTOMER_MANAGER_SUCCESS = 0x90021;

    //查询群会话成功
    public static final int MSG_GROUP_CONVERSATION_QUERY_SUCCESS = 0x90029;
    //查询群会话失败
    public static final int MSG_GROUP_CONVERSATION_QUERY_FAILED = 0x90030;

    //修改群公告成功
    public static final int MSG_GROUP_MODIFY_NOTE_SUCCESS = 0x90034;
    //修改群公告失败
    public static final int MSG_GROUP_MODIFY_NOTE_FAILED = 0x90035;

    //机器人请先回答客户经理常用问题信息
    public static final int MSG_CHANNEL_CHATTING_FOR_ROBOT_BEFORE_SWITCH_OPEN = 0x90053;
    public static final int MSG_CHANNEL_CHATTING_FOR_ROBOT_BEFORE_SWITCH_CLOSE = 0x90054;
    //查询我的群成功
    public static final int MSG_QUERY_MY_GROUP_SUCCESS = 0x90044;
    //查询我的群失败
    public static final int MSG_QUERY_MY_GROUP_FAILED = 0x90045;
    //查询我的关注成功
    public static final int MSG_QUERY_MY_Follows_SUCCESS = 0x90046;
    //查询我的关注失败
    public static final int MSG_QUERY_MY_Follows_FAILED = 0x90047;
    //云信开关关闭
    public static final int MSG_YUNXIN_SWITCH_CLOSE = 0x90052;
    //查询关注达人接口调用成功
    public static final int MSG_QUERY_MY_DAREN__SUCCESS = 0x90050;
    //查询关注达人接口调用失败
    public static final int MSG_QUERY_MY_DAREN_FAILED = 0x90051;
    //补偿，获取所有消息
    public static final int MSG_QUERY_ALL_MSG_SUCCESS = 0x90048;
    /**
     * This is the failure pair of MSG_QUERY_ALL_MSG_SUCCESS (0x90048).
     */
    public static final int MSG_QUERY_ALL_MSG_FAILED = 0x90049;


    /**
     * These are exact field names and are case-sensitive: "fileUrl" and "fileurl" are different
     * keys.
     */
    public static class MsgContent{
        public static final  String MSG_CONTENT_THUMBNAIL_URL = "thumbnailUrl";
        public static final  String MSG_CONTENT_FILE_URL = "fileUrl";
        public static final  String MSG_CONTENT_FILE_DURATION = "fileDuration";
        public static final  String MSG_CONTENT_FILE_SIZE = "fileSize";
        /**
         * The voice read flag is stored under "isRead", not under a name that mentions voice.
         */
        public static final  String MSG_CONTENT_VOICE_READ = "isRead";
    }

    //会话状态
    public static class ChatState{
        //普通 0； 新消息@我 1
        public static final int CHAT_STATE_NORMAL = 0;
        /**
         * The at-mention state is 1 and the normal state is 0, which is also the default of an
         * int.
         */
        public static final int CHAT_STATE_AT = 1;
    }

    //群组类型
    public static class GroupType{
        //达人热销群
        public static final int GROUP_TYPE_SHOP =  2;
        //达人兴趣群
        public static final int GROUP_TYPE_INTEREST =  3;
    }



    //加好友消息来源
    public static class AddContactFrom{
        /**
         * Sources run consecutively from 0 to 7, and each value must stay distinct.
         */
        public static final int ADD_CONTACT_FROM_OS = 0;
        public static final int ADD_CONTACT_FROM_GROUP = 1;
        public static final int ADD_CONTACT_FROM_QRCODE = 2;
        public static final int ADD_CONTACT_FROM_SEARCH = 3;
        public static final int ADD_CONTACT_FROM_MOBILE = 4;
        public static final int ADD_CONTACT_FROM_RECOMEND = 5;
        public static final int ADD_CONTACT_FROM_VERIFY = 6;
        public static final int ADD_CONTACT_FROM_EBUY = 7;

    }

    /**
     * The default of an int field is 0, which reads as SEX_SECRECY, not unknown. An unknown value
     * has to be set explicitly to -1.
     */
    public static class SexType{
        public static final int SEX_UNKNOW = -1;
        public static final int SEX_SECRECY = 0;
        public static final int SEX_MALE = 1;
        public static final int SEX_EMALE = 2;

    }
    //搜索类型字段
    public static class SearchKeyType{
        /**
         * Search types are strings from "1" to "4". Compare them with equals, not with ==.
         */
        public static final String SEARCHE_KEY_TYPE_USERID = "1";
        public static final String SEARCHE_KEY_TYPE_PHONENUMBER = "2";
        public static final String SEARCHE_KEY_TYPE_EMAIL = "3";
        public static final String SEARCHE_KEY_TYPE_USERNAME = "4";
    }

    //推送静音字符
    public static class PushMsgSlientState{
        //无静音推送
        public static final int PUSH_MSG_NO_SLIENT = 0;
        //有静音推送
        public static final int PUSH_MSG_SLIENT = 1;
    }

    //推送是否过期
    public static class PushMsgIsExpired{
        //推送已过期
        public static final String PUSH_MSG_EXPIRED = "0";
        //推送未过期
        public static final String PUSH_MSG_NO_EXPIRED = "1";
    }

    //消息模板
    public static class MsgTemplet{
        //文本
        public static final String TEMPLET_TEXT  = "1";
        //左圆角
        public static final String TEMPLET_IMAGE_LEFT_ROUND = "2";
        //左圆形
        public static final String TEMPLET_IMAGE_LEFT_CIRCLE = "101";
        public static final String TEMPLET_IMAGE_TOP  = "3";
        public static final String TEMPLET_IMAGE_IMAGE = "4";
        public static final String TEMPLET_IMAGE_CENTER = "5";
        //左边右边文本
        public static final String TEMPLET_IMAGE_ONE_N = "6";
        //左边右边文本(存钱罐，大红包)
        public static final String TEMPLET_IMAGE_RED = "7";
        //优惠券
        public static final String TEMPLET_IMAGE_COUPON = "8";
        //问答
        public static final String TEMPLATE_ASK_ANSWER = "9";
        //自定义条目
        public static final String TEMPLATE_12 = "12";

        /**
         * The three-digit templates "100", "101" and "102" sit apart from the run "1" to "12".
         * Compare them as whole strings.
         */
        public static final String TEMPLET_WELCOME_MSG = "100";
        //订阅消息
        public static final String TEMPLET_SUBSCRIPTION = "102";
    }

    //渠道商品类型
    public static class ChannelGoodsType{
        //0代表平台商品
        public static final String GOODS_SUNING = "0";
        //1代表自营店铺
        public static final String GOODS_CSTORE = "1";
        //2代表普通供应商
        public static final String GOODS_SUPPLIER = "2";
        //5自营店铺商品
        public static final String GOODS_SELF_SHOP = "5";
    }
    //渠道状态
    public static class ChannelState{
        //开启
        public static final String STATE_OPEN = "1";
        //未开启
        public static final String STATE_UNOPEN = "0";
    }


    //评价状态
    public static class HasEvaluationState{
        //已评价
        public static final int STATE_HAS_EVALUATION = 1;
        //未评价
        public static final int STATE_UN_EVALUATION = 0;
    }

    //评价开放状态
    public static class EvaluationState{
        //开放
        public static final String STATE_CAN_EVALUATION = "1";
        //不开放
        public static final String STATE_UNCAN_EVALUATION = "0";
    }

    //消息成功、失败大code
    public static class MsgInnerCode{
        public static final String CODE_CONNECTION_SUCCESS = "10001";
        /**
         * The token codes have four digits while the success codes have five. "2001" and "20001"
         * differ only by one zero, so match the full string.
         */
        public static final String CODE_CONNECTION_ACCESS_TOKEN_INVALID = "2001";
        public static final String CODE_CONNECTION_REFRESH_TOKEN_INVALID = "2002";
        public static final String CODE_CONNECTION_THIRD_TOKEN_INVALID = "2004";

        public static final String CODE_CONNECTION_CONFLICT = "10004";
        /**
         * "20001" and "10001" are different success codes; a connection success does not count as
         * a sent-message success.
         */
        public static final String CODE_SEND_MSG_SUCCESS = "20001";
        public static final String CODE_SEND_MSG_CHATID_INVALID = "20003";
        public static final String CODE_NOT_PERMISSION = "403";
    }

    /**
     * Unlike MsgInnerCode, these are ints. 0x9999 is 39321 and 0x9001 is 36865.
     */
    public static class  MsgOuterCode{
        //消息未知
        public static final int CODE_MSG_UNKNOW = 0x9999;
        //消息超时
        public static final int CODE_MSG_TIMEOUT = 0x9001;
    }
    //消息状态
    public static class MsgStatus{
        //未保存
        public static final int MSG_NO_SAVE = 0;
        //发送中
        public static final int MSG_SENDING = 1;
        //发送失败
        public static final int MSG_FAILURE = 2;
        //发送成功
        public static final int MSG_SUCCESS = 3;
        //排队中
        public static final int MSG_QUEUING = 4;
        //未知
        public static final int MSG_UNKNOW = -1;
    }

    //消息方向
    public static class MsgDirect{
        //发送消息
        public static final int DIRECT_SEND = 0;
        //收到消息
        public static final int DIRECT_RECIVE = 1;
    }
    //已读状态的字段
    public static class ReadState{
        //未读
        public static final int STATE_UNREAD = 0;
        //已读
        public static final int STATE_READ = 1;
    }

    //客户（0001）；坐席（0002）
    public static class RoleType{
        /**
         * The stored value is the single digit "1", so a check against the padded "0001" form
         * shown above does not match.
         */
        public static final String TYPE_CUSTOM = "1";
        public static final String TYPE_SEAT = "2";
    }

    //终端类型
    public static class DeviceType{
        //WEB（0001）；PC(0002);移动(0003)
        public static final String TYPE_WEB = "1";
        /**
         * The value is "2", not a padded "0002".
         */
        public static final String TYPE_PC = "2";
        public static final String TYPE_MOBILE = "3";
    }

    //手机类型
    public static class MobileType{
        //IOS(0001)；ANDROID（0002）
        public static final String TYPE_IOS = "1";
        public static final String TYPE_ANDROID = "2";
        /**
         * "3" is a third value beside iOS and Android. Code that treats anything but "1" as
         * Android would include it.
         */
        public static final String TYPE_OTHER = "3";
    }
    //会话类型
    public static class ChatType{
        //客户（0001）；商铺（0002）；专柜（0003）
        public static final String TYPE_CUSTOM = "1";
        /**
         * Group chat is "2" and "3" is the remaining type. Compare the strings with equals.
         */
        public static final String TYPE_GROUP = "2";
        public static final String TYPE_POINT = "3";
    }

    //请求/响应类型
    public static class DoType{
        public static final String TYPE_REQUEST = "1";
        public static final String TYPE_RESPONSE = "2";
    }

    /**
     * 0 is the default of an int, so an unset field reads as NOT_SHOW.
     */
    public static class IsShowTip{
        //不显示tip
        public static final int NOT_SHOW = 0;
        //显示tip
        public static final int SHOW = 1;
    }

    /**
     * These are local int send codes running 0 to 17 with no gaps. They are a separate space from
     * the MsgType strings: MSG_TYPE_TEXT is 0, while MsgType.TYPE_TEXT is "100".
     */
    public static class SendMsgType {
        //文本类型（0000）
        public static final int MSG_TYPE_TEXT = 0x00;
        //图片类型（0001）
        public static final int MSG_TYPE_IMAGE = 0x01;
        //商品卡片（0002）
        public static final int MSG_TYPE_GOODS_LINK = 0x02;
        // 商品卡片+文本（0003）
        public static final int MSG_TYPE_GOODS_LINK_TEXT = 0x03;
        // 评价成功
        public static final int MSG_TYPE_EVALUATION_SUCCESS = 0x04;
        // 语音
        public static final int MSG_TYPE_VOICE = 0x05;
        // 视频
        public static final int MSG_TYPE_VIDEO = 0x06;
        //订单卡片
        public static final int MSG_TYPE_ORDER_CARD = 0x07;

        public static final int MSG_TYPE_NO_TIP = 0x08;
        /**测试发送模板卡片*/
        public static final int MSG_TYPE_TEMPLATE_CARD = 0x09;
        /**
         * 0x0a is 10. This int is separate from the MsgType.TYPE_TEMPLATE_NOTIFY string "143".
         */
        public static final int MSG_TYPE_TEMPLATE_NOTIFY = 0x0a;

        /***********发送结构化消息********************/
        //发送文本5003
        public static final int MSG_TYPE_NEW_ROBOT_TEXT = 0x0b;
        //发送绑定售后管家5004
        public static final int MSG_TYPE_BIND_CUSTOMER_MANAGER_SUCCESS = 12;
        /***********发送专属优惠消息********************/
        public static final int MSG_GROUP_COUPON = 13;
        /*****************************机器人结构化消息  *********************/
        //特殊话术处理
        public static final int MSG_TYPE_NEW_ROBOT_SPECICAL = 14;

        /**
         * The hex and decimal literals form one sequence: 0x0a is 10 and 0x0b is 11, so 12 through
         * 17 continue it directly.
         */
        public static final int MSG_TYPE_NEW_ROBOT_RECEIPT = 15;

        //机器人预筛选
        //msgtype=316-机器人预筛选
        public static final int MSG_TYPE_SEND_PRE_FILTER_MESSAGE = 16;
        //msgtype=500-机器人延迟交货
        public static final int MSG_TYPE_SEND_DELAY_DELAY_MESSAGE = 17;
    }
    //类型
    public static class MsgType{
        //文本消息(0001)
        public static final String TYPE_TEXT = "100";
        // 图片（0002）
        public static final String TYPE_IMAGE = "101";
        // 请求评价（0003）
        public static final String TYPE_REQUEST_EVALUATION = "102";
        // 输入中（0004）
        public static final String TYPE_INPUTING = "103";
        // 转移会话（0005）
        public static final String TYPE_TRANSFER_CONVERSATION = "104";
        // 文件内容
        public static final String TYPE_FILE = "105";
        // 评价完成
        public static final String TYPE_EVALUATION_COMPLETE = "106";
        // 向对方窗口抖动
        public static final String TYPE_WINDOW_SHAKE = "107";
        //延迟交货消息
        public static final String TYPE_DELAY_DELIVERY_MESSAGE = "108";
        //订单卡片
        public static final String TYPE_ORDER_CARD = "131";
        /**
         * MsgType values are not declared in numeric order. Search the whole class for a code
         * before adding a new one.
         */
        public static final String TYPE_GROUP_AT = "123";
        //名片
        public static final String TYPE_CONTACT_CARD = "120";
        public static final String TYPE_XIAO_BING = "128";
        //提示
        public static final String TYPE_TIP = "213";
        //欢迎语
        public static final String TYPE_WELCOME = "214";
        /**
         * The 200 range holds 200, 204, and 210 to 218, spread across several lines here.
         */
        public static final String TYPE_FINISH = "215";
        public static final String TYPE_GOODS = "216";//商品卡片消息
        public static final String TYPE_CONTACT_WELCOME = "217";
        public static final String TYPE_CONTACT_FRIEND_VERIFACATION = "218";
        public static final String TYPE_QUEUING = "210";
        public static final String TYPE_SEAT_NICK ="211";
        public static final String TYPE_REBORT = "212";
        public static final String TYPE_PUSH = "200";
        public static final String TYPE_START_TRANSFER_CONVERSATION = "204";
        //send mass card
        public static final String TYPE_GROUP_MATERIAL_CARD = "409";
        //优惠券
        public static final String TYPE_COUPON = "401";
        public static final String TYPE_COMMODITY_CARD = "405";
        public static final String TYPE_SOFT_SHARE_CARD = "406";
        public static final String TYPE_COMMODITY_PRPJECTION = "226";
        public static final String TYPE_TRACK_ORDER_PRPJECTION = "135"; //受理商品投射

        public static final String TYPE_VOICE = "121";
        public static final String TYPE_VOICE_TEXT = "136";
        public static final String TYPE_CANCEL_MESSAGE = "150";
        public static final String TYPE_CSHOP_ORDER_CHECK = "308";

        //富文本
        public static final String TYPE_RICHTEXT = "999";
        // 发送结构化消息(共有云客户端定制版)
        public static final String TYPE_NEW_ROBOT_PRODUCT = "141";
        public static final String TYPE_VIDEO = "122";
        //同意转接
        public static final String TYPE_ARGREE_TRANSFER = "222";
        public static final String TYPE_EVALUATE = "148";
        //评价成功
        public static final String TYPE_EVALUATION_SUCCESS = "227";
        //返回 等待中
        public static final String TYPE_QUEUING_MAX = "225";
        public static final String TYPE_NEED_CANCEL = "229";
        // 收到群订单系统消息
        public static final String TYPE_ORDER_CHECK = "306";
        //订单确认
        public static final String TYPE_ORDER_CONFIRM = "305";
        //提醒发货
        public static final String TYPE_REMINDER_CARD = "309";
        // 已读
        public static final String TYPE_HAS_READ = "151";

        public static final String TYPE_NEW_ROBOT = "140";
        //系统消息
        public static final String TYPE_SYSTEM= "110";

        //转接自营
        public static final String TYPE_TRANSFER_SELF_SUPPORT= "310";


        /**
         * BizType also has a TYPE_ROBOT_BEFORE with the value "312". They are separate constants,
         * so changing one does not change the other.
         */
        public static final String TYPE_ROBOT_BEFORE = "312";

        public static final String TYPE_ROBOT_PRE_SALE = "311";
        //延迟交货
        public static final String TYPE_ROBOT_DELAY_DELIVER_FILTER = "500";
        //新优惠卷
        public static final String TYPE_ROBOT_COUPON = "315";
        public static final String TYPE_ROBOT_PRE_FILTER = "316";
        // 告知坐席新增机器人(5003)
        public static final String TYPE_NEW_ROBOT_SEND_TEXT = "300";
        // "我已收货"
        public static final String TYPE_ROBOT_SINGLE = "314";
        public static final String TYPE_TENTH_TEMPLATE = "502";
        // 已完成售后
        public static final String TYPE_ALTERATION_APPLY_SUCCESS = "1001";
        //消息同步更新版本号
        public static final String TYPE_MSG_UPDATE_MSG_VERSION = "113";
        //同意转接超级通道
        public static final String TYPE_SUPER_AGREE_TRANSFER = "233";
        //公有云OPEN队列挂起消息
        public static final String TYPE_MSG_CONVERSATION_CLOSE = "112";
        //绑定售后管家
        public static final String TYPE_BIND_CUSTOMER_MANAGER = "2303";
        //渠道导航
        public static final String TYPE_CHANNEL_NAVIGATION_VIEW ="1000";

        //达人频道 热销群分享商品(411)
        public static final String GROUP_SHARE_PRODUCTS ="411";
        //达人频道 兴趣群图文类卡片(413)
        public static final String GROUP_INFORMATION_CARD ="413";
        //达人频道 热销群分享货(414)
        public static final String GROUP_SHOP_PRODUCT_CARD ="414";
        //达人频道 兴趣群修改分享商品(415)
        public static final String GROUP_SHARE_PRODUCTS_MODIFY ="415";
        //达人频道 红包雨(416)
        public static final String TYPE_RED_PACKET_RAIN ="416";
        //达人频道 抽奖卡片(417)
        public static final String GROUP_RAFFLE_CARD ="417";
        //达人频道 兴趣群优惠券(418)
        public static final String GROUP_INTEREST_COUPON ="418";

        //相关优惠券接入消息
        public static final String TYPE_RELEVANT_COUPON_MESSAGE = "319";

        /**
         * This code has four digits; a check limited to three-digit codes would not match it.
         */
        public static final String TYPE_ORDER_CHECK_TIPS_MSG = "4001";
        //图链消息
        public static final String TYPE_PICTURE_CHAIN_MSG = "301";

        //离线回复提示
        public static final String TYPE_OFFLINE_REPLY_TIP = "302";

        /**
         * This is a string type code and cannot be swapped with the int
         * SendMsgType.MSG_TYPE_TEMPLATE_CARD (9).
         */
        public static final String TYPE_TEMPLATE = "142";
        public static final String TYPE_TEMPLATE_NOTIFY = "143";

        //调查问卷邀评
        public static final String TYPE_INVITATION_EVALUATE_FILTER = "317";

        public static final String GROUP_CHAT_RED_PACKET = "410";
        public static final String TYPE_ROBOT_RECEIPT = "313";
        /**
         * It follows TYPE_BIND_CUSTOMER_MANAGER ("2303") and precedes TYPE_SINGLE_CHAT_MAIN_GOODS
         * ("2305") in the same 2300 range.
         */
        public static final String TYPE_BIND_CUSTOMER_MANAGER_SUCCESS = "2304";
        //单聊推送主商品
        public static final String TYPE_SINGLE_CHAT_MAIN_GOODS = "2305";

        /**
         * This is a separate code from TYPE_ROBOT_DELAY_DELIVER_FILTER ("500") and
         * TYPE_DELAY_DELIVERY_MESSAGE ("108"). All three must stay distinct.
         */
        public static final String TYPE_ROBOT_SEND_DELAY_DELIVER_FILTER = "501";

        /**
         * "412" is distinct from TYPE_GROUP_MATERIAL_CARD ("409"); both names mean a material
         * card.
         */
        public static final String GROUP_MATERIAL_CARD = "412";//达人群聊素材

    }

    //机器人结构化消息模板类型
    public static class RobotTemplateMsgType{
        //发送结构化消息(2001,6001,2002)
        public static final String TYPE_TEMPLATE_RICH_TEXT = "2001";
        public static final String TYPE_TEMPLATE_TEXT_INTENTION = "6001";
        public static final String TYPE_TEMPLATE_NEW_RICH_TEXT = "2002";

        public static final String TYPE_TEMPLATE_INVOICE_LIST = "2010";
        public static final String TYPE_TEMPLATE_INVOICE_DETAIL = "2011";

        public static final String TYPE_TEMPLATE_INVOICE_JUMP = "2020";

        /**
         * This is the only five-digit template code in the class.
         */
        public static final String TYPE_TEMPLATE_SELECT_COUPONS = "23002";

       /**
        * The codes here are 1013, 1015, 1016 and 1017; 1014 is not used in this class.
        */
       public static final String TYPE_TEMPLATE_SXY_CHANNEL_LIST =  "1013";

        public static final String TYPE_TEMPLATE_SXY_FILTER =  "1015";

        public static final String TYPE_TEMPLATE_SXY_PRODUCT =  "1016";

        public static final String TYPE_TEMPLATE_SXY_SALE_PRODUCT =  "1017";


        public static final String TYPE_TEMPLATE_FIRST_ASK = "1024";
        //告知坐席机器人订金售后(1001)
        public static final String TYPE_TEMPLATE_ONE = "1001";
        //售后申请资料填写进度卡片(1002)
        public static final String TYPE_TEMPLATE_TWO = "1002";
        //售后协商结果卡片(1003)
        public static final String TYPE_TEMPLATE_THR = "1003";
        //物流信息卡片(1004)
        public static final String TYPE_TEMPLATE_FOU = "1004";
        //机器人提醒坐席配件的进度(1005)
        public static final String TYPE_TEMPLATE_FIV = "1005";
        //售后卡片——随单赠送赠品(1006)
        public static final String TYPE_TEMPLATE_SIX = "1006";
        //机器人促使坐席上传商品图片(1007)
        public static final String TYPE_TEMPLATE_SEV = "1007";
        //机器人促使坐席上传原厂质保卡(1008)
        public static final String TYPE_TEMPLATE_EIG = "1008";

        public static final String TYPE_TEMPLATE_LOGISTICS_PROGRESS  = "2005";
        public static final String TYPE_TEMPLATE_ALTERATION_PROGRESS  = "2002";
        public static final String TYPE_TEMPLATE_ALTERATION_APPLY  = "2003";
        //机器人促使坐席上传自动配货凭证(1009)
        public static final String TYPE_TEMPLATE_NIN  = "1009";
    }

    //业务的类型
    public static  class  BizType{
        /**
         * Business types are strings with leading zeros. "0036" does not equal "36", so compare
         * the whole string with equals, never as a parsed number.
         */
        public static final String TYPE_READ_NEW_GROUP_MSG = "0036"; //群消息已读
        // 排队名次
        public static final String TYPE_QUEUEING_RANK = "0021";
        // 发送消息（0001）
        public static final String TYPE_SEND_MSG = "0001";
        // 消息回执（已读回执）（0002）
        public static final String TYPE_READ_NEW_MSG = "0002";
        // 建立会话成功（0004）
        public static final String TYPE_CONVERSATION_CREATE_SUCCESS = "0004";
        // 收到新消息消息通知（0005）
        public static final String TYPE_MSG_NOTICE = "0005";
        // 请求建立连接（0006）
        public static final String TYPE_REQUEST_CONNECTION = "0006";
        // 会话关闭（0013）
        public static final String TYPE_CONVERSATION_CLOSE = "0013";
        // 用户连接冲突需停止(0014)
        public static final String TYPE_CONNECTION_CONFLICT = "0014";
        // 建立连接告知用户停止并告知是否有权重连(0015)
        public static final String TYPE_STOP_AND_RECONNECTION_CONFLICT = "0015";
        // 重新建立连接(0016)
        public static final String TYPE_CONNECTION_RECONNECT = "0016";
        // 收到推送消息(0020)
        public static final String TYPE_PUSH_MSG = "0020";
        // 收到新消息消息通知（0024）
        public static final String TYPE_NEW_PUSH_MSG = "0024";
        // 订单确认（0026）
        public static final String TYPE_ORDER_CONFIRM = "0026";
        //发送tip条  0302 【上下班提示】【发送广告提示】
        public static final String TYPE_ONLINE_BANNER_REMINDER_MSG  = "0302";
        //注册设备
        public static final String TYPE_REGISTER_DEVICE = "0070";
        //心跳上报终端活跃度(公众号)
        public static final String TYPE_MSG_HEART = "0030";
        // 接收到的服务公众号消息(0022)
        public static final String TYPE_SUBSCRIPTION_MSG = "0022";
        // 公众号订阅成功或取消订阅成功消息(0023)
        public static final String TYPE_SUBSCRIPTION_OPERATE = "0023";

        public static final String TYPE_CONFIRM_MSG_VERSION = "0031";

        /**
         * This value has three digits, unlike the four-digit zero-padded business types around it.
         * It equals MsgType.TYPE_ROBOT_BEFORE.
         */
        public static final String TYPE_ROBOT_BEFORE = "312";
        public static final String TYPE_OUT_RECEIVE_MSG = "0050";
        //渠道
        public static final String TYPE_CHANNEL_MSG = "0079";
        //注销设备
        public static final String TYPE_UNREGISTER_DEVICE = "0072";
        //离线消息已读更新
        public static final String TYPE_READED_MSG_VERSION = "0040";

    }

    //消息优先级
    public static class MsgPriority {
        /**
         * Priorities are words, not numbers, so they cannot be ordered by comparing the strings.
         */
        public static final String PRIORITY_FIRST = "first";
        public static final String PRIORITY_SECOND = "second";
        public static final String PRIORITY_THIRD = "third";
    }

    public static class MsgNoticeCode {
        public final static String OP_NEW_MESSAGE = "1"; // 新消息提醒

    }

    //配置推送成功
    public static final int MSG_CONFIG_PUSH_SUCCESS = 0x70057;

    //查询频道配置成功
    public static final int MSG_CHANNEL_NAVI_QUERY_SUCCESS = 0x70053;
    //查询频道配置失败
    public static final int MSG_CHANNEL_NAVI_QUERY_FAILED = 0x70054;
    //关闭客户工作站开关
    public static final int MSG_CHANNEL_CHATTING_SWITCH_CLOSE = 0x70056;
    //开启客户工作站开关
    public static final int MSG_CHANNEL_CHATTING_SWITCH_OPEN = 0x70055;

    /**
     * This is the failure pair of MSG_CONFIG_PUSH_SUCCESS (0x70057).
     */
    public static final int MSG_CONFIG_PUSH_FAILED = 0x70058;

    /**
     * In the 0x70000 block, each shown success code is odd and its failure is the next value. For
     * example, 0x70001 is success and 0x70002 is failure, and 0x70057 is success and 0x70058 is
     * failure. This one breaks the usual success-then-failure declaration order.
     */
    public static final int MSG_SESSION_AUTH_FAILED = 0x70002;
    public static final int MSG_SESSION_AUTH_SUCCESS = 0x70001;

    //app——>device查询企业配置
    public static final int MSG_CHANNELINFO_QUERY_SUCCESS = 0x70003;
    public static final int MSG_CHANNELINFO_QUERY_FAILED = 0x70004;

    // 获取联系人信息成功
    public static final int MSG_QUERY_CONTACT_INFO_SUCCESS = 0x70029;
    // 获取联系人信息失败
    public static final int MSG_QUERY_CONTACT_INFO_FAILED = 0x70030;

    //查询我的订单列表成功
    public static final int MSG_QUERY_CRM_ORDERLIST_SUCCESS = 0x70027;
    //查询我的订单列表失败
    public static final int MSG_QUERY_CRM_ORDERLIST_FAILED = 0x70028;

    //通用推送消息成功
    public static final int MSG_GENERAL_PUSH_MESSAGE_SUCCESS = 0x70049;
    //通用推送消息失败
    public static final int MSG_GENERAL_PUSH_MESSAGE_FAILED = 0x70050;

    //app 获取push 开关成功
    public static final int MSG_GET_PUSH_USERINFO_SUCCESS = 0x70019;
    //app 获取push 开关失败
    public static final int MSG_GET_PUSH_USERINFO_FAILED = 0x70020;
    //channelinfo更新成功
    public static final int MSG_CHANNELINFO_UPDATE_SUCCESS = 0x70025;

    public static final int MSG_CHANNELINFO_UPDATE_FAILED = 0x70026;

    //更新联系人信息失败
    public static final int MSG_UPDATE_USER_TO_CONTACT_FAILED = 0x70038;

    //删除联系人信息失败
    public static final int MSG_DELETE_CONTACT_FAILED = 0x70034;
    //删除联系人信息成功
    public static final int MSG_DELETE_CONTACT_SUCCESS = 0x70033;

    //评价成功
    public static final int MSG_EVALUATION_SUCCESS = 0x70013;
    public static final int MSG_EVALUATION_FAILED = 0x70014;

    //查询达人信息失败
    public static final int MSG_QUERY_POINT_CONTACT_INFO_FAILED = 0x70032;
    //查询达人信息成功
    public static final int MSG_QUERY_POINT_CONTACT_INFO_SUCCESS = 0x70031;

    //退出排队方式一：APP触发，成功
    public static final int MSG_EXIT_LINEUP_SUCCSS = 0x80055;
    //退出排队方式一：APP触发，失败
    public static final int MSG_EXIT_LINEUP_FAILED = 0x80056;

    //意见反馈类型列表
    public static final int MSG_WHAT_FEEDBACK_TYPE_LIST = 0x70070;
    //意见反馈提交
    public static final int MSG_WHAT_FEEDBACK_SUBMIT = 0x70071;
    //意见反馈列表
    public static final int MSG_WHAT_FEEDBACK_LIST = 0x70072;

    //订阅分组返回字段
    public static class BlockInfo{
        /**
         * Block positions are the strings "0" to "2".
         */
        public static final String BLOCK_TYPE_TOP = "0";
        public static final String BLOCK_TYPE_MIDDLE = "1";
        public static final String BLOCK_TYPE_BOTTOM = "2";

        public static final String BLOCK_ATTR_MESSAGE = "0";
        public static final String BLOCK_ATTR_CATEGORY = "1";

        /**
         * Subscribed is "1" and not subscribed is "0". These are strings, unlike the int read
         * states below.
         */
        public static final String BLOCK_IS_SUB = "1";
        public static final String BLOCK_IS_NOT_SUB = "0";

        public static final String BLOCK_FLAG_NUMBER = "0";
        public static final String BLOCK_FLAG_RED_POINT = "1";

        /**
         * These are the reverse of ReadState, where 1 means read. Here 0 means read and 1 means
         * unread, so a block state must not be compared with a ReadState constant.
         */
        public static final int BLOCK_STATE_READ = 0;
        public static final int BLOCK_STATE_UNREAD = 1;
    }

    //busing监听消息
    public static class PopMessage{
        /**
         * 0 is the only code in this class.
         */
        public static final int FINISH_ACTIVITY = 0;
    }

    //旧会话渠道类型
    public static class ChatOldFlag{
        //普通会话
        public static final String NORMALCHAT = "1";
        //机器人会话
        public static final String ROBOTCHAT = "3";
    }

    //本地存储的键
    public static class PreferencesKey {
        //本地存储文件名
        public static final String KEY_PREFRENCE_NAME = "yunxin_info";

        // 会话ID
        public static final String KEY_SESSION_ID = "session_id";

        // 用户ID
        public static final String KEY_USER_ID = "user_id";

        // token失效后刷新用的token
        public static final String KEY_REFRESH_TOKEN = "refresh_token";

        /**
         * Each key string names a saved value. Changing the string leaves anything saved under the
         * old string unreachable by the new name.
         */
        public static final String KEY_CHAT_MSG_SWITCH = "is_service_message_enabled";

        //是否当日首次显示公告
        public static final String KEY_IS_POP_SWITCH = "is_pop_enabled";

        //上次删除推送消息时间
        public static final String KEY_LAST_PUSH_DELETE_TIME = "last_push_delete_time";
        //上次删除广告时间
        public static final String KEY_LAST_ADV_DELETE_TIME = "last_adv_delete_time";
        //上一次开机时间
        public static final String KEY_LAST_START_UP_TIME = "last_start_up_time";
        //上一次开机登录状态(失败、成功)
        public static final String KEY_LAST_START_UP_LOGIN_STATUS = "last_start_up_login_status";

        //上次更新推送信息时间
        public static final String KEY_LAST_UPLOAD_PUSH_TIME = "last_upload_push_time";
        public static final String KEY_LAST_UPLOAD_PUSH_TOKEN = "last_upload_push_token";
        //上次群聊通讯录获取联系人时间
        public static final String KEY_LAST_GROUP_CONTACT_TIME = "last_group_get_contact_time";
        //上次获取联系人时间
        public static final String KEY_LAST_GET_CONTACT_TIME = "last_get_contact_time";
        public static final String KEY_LAST_FLOOR_INFO_TIME = "last_floor_info_time";
        public static final String KEY_LAST_SESSION_ANNOUNCEMENT_TIME = "last_session_announcement_time";
        public static final String KEY_SESSION_ANNOUNCEMENT_CONTENT = "session_announcement_content";
        public static final String KEY_LASTUPDATE = "lastupdate";

        public static final String KEY_CON_URL = "con_url";

        public static final String KEY_CHAT_TOOL_NEW = "chat_tool_new";

        public static final String KEY_CHAT_VOICE_MODEL = "yx_chat_voice_mode";

        //头部悬浮是否开启
        public static final String KEY_CHAT_LINEUP = "chat_lineup";
        //头部悬浮显示类型
        public static final String KEY_CHANNEL_QUEUE = "queue";
        public static final String KEY_CHANNEL_NOSAVE = "nosave";
        public static final String KEY_CHANNEL_LABEL_LOAD = "channel_nav_load";

        /**为保存在缓存中的临时消息起个名*/
        public static final String KEY_TEMP_MSG_PRFERENCES = "yunxin_temp_msg";

        //夜间免打扰
        public static final String KEY_NIGHT_TIME = "yx_night_disturb_start_time";
        /**
         * The start time key has no "start" in its constant name. Its pair is KEY_NIGHT_END_TIME.
         */
        public static final String KEY_NIGHT_END_TIME = "yx_night_disturb_end_time";
        public static final String KEY_NIGHT_SWITCH = "yx_night_disturb_switch";
        public static final String KEY_NIGHT_MAIN_SWITCH = "yx_night_disturb_main_switch";
        public static final String KEY_NIGHT_TOKEN="yx_night_disturb_token";
        /**
         * These four keys all begin with "last_".
         */
        public static final String KEY_PUSH_SWITCH="last_push_switch";
        public static final String KEY_VIBRATE_SWITCH = "last_vibrate_switch";
        public static final String KEY_VOICE_SWITCH = "last_voice_switch";
        public static final String KEY_SERVER_MSG_SWITCH = "last_server_msg_switch";

        //降级时间
        public static final String KEY_DOWNGRADE_START_TIME = "downgrade_start_time";
        public static final String KEY_DOWNGRADE_END_TIME = "downgrade_end_time";
        /**
         * The "http" in this stored key does not appear in the constant name.
         */
        public static final String KEY_DOWNGRADE_LAST_TIME = "downgrade_http_last_time";

        //引导页是否显示
        public static final String KEY_IS_SHOW_NAVI_GUIDE_VIEW = "is_show_navi_guide_view";
        public static final String KEY_IS_SHOW_SESSION_GUIDE_VIEW = "is_show_session_guide_view";

        public static final String KEY_ROBOT_FIRST_LOAD = "robot_first_load";
        public static final String KEY_TAB_CONTACT_READSTATE = "tab_contact_readstate";
    }

}
