package com.mivaro.mobile.yunxin.ui.config;

/**
 * 公共常量
 */
public class Contants
{
    // SP存储壳ShareName
    public static final String B2C_THIRD_PARTY = "b2cThirdParty";
    /**
     * The misspelled action string is the value that goes out. Every sender and receiver of this
     * action must use this exact string, so it must not be corrected in one place only.
     */
    public static final String INTENT_KEY_CONTAST_DESTORY = "intent.action.yunxin.activity.destory";

    // 消息界面联系通道类型
    public static final String CONTACTTYPE_POINT = "4"; // 积分,银河通道
    public static final String CONTACTTYPE_SUNING = "1"; // 易购
    public static final String CONTACTTYPE_CSHOP = "2"; // 卡包
    public static final String CONTACTTYPE_SUPPLIER = "3"; // 供应商
    public static final String CONTACTTYPE_GROUP_CHAT = "8";//群消息专用
    public static final String CONTACTTYPE_ROBOT = "7"; //机器人会话
    public static final String CONTACTTYPE_REDGROUP_CLOSE_MSG = "6"; //所有红包群不可见
    public static final String CONTACTTYPE_SINGLE_CHAT_MARKETING = "10";//单聊
    public static final String CONTACT_TYPE_SELF_SHOP = "9";// 自营小店

    // 消息界面会话类型
    public static final int CONVERSATION_CHAT = 0; // 聊天会话
    /**
     * Conversation types run from 0 to 7 with no gaps. Each value must stay unique, and a new type
     * needs a value not already used here.
     */
    public static final int CONVERSATION_PUSH = 1; // 推送会话
    public static final int CONVERSATION_TRADING_NOTICE = 2; // 交易通知会话
    public static final int CONVERSATION_SUBSCRIPTION = 3; // 订阅号会话
    public static final int CONVERSATION_BLOCK = 4; // 堵塞会话
    public static final int CONVERSATION_ADV = 5; // 广告会话
    public static final int CONVERSATION_OFFICAL = 6; // 官方消息
    public static final int CONVERSATION_BRAND = 7; // 品牌号消息

    // 退货接口类型pageType
    public static final String SEND_A_D_CONSULT = "sendADCounsult";//"发送广告位询问";
    /**
     * The string value is what gets passed as pageType, not the constant name. Spellings such as
     * "Counsult" must stay exactly as written, or any receiver that compares against them stops
     * matching.
     */
    public static final String TRANSFER_SELF_SUPPORT = "transferSelfSupport"; //"转接自营"
    public static final String RETURN_CONSULT = "returnCounsult";//"退货单入口";
    public static final String ORDER_CONSULT = "orderconsult";//"订单详情入口";
    public static final String WAP_CUSTOM = "wapCustom";//"h5页面的入口";
    public static final String SUBSCRIPTION_PAGE = "subscription";//订阅号页面的入口";
    public static final String NEWS_LIST_PAGE = "newslist";
    public static final String KEFUYUN_PAGE = "kefuyun";//"客服云页面的入口";
    public static final String FOUR_GOODS_PAGE = "fourGoodpage";// 商品4级页面
    public static final String DEFAULT_PAGE = "default";//"默认入口";

    /**
     * hybrid新增入口pageType
     */
    public static final String C_SHOP_NATIVE = "cshop_native";
    public static final String C_SHOP_WAP = "cshop_wap";

    // intent extra单个常量
    public static final String EXTRA_KEY_SHOW_LEVEL = "showLevel";
    public static final String EXTRA_KEY_SHOW_NUM = "showNum";
    public static final String EXTRA_KEY_SHOW_PARENT_ID = "showParentId";
    public static final String EXTRA_KEY_SELF_SHOP_CODE = "selfShopCode";
    public static final String EXTRA_KEY_CHATID = "chatId";       // 会话ID
    public static final String EXTRA_KEY_CHATTYPE = "chatType";   // 会话类型
    public static final String EXTRA_KEY_DRAFT = "draft";      // 草稿
    /**
     * The keys "top" and "mute" are short generic words. Any other extra put into the same Intent
     * or Bundle under the same word overwrites these values.
     */
    public static final String EXTRA_KEY_ISTOP = "top"; // key，存放是否置顶的值
    public static final String EXTRA_KEY_ISMUTE = "mute"; // key，存放是否免打扰的值
    public static final String EXTRA_KEY_CONTACTNAME = "contactName"; // key，存放联系人姓名的值
    public static final String EXTRA_KEY_CONTACTNIKENAME = "contactNikeName"; // key，存放联系人联系人自己设置昵称的值
    public static final String EXTRA_KEY_CONTACTURL = "contactUrl"; // key，存放联系人头像地址的值
    public static final String EXTRA_KEY_CONTACTNO = "contactNo"; // key，存放联系人手机号的值
    public static final String EXTRA_KEY_CONTACTID = "contactId";  //联系人ID
    /**
     * Values stored under this key are the CONTACTTYPE_* strings above, not ints.
     */
    public static final String EXTRA_KEY_CONTACTTYPE = "contactType";    //联系通道类型1：易购、2：卡包、3：供应商、4：积分贷、7：机器人、8:群, 10,单聊
    public static final String EXTRA_KEY_CHARTTYPE = "chartType";   //会话类型1：单聊、2：商家圈
    public static final String EXTRA_KEY_GROUP_ID = "groupId"; // key,存放群唯一标识
    public static final String EXTRA_KEY_COMPANYID = "companyID"; //聊天室用到
    public static final String EXTRA_KEY_CONVERSATIONTYPE = "conversationType"; // 消息界面会话类型
    public static final String EXTRA_KEY_APPCODE = "appcode"; // 代表是否是从首页长按拿的数据，长按消息的时候用到
    public static final String EXTRA_KEY_FLOOR_TYPE = "floorType"; // 代表卡片楼层样式的key值
    public static final String EXTRA_KEY_IS_SUB = "isSub"; // 是否气泡页面再次跳转H5页面
    public static final String EXTRA_KEY_SHOW_UP = "showUp"; // 是否气泡为向上弹出样式
    public static final String EXTRA_KEY_SHOW_DESCRIPTION = "showDescription"; // 是否显示气泡下面问号对应的说明
    public static final String EXTRA_KEY_SHOPCODE = "shopCode"; // 小店code
    public static final String EXTRA_KEY_CANEVALUATION = "canEvaluation"; // 是否可以评价
    public static final String EXTRA_KEY_COMEFROMNOTICE = "fromNotice"; // 是否从通知进入

    /**
     * 入群相关字段（导购招募）
     */
    public static final String EXTRA_KEY_ENTER_GROUP_TASKCODE = "taskCode"; // 任务编码taskCode
    public static final String EXTRA_KEY_ENTER_GROUP_TASK_IDENTIFY = "taskIdentify"; // 任务标识taskIdentify
    public static final String EXTRA_KEY_ENTER_GROUP_JOIN_GROUP = "enterGroupJoinGroup";
    public static final String EXTRA_KEY_ENTER_GROUP_SCENECODE = "sceneCode"; // 场景code sceneCode
    public static final String EXTRA_KEY_ENTER_GROUP_ACTIVITYCODE = "activityCode"; // 活动code  activityCode
    public static final String EXTRA_KEY_ENTER_GROUP_ORDERCHANNEL = "orderChannel"; // 业务来源渠道orderChannel
    public static final String EXTRA_KEY_ENTER_GROUP_REFERENCE_URL = "referenceURL"; // APP的下载地址

    public static final String EXTRA_KEY_ENTER_GROUP_WITH_GIFT = "enterGroupWithGift";
    public static final String EXTRA_KEY_ENTER_GROUP_WITH_GIFT_CODE = "enterGroupWithGiftCode";

    // 融云跳转值
    public static final String EXTRA_KEY_CHANNELID = "gId"; // 担保包使用

    public static final String EXTRA_KEY_SUB_CHANNELID = "subGId"; // RP首页跳转带次级id包使用

    public static final String EXTRA_KEY_CHANNELSTATE = "channelState"; // 2是唱吧或赞聚点传1

    public static final String EXTRA_KEY_BLOCK_SORT = "blockSort"; // 堵塞消息号排序

    public static final String EXTRA_KEY_DISABLE = "disable"; // 设置禁用某个功能（聊天界面扫描）

    /** 通道模式 **/
    public static final String EXTRA_KEY_CHANNEL_TYPE = "channelType";
    public static final String EXTRA_KEY_CHANNEL_TITLE_ANIM = "channelTitleAnim";
    public static final String EXTRA_KEY_CHANNEL_BIZ_TYPE = "channelBizType";
    /** 二级通道模式 **/
    public static final String EXTRA_KEY_CHANNEL_CHILD_TYPE= "channelChildType";
    /** 通道支持智能关联解决问题 **/
    public static final String EXTRA_KEY_CHANNEL_SMART_ASSOCIATION= "channelSmartAssociation";

    /**业务导航是否开启 1开启 0关闭 **/
    public static final String EXTRA_KEY_BUSINESS_NAV_SWITCHM = "businessNavSwitch";

    public static final String PRODUCT_CODE = "productCode"; // 商品编码productCode
    public static final String PRODUCT_BUSINESS = "business";
    public static final String PRODUCT_SALE_TYPE = "saleType";
    /**
     * This is the same string as EXTRA_KEY_SHOPCODE, so both constants address one slot. A value
     * put under either one replaces a value put under the other.
     */
    public static final String SHOP_CODE = "shopCode";

    // 一天的毫秒数
    public static final long TIME_ONE_DAY = 24 * 60 * 60 * 1000;

    /**机器人版本 状态码 **/
    public static final String REBOT_VERSION_CHANNEL_OPEN = "1";
    /**
     * The open and closed states are the strings "1" and "0", so they must be compared as strings,
     * not as parsed numbers.
     */
    public static final String REBOT_VERSION_CHANNEL_CLOSE = "0";

    // 订阅号操作：关注、取消关注
    public static final int SUBSCRIPTION_OPERATE_FOLLOW = 1;
    /**
     * Follow is 1 and cancel is 2. Neither operation uses 0.
     */
    public static final int SUBSCRIPTION_OPERATE_CANCEL = 2;

    public static final String EXTRA_KEY_IS_LEAF = "isLeaf";

    public static final String EXTRA_KEY_CATALOG_ID = "catalogId";
    public static final String EXTRA_KEY_CATALOG_TYPE = "catalogType";

    /**业务congfig**/
    public static final String ROBOT_CHANNELID = "1";

    /**
     * These codes are read under EXTRA_KEY_CHANNEL_CHILD_TYPE. They share the values "1" and "2"
     * with ChannelType, so the key, not the value, tells the two groups apart.
     */
    public static class ChannelChildType
    {
        // 售前通道
        public static final String BEFORE_SALE_CHANNEL = "1";

        // 售后通道
        public static final String AFTER_SALE_CHANNEL = "2";

    }

    /**
     * These codes are read under EXTRA_KEY_CHANNEL_TYPE and run from "1" to "3".
     */
    public static class ChannelType
    {
        // 普通通道
        public static final String NORMAL_CHANNEL = "1";

        // 超值通道
        public static final String SUPER_CHANNEL = "2";

        // VIP通道
        public static final String VIP_CHANNEL = "3";
    }

    /**
     * These codes are read under EXTRA_KEY_CHANNEL_SMART_ASSOCIATION. "1" means supported and "0"
     * means unsupported, both compared as strings.
     */
    public static class ChannelSmartAssociation
    {
        // 支持解决问题
        public static final String SUPPORT_SMART_ASSOCIATION = "1";

        // 不支持解决问题
        public static final String UNSUPPORT_SMART_ASSOCIATION = "0";
    }


    public static class IntentExtra {
        /**
         * 云信自定义消息额外数据key
         *
         * */
        //云信自定义扩展内容key 触达用户类型
        public static final String SNYX_SPECIAL_SERVICE="specialService";
        public static final String SNYX_SERVER_INTERFACE_TYPE="serverInterfaceType";

        //云信自定义扩展内容key bizCode
        public static final String SNYX_EXTRA_KEY_BIZCODE = "bizCode";

        //云信自定义扩展内容key bizSeq
        public static final String SNYX_EXTRA_KEY_BIZSEQ = "bizSeq";

        //云信自定义扩展业务code（易购接口23/30）
        public static final String SNYX_EXTRA_VALUE_BIZCODE = "100002001000000";

        //云信自定义扩展业务流水号（易购接口30）
        public static final String SNYX_EXTRA_VALUE_BIZSEQ = "1000";

        //容联聊天
        public static final String COME_FROM_PAGE_KEY = "comeFrompage"; // 发送的商品/订单或者文字时候的转接页面类型
        //增加来自广告位宝贝的跳转参数
        public static final String PRODUCT_URL = "productUrl";

        // 机器人历史消息跳转
        public static final String ROOM_BEAN_KEY = "rp_room_bean";
        // 多渠道标识
        public static final String MAP_KEY = "map";
        public static final String IS_SWL_KEY = "isSWL"; // 标识当前渠道是否商务联盟通道
        public static final String IS_C_STORE_KEY = "isCStore"; // 新海外购小店
        public static final String PRODUCT_TYPE = "productType";

        //通道选择
        public static final String SELECT_CHANNEL_FROM = "selectFrom";
        /**
         * This holds the same "gId" string as Contants.EXTRA_KEY_CHANNELID, so both names reach
         * the same extra. Changing one of them alone would split readers from writers.
         */
        public static final String CHANNEL_ID = "gId";

        /*
          在线客服跳转intentExtra来源
         */
        public static final String SNYX_ONLINESERVICE_HOUSE_APPCODE = "SNYG";// 家装(乐居)购物车商品详情appCode

        public static final String SNYX_ONLINESERVICE_STORE_APPCODE = "SNMD";// 商品详情appCode

        // 小店id
        public static final String SNYX_ONLINESERVICE_CONTACT_STORE_NAME = "SNYX_ONLINESERVICE_CONTACT_STORE_NAME";
        // 商品id
        public static final String SNYX_ONLINESERVICE_CONTACT_ID = "SNYX_ONLINESERVICE_CONTACT_ID";
        // 商品名称
        public static final String SNYX_ONLINESERVICE_CONTACT_NAME  = "SNYX_ONLINESERVICE_CONTACT_NAME";
        // 商品图片
        public static final String SNYX_ONLINESERVICE_CONTACT_AVATAR
                                                                        = "SNYX_ONLINESERVICE_CONTACT_AVATAR";

    }

    /**
     * Sale types are two-character strings with a leading zero. Comparing them against "1" or the
     * number 1 never matches.
     */
    public static class ProductScaleType
    {
        // 售前
        public static final String SNYXSaleTypePre = "01";

        // 售后
        public static final String SNYXSaleTypeAfter = "02";
    }

    /**
     * Business codes are two-character strings with a leading zero. "Unknown" is the
     * five-character "10000", so it can never equal a real two-digit code. The declared order is
     * not numeric: "04" comes before "03".
     */
    public static class ProductBusinessType
    {
        // 未知类型
        public static final String SNYXSaleAfterTypeUnknown = "10000";

        // 海外类型
        public static final String SNYXSaleAfterTypeOffshore = "01";

        // 易购商品售后类型
        public static final String SNYXSaleAfterTypeSale = "02";

        public static final String SNYXSaleAfterTypeFootballTicket = "04"; // 足球门票

        public static final String SNYXSaleAfterTypePPTV = "03"; // pptv

        public static final String SNYXSaleAfterTypeSelfService = "05"; // 苏宁自助服务

        public static final String SNYXSaleAfterTypeCShop = "06"; // 苏宁卡券

        public static final String SNYXSaleAfterTypeSWL = "07"; // 商务联盟

        public static final String SNYXSaleAfterTypeFresh = "08"; // 鲜易购

        public static final String SNYXSaleAfterTypeStoreSelfService = "09"; // 实体自助服务

        public static final String SNYXSaleAfterTypeStoreCShop = "11"; // 实体卡券

    }

    public static class ProductType
    {
        /**
         * These product types differ in letter case ("LY", "temai", "HWG"). String equality is
         * case-sensitive, so "Temai" or "hwg" would not match.
         */
        public static final String PRODUCT_TYPE_LY = "LY"; // 乐园

        public static final String PRODUCT_TYPE_TEMAI = "temai"; // 特卖
        public static final String PRODUCT_TYPE_HWG = "HWG"; // 海外购
    }

    public static class AccessSource
    {
        /**
         * Every source starts with "移动端_Android". The "+" joins below are constant expressions
         * made at compile time. For example, SOURCE_FOUR_GOODS_PAGE is "移动端_Android_商品四级页面", and
         * such a constant can be used as a switch case label.
         */
        public static final String SOURCE_DEFAULT = "移动端_Android";
        public static final String SOURCE_ORDER_CONSULT = "移动端_Android_订单详情页面";
        public static final String SOURCE_FOUR_GOODS_PAGE = "移动端_Android_"+"商品四级页面";
        public static final String SOURCE_TRANSFER_SELF_SUPPORT = "移动端_Android_"+"坐席转接卡片";
        public static final String SOURCE_FEEDBACK = "移动端_Android_"+"建议反馈页面";
        public static final String SOURCE_MESSAGE_CENTER = "移动端_Android_"+"消息中心页面";

    }

    /**推送消息体**/
    public static class PushMessageType{

        /**
         * 容联云推送，客服消息0
         * **/
        public static final int CUSTOMER_MESSAGE_TYPE = 0;

        /**
         * 容联云推送，系统消息1
         * **/
        public static final int PUSH_MESSAGE_TYPE = 1;


        /***
         * 订阅号2
         **/
        public static final int SUBSCRIBE_MESSAGE_TYPE = 2;

        /***
         * 广播消息3
         **/
        public static final int GROUP_MESSAGE_TYPE = 3;

    }

    /**
     * Values under INTENT_KEY_FROM and INTENT_KEY_SUBSCRIBE_SUBSCRIPTION_TYPE are paired with the
     * INTENT_VALUE_* strings below. The key strings and value strings must match on both the
     * sending and the receiving screen.
     */
    public static class SubscribeIntentExtra{
        /**
         * 从列表进订阅号详情（定制化信息详情）：intent表示-->INTENT_VALUE_SUBSCRIBE_LIST
         * 从PUSh消息进入：intent表示-->INTENT_VALUE_SUBSCRIBE_PUSH（展示定制化信息详情）
         */

        /**订阅号固定id**/
        public static final String INTENT_KEY_SUBSCRIBE = "subscribe";

        /**订阅号分类编码（四级页）**/
        public static final String INTENT_KEY_SUBSCRIBE_SHOPID = "subscriptionShopId";

        /**订阅号类型1：商家订阅号 2：品类订阅号（二级页）**/
        public static final String INTENT_KEY_SUBSCRIBE_CATEGORY_TYPE = "categoryType";

        /**品类编码（三级页）**/
        public static final String INTENT_KEY_SUBSCRIBE_CATEGORY_CODE = "categoryCode";

        /**订阅号来源：从push跳转**/
        public static final String INTENT_KEY_FROM = "from";

        /**订阅号模式：1、信息列表；2、信息详情；3、订阅历史**/
        public static final String INTENT_KEY_SUBSCRIBE_SUBSCRIPTION_TYPE = "subscriptionType";

        //从push消息进入（定制化信息详情）
        public static final String INTENT_VALUE_SUBSCRIBE_PUSH = "push";

        /** 消息列表 **/
        public static final String INTENT_VALUE_SUBSCRIBE_LIST = "subscribeList";

        /** 消息详情 **/
        public static final String INTENT_VALUE_SUBSCRIBE_INFO = "subscribeInfo";

        /** 全部消息 **/
        public static final String INTENT_VALUE_SUBSCRIBE_HISTORY = "subscribeHistory";

    }

    /**
     * These titles are plain strings used for statistics. Two constants holding the same text are
     * counted as one title.
     */
    public static class StatisticsTitle {
        public static final String YUNXIN_MESSAGE_SERVICE_SETTING = "云信消息-客服设置";
        public static final String YUNXIN_BRAND_SETTING = "云信消息中心/品牌号设置页";
        public static final String YUNXIN_BRAND_MESSAGE = "云信消息中心/品牌号主页";
        public static final String YUNXIN_BRAND_SELECT = "云信消息中心/品牌号精选页";
        public static final String YUNXIN_CONVERSATION = "云信消息-消息中心";
        public static final String YUNXIN_PERSON = "云信消息-我";
        public static final String YUNXIN_SUBSCRIPTION = "云信消息-订阅号";
        public static final String YUNXIN_SUBSCRIBE_INFO_LIST = "云信订阅号消息_列表";
        public static final String YUNXIN_SUBSCRIBE_INFO = "云信订阅号消息_详情";
        public static final String YUNXIN_POP_MESSAGE = "云信消息中心/消息下沉/聊天半弹窗";

        public static final String YUNXIN_CONTACT = "云信消息-联系人";
        public static final String YUNXIN_CONTACT_CHAT = "云信消息-好友聊天";
        public static final String YUNXIN_CONTACT_NEW_CONTACT = "云信消息-新联系人";
        public static final String YUNXIN_CONTACT_ADD_CONTACTS = "云信消息-添加联系人";
        public static final String YUNXIN_CONTACT_DETAIL = "云信消息-联系人详情";
        public static final String YUNXIN_CONTACT_USER_INFO = "云信消息-个人信息";
        public static final String YUNXIN_CONTACT_CHAT_DETAIL = "云信消息-好友聊天详情";
        public static final String YUNXIN_CONTACT_CAPTURE = "云信消息-扫码添加好友";
        public static final String YUNXIN_CONTACT_MODIFY_REMARK = "云信消息-修改备注";
        public static final String YUNXIN_CONTACT_NICKNAME = "云信消息-昵称修改";
        public static final String YUNXIN_CONTACT_SEARCH_RECORD = "云信消息-查找聊天记录";
        public static final String YUNXIN_CONTACT_SELECT_CONTACT = "云信消息-选择联系人";
        public static final String YUNXIN_CONTACT_PHONE_CONTACTS = "云信消息-手机联系人";
        public static final String YUNXIN_CONTACT_SIGNATURE = "云信消息-个性签名";

        public static final String YUNXIN_MSG_DISTURB = "云信消息/消息免打扰";
        public static final String YUNXIN_CONTACT_COMPLAINT = "云信消息-投诉";
        public static final String YUNXIN_CONTACT_VERIFY = "云信消息-添加联系人验证";

        public static final String YUNXIN_JOIN_GROUP = "加入群聊页";
        public static final String YUNXIN_CHAT_CUSTOMER = "云信消息-人工会话";
        public static final String YUNXIN_CHAT_ROBOT = "云信消息-机器人";
        public static final String YUNXIN_MESSAGE_SETTING = "云信消息-设置";
        public static final String YUNXIN_GROUP_CHAT = "云信消息中心/群聊会话页";
        public static final String YUNXIN_BROWSE_PHOTO = "云信消息-图片浏览";
        public static final String YUNXIN_SELECT_PHOTOS = "云信消息-选择相册";
        public static final String YUNXIN_GROUP_QRCODE = "云信消息-群二维码";
        public static final String YUNXIN_GROUP_SEARCH_RECORD = "云信消息-群聊天记录";
        public static final String YUNXIN_GROUP_NAME = "云信消息-群名称修改";
        public static final String YUNXIN_GROUP_NOTICE = "云信消息-群公告";
        public static final String YUNXIN_GROUP_MEMBER_INFO = "云信消息中心/群聊会话页/群成员详细资料页";
        public static final String YUNXIN_GROUP_SEND_COUPON = "云信消息中心/群聊会话页/发券页";
        public static final String YUNXIN_GROUP_COUPON_LIST = "云信消息中心/群聊会话页/券列表页";
        public static final String YUNXIN_SHARE_PRODUCTS = "云信消息中心/商品四级页/分享组件/分享群列表";
        public static final String YUNXIN_GROUP_MANAGER = "云信消息中心/群聊会话页/群管理页";
        public static final String YUNXIN_GROUP_MEMBER = "云信消息中心/群聊会话页/群管理页/群成员查看页";
        public static final String YUNXIN_GROUP_MEMBER_NICK = "云信消息-群昵称修改";
        public static final String YUNXIN_GROUP_ADMIN_CHANGE = "云信消息-群管理员转让";
        public static final String YUNXIN_SELECT_ORDER_LIST = "云信消息-订单选择";
        public static final String YUNXIN_GROUP_LIST = "云信消息-群列表";
        public static final String YUNXIN_FEEDBACK = "意见反馈填写页面";
        public static final String YUNXIN_VIDEO_CHANNEL = "云信消息-视频客服";
        public static final String YUNXIN_SMALL_VIDEO = "云信消息-小视频";
        public static final String YUNXIN_SELECT_ALL_PHOTO = "云信消息-所有照片";
        public static final String YUNXIN_GROUP_INFO = "云信消息-群信息";
        /**
         * This is the same text as YUNXIN_CONTACT_USER_INFO, so screens using either constant
         * report under one title.
         */
        public static final String YUNXIN_USERINFO = "云信消息-个人信息";
        public static final String YUNXIN_SELECT_CHANNEL = "云信消息-通道选择";
        public static final String YUNXIN_VIDEO_EVALUATE = "云信消息-视频评价";
        public static final String YUNXIN_VIDEO_PLAYER = "云信消息-视频播放";
        public static final String YUNXIN_MY_FEEDBACK = "意见反馈列表";

    }

    public static class Converge{
        public final static String CONVERGE_ITEM_SPACE = "convergeItemSpace";
        /**
         * A converged group holds at most 4 items.
         */
        public final static int CONVERGE_ITEM_MAX_SIZE = 4;
    }

    /**
     * This class mixes extra keys (IS_START_FLAG, IS_FORCE_CONNECT) with the values read under
     * them. NOT_START_FLAG is an int, while NEED_DOWNGRADE and FORCE_CONNECT are strings, so each
     * value must be compared in its own type.
     */
    public static class Downgrade {
        // 是否开启 未开启降级
        public final static int NOT_START_FLAG = 1;
        // 是否开启flag
        public final static String IS_START_FLAG = "isStartFlag";
        // 是否强制人工
        public final static String IS_FORCE_CONNECT = "isForceConnect";

        // 需要降级状态码
        public final static String NEED_DOWNGRADE = "5";

        // 强制接入人工
        public final static String FORCE_CONNECT = "1";

    }

}
