package com.mivaro.mobile.yunxin.ui.config;

/**
 * 埋点常量
 */

public class HidePointConstants {

    /**
     * ******************************************************************************
     * 埋点常用属性
     * ******************************************************************************
     */
    //一级页面
    public final static String layer1 = "10009";
    //三级页面
    public final static String layer3 = "100044/null";
    //    页面路径Names（格式：页面一级标题$@$二级标题$@$元素名称）
    //    Values（格式：pageid$@$modid$@$eleid）
    //push上报参数
    public final static String push_return = "11200002";

    /**
     * ******************************************************************************
     * 云信消息中心
     * ******************************************************************************
     */
    //    消息中心 四个切换TAB 消息中心，客服，订阅号，我的
    public final static String msg_msg_tab = "1430108";
    /**
     * These are bare seven-digit codes with no separator, not triples. Their numbers do not follow
     * declaration order, since 1430111 comes before 1430110. Every constant in this class is a
     * compile-time String constant, so Java inlines it into callers, and a changed value only
     * takes effect once those callers are recompiled.
     */
    public final static String msg_contact_tab = "1430109";
    public final static String subscription_tab = "1430111";
    public final static String msg_my_tab = "1430110";

    /**************************  消息中心**************************/
    //    消息中心/设置
    public final static String setNames = "云信消息中心$@$设置$@$消息中心/设置";
    /**
     * Segments usually nest. The page is 14309, the module is 14309 plus "00" (1430900), and the
     * element is the module plus "00" (143090000). blockTopValues and blockTopNavigationValues end
     * in eight-digit elements, so do not rebuild IDs by appending digits.
     */
    public final static String setValues = "14309$@$1430900$@$143090000";
    //  清除未读
    public final static String clearUnReadValues = "14300$@$1430007$@$143000700";
    public final static String mySubValues = "14300$@$1430006$@$143000600";
    //  聚合层
    public final static String blockTopValues = "14300$@$1430000$@$14300000";
    //  固定层
    public final static String blockFixedValues = "14300$@$1430001$@$143000100";
    //  广告
    public final static String adcValues = "14300$@$1430004$@$143000400";
    //  聚合层
    public final static String blockTopName = "云信消息中心$@$聚合层$@$聚合层";
    /**
     * The level-two aggregation page uses page 14301, separate from the message center page 14300
     * used by blockTopValues.
     */
    public final static String blockTopNavigationName = "云信聚合层二级页$@$导航栏$@$区块";
    public final static String blockTopNavigationValues = "14301$@$1430100$@$14301000";
    public final static String blockTopSubName = "云信聚合层二级页$@$订阅号目录$@$订阅号";
    public final static String blockTopSubValues = "14301$@$1430101$@$143010100";
    //  推送关闭
    public final static String PushCloseValues = "14300$@$1430004$@$3";
    //    推送开启
    public final static String PushOpenValues = "14300$@$1430004$@$2";
    //  官方号
    public final static String officialNumberValues = "14300$@$1430008$@$143000800";
    public final static String officialNumberSetValues = "14319$@$1431901$@$143190100";
    /**
     * Same string as msgDisturbSwitch, so the two actions are counted as one.
     */
    public final static String officialNumberCancelValues = "14320$@$1432000$@$143200001";
    /**
     * The module segment here is not all digits and the element is a single digit, so treat
     * segments as text and never parse them as numbers.
     */
    public final static String onlineReminderValues = "14300$@$52tb046$@$1";
    //  不再接收消息提醒、去设置
    public final static String officialNumberGoSubValues = "14320$@$1432000$@$143200000";
    //  订阅号
    public final static String subNumberValues = "14300$@$1430009$@$143000900";
    // 出现就报 关闭即报数据：
    public final static String blockActivityValues = "14300$@$1430002$@$143000201";
    /**
     * Same string as adcValues, so both report the same ad element.
     */
    public final static String blockAdvValues = "14300$@$1430004$@$143000400";
    public final static String blockAdvDeleteValues = "14300$@$1430004$@$143000401";
    public final static String blockFixedName = "云信消息中心$@$固定层$@$固定层区块";
    public final static String blockActivityName = "云信消息中心$@$活动层$@$客服消息";
    /**
     * LABELNAMES is the key string that the three-part Values constants line up with by position:
     * pageid first, then modid, then eleid, split on the literal "$@$". The Names constants put
     * readable titles in the same three positions, so a Names/Values pair must keep the same
     * segment count and order.
     */
    public final static String LABELNAMES = "pageid$@$modid$@$eleid";
    /**
     * The fourth key, targeturl, only receives a value when the value string has a fourth segment.
     */
    public final static String Names = "pageid$@$modid$@$eleid$@$targeturl";
    public final static String announcementValues = "14300$@$1430005$@$143000502";


    /**************************  消息中心 **************************/


    public final static String subMsgName = "云信订阅号界面$@$订阅号消息$@$订阅号消息";
    public static final String subMsgValues = "14302$@$1430200$@$143020000";
    public final static String subInfoName = "云信订阅号界面$@$订阅号信息$@$订阅号信息";
    public final static String subInfoValues = "14302$@$1430202$@$143020200";
    public final static String subContactName = "云信订阅号界面$@$订阅号操作栏$@$联系商家";
    public final static String subContactValues = "14302$@$1430201$@$143020100";
    public final static String subGoShopName = "云信订阅号界面$@$订阅号操作栏$@$进入店铺";
    public final static String subGoShopValues = "14302$@$1430201$@$143020101";
    public final static String subShopNewName = "云信订阅号界面$@$订阅号操作栏$@$店铺新品";
    public final static String subShopNewValues = "14302$@$1430201$@$143020102";


    /**
     * ******************************************************************************
     * 云信会话界面
     * ******************************************************************************
     */


    //会话界面
    public final static String chat_evaluate = "1430201";//评价
    /**
     * Bare codes in this block can share digits with module segments elsewhere. For example,
     * chat_evaluate uses 1430201, the same digits as the module in subContactValues. Which kind a
     * code is depends on where it is reported, not on its digits.
     */
    public final static String chat_vedio = "1430207";//小视频
    public final static String chat_suny_arbitration = "1430208";//仲裁
    public final static String chat_view_self_detail = "1430210";//查看个人详情
    public final static String chat_send_photo = "1430219";//发送图片
    public final static String chat_send_camera = "1430220";//发送拍照
    public final static String chat_send_order = "1430221";//发送订单
    public final static String chat_send_volice = "1430222";//发送语音
    public final static String chat_send_vedio = "1430223";//发送小视频

    public final static String chat_order_select = "1430205";//订单选择
    public final static String chat_continue_line = "1430217";//继续排队
    public final static String chat_evalute_success = "1430218";//评价成功

    /**
     * ******************************************************************************
     * 消息中心操作
     * ******************************************************************************
     */
    //    消息中心 操作
    public final static String msg_add = "1430101";
    public final static String msg_add_contact = "1430102";
    public final static String msg_scan = "1430103";
    public final static String msg_start_group = "1430104";
    public final static String msg_top_msg = "1430105";
    public final static String msg_msg_delete = "1430106";
    public final static String msg_robot = "1430107";
    public final static String msg_mute = "1430112";//消息免打扰
    public final static String msg_push = "1430113";//点击消息设置

    //    联系人tab 新的联系人
    public final static String contact_new_contact = "1430601";

    //    请求评价消息
    public final static String request_evaluate_msg = "1430224";

    //    会话界面聊天tab
    public final static String chat_view_friend_detail = "1430211";//查看朋友
    public final static String chat_camera = "1430204";//相机
    public final static String chat_expression = "1430202";//表情
    public final static String chat_picture = "1430203";//图片
    public final static String chat_volice = "1430206";//语音
    public final static String chat_goshop = "1430209";//进入店铺
    public final static String chat_left_line = "1430216";//前面还有N人

    //    消息长按tab
    public final static String chat_msg_copy = "1430212";//复制
    public final static String chat_msg_forward = "1430213";//转发
    public final static String chat_msg_delete = "1430214";//删除
    public final static String chat_view_chat_detail = "1430215";//查看聊天详情


    //    聊天详情界面
    public final static String chatdetail_view_friend_detail = "1430301";//查看朋友
    public final static String chatdetail_top_chat = "1430302";//聊天置顶
    public final static String chatdetail_view_content = "1430304";//查看聊天内容
    public final static String chatdetail_clear_msg = "1430305";//清空消息
    public final static String chatdetail_clear_msg_sure = "1430307";//确定清空消息
    public final static String chatdetail_report = "1430306";//举报
    public final static String chatdetail_msg_notdisturb = "1430303";//消息免打扰

    //    机器人会话界面
    public final static String robot_my_order = "1430401";//我的订单
    public final static String robot_order_update = "1430402";//订单修改
    public final static String robot_order_cancel = "1430403";//订单取消
    public final static String robot_order_return = "1430404";//订单退换货
    public final static String robot_view_self_detail = "1430405";//查看个人详情
    public final static String robot_expression = "1430406";//表情
    public final static String robot_transfer = "1430407";//转人工


    //    我的界面
    public final static String my_headurl = "1431001";//头像
    public final static String my_nick_name = "1431002";//名字
    public final static String my_sex = "1431003";//性别
    public final static String my_code = "1431004";//二维码
    public final static String my_signature = "1431005";//签名
    public final static String my_msg_set = "1431006";//消息设置

    //    意见反馈
    public final static String feedbackTakeImageValues = "aHspLKaAAA$@$00z1z8d$@$1";//上报提交
    /**
     * All four feedback values share the page and module segments, so only the final digit, 1 to
     * 4, separates them. Reusing a digit merges two actions.
     */
    public final static String feedbackSelectImageValues = "aHspLKaAAA$@$00z1z8d$@$2";//提交报障单
    public final static String feedbackSubmitValues = "aHspLKaAAA$@$00z1z8d$@$4";//提交报障单
    /**
     * This uses a different module from the other feedback values, with the same page.
     */
    public final static String feedbackAudioIdentificationValues = "aHspLKaAAA$@$1btmicb$@$1";//语音识别
    public final static String feedbackTakeVideoValues = "aHspLKaAAA$@$00z1z8d$@$3";//上传报障单

    //    消息箱push上报效果值
    public final static String reminderToOrderKey = "pageid$@$modid$@$eleid$@$eletp$@$prdid$@$shopid$@$yxserviceid";//(页面id$@$模块id$@$元素id$@$商品类型$@$商品id$@$店铺id$@$云信参数)
    /**
     * Unlike reminderToOrderKey, this key has no eletp, so prdid is the fourth segment here, not
     * the fifth. Values built for one key do not fit the other.
     */
    public final static String reminderToPayKey = "pageid$@$modid$@$eleid$@$prdid$@$shopid$@$yxserviceid";//(页面id$@$模块id$@$元素id$@$商品id$@$店铺id$@$云信参数)

    /**
     * ******************************************************************************
     * 机器人会话界面
     * ******************************************************************************
     */
    public final static String robotChatSmileNames = "云信机器人会话$@$表情$@$默认表情";//默认表情
    /**
     * Each Names/Values pair in this block must change together, because a report pairs the titles
     * and IDs by position.
     */
    public final static String robotChatSmileValues = "14304$@$1430401$@$143040100";

    public final static String robotChatSNSmileNames = "云信机器人会话$@$表情$@$苏宁表情";//苏宁表情
    public final static String robotChatSNSmileValues = "14304$@$1430401$@$143040101";

    public final static String robotChatMyOrderNames = "云信机器人会话$@$欢迎消息$@$我的订单";
    public final static String robotChatMyOrderValues = "14304$@$1430400$@$143040000";
    public final static String robotChatOrderEditNames = "云信机器人会话$@$欢迎消息$@$订单修改";
    public final static String robotChatOrderEditValues = "14304$@$1430400$@$143040001";
    public final static String robotChatCancelOrderNames = "云信机器人会话$@$欢迎消息$@$取消订单";
    public final static String robotChatCancelOrderValues = "14304$@$1430400$@$143040002";
    public final static String robotChatReturnNames = "云信机器人会话$@$欢迎消息$@$退换货";
    public final static String robotChatReturnValues = "14304$@$1430400$@$143040003";

    public final static String robotChatChannelNames = "云信机器人会话$@$通道导航$@$通道导航";
    public final static String robotChatChannelValues = "14304$@$1430402$@$143040200";



    /**
     * ******************************************************************************
     * 云信精选活动
     * ******************************************************************************
     */
    public final static String selectedActivityNames = "云信精选活动$@$精选活动$@$云信精选活动";
    public final static String selectedActivityValues = "14303$@$1430300$@$143030000";


    /**
     * ******************************************************************************
     * 云信通道导航界面
     * ******************************************************************************
     */
    public final static String channelSendInstallNames = "云信通道导航界面$@$通道列表$@$送货安装";
    /**
     * For each channel, the element suffix here is one less than the last digit of the matching
     * bare code below. Order uses 00 and 1430501, install uses 01 and 1430502, and return uses 02
     * and 1430503.
     */
    public final static String channelSendInstallValues = "14305$@$1430500$@$143050001";
    public final static String channelOrderReturnNames = "云信通道导航界面$@$通道列表$@$维修/退换货咨询";
    public final static String channelOrderReturnValues = "14305$@$1430500$@$143050002";
    public final static String channelOrderNames = "云信通道导航界面$@$通道列表$@$订单咨询";
    public final static String channelOrderValues = "14305$@$1430500$@$143050000";

    public final static String channel_order = "1430501";//订单咨询
    public final static String channel_order_return = "1430503";//维修/退换货
    public final static String channel_send_install = "1430502";//送货安装


    /**
     * ******************************************************************************
     * 通讯录
     * ******************************************************************************
     */

    //    订阅号
    public final static String subscription_item = "1431101";//订阅号
    public final static String subscription_introduce = "1431102";//订阅号简介
    public final static String subscription_contact_shop = "1431103";//联系商家
    public final static String subscription_go_shop = "1431104";//进入店铺
    public final static String subscription_shop_new_good = "1431105";//店铺新品
    public final static String subscription_msg_time = "1431106";//订阅号消息时间提醒
    public final static String subscription_view_history_msg = "1431107";//查看历史消息
    public final static String subscription_change_other = "1431108";//换一批

    public final static String phoneontact_add = "1430901";//手机联系人模块---添加--点击
    public final static String newcontact_add = "1430701";//新的联系人模块--添加--点击
    public final static String newcontact_add_phone = "1430702";//新的联系--顶部手机号--点击
    public final static String newcontact_receive = "1430703";//新的联系人模块--接收--点击

    public final static String addcontact_add_phone = "1430801";//添加联系人模块手机号（页面 添加好友）
    public final static String addcontact_scan = "1430802";//添加联系人模块扫一扫（页面 添加好友）
    public final static String addcontact_my_code = "1430803";//添加联系人模块—我的二维码（页面 添加好友）


    /**
     * ******************************************************************************
     * 在线客服相关
     * ******************************************************************************
     */
    //提交信息
    public static final String modifyOrderCheckInfoValues = "14306$@$1430600$@$143060008";

    //评价弹框
    public static final String chatEvaluateSubmitNames = "云信人工会话$@$评价弹框$@$提交";
    /**
     * In the evaluation dialog module 1430601, submit uses suffix 00 and close uses 01.
     */
    public static final String chatEvaluateSubmitValues = "14306$@$1430601$@$143060100";
    public static final String chatEvaluateCloseNames = "云信人工会话$@$评价弹框$@$关闭";
    public static final String chatEvaluateCloseValues = "14306$@$1430601$@$143060101";


    //拍照
    public static final String chatCameraNames = "云信人工会话$@$更多功能栏$@$拍照";
    public static final String chatCameraValues = "14306$@$1430603$@$143060301";
    //图片
    public static final String chatImageNames = "云信人工会话$@$更多功能$@$图片";
    public static final String chatImageValues = "14306$@$1430603$@$143060300";
    //评价
    public static final String chatMoreEvaluateNames = "云信人工会话$@$更多功能栏$@$评价";
    /**
     * Module 1430603 already uses suffixes 00 to 06, including product select at 05 and
     * appointment at 06, which have no Names constant.
     */
    public static final String chatMoreEvaluateValues = "14306$@$1430603$@$143060303";
    //小视频
    public static final String chatVideoNames = "云信人工会话$@$更多功能栏$@$小视频";
    public static final String chatVideoValues = "14306$@$1430603$@$143060302";
    //订单选择
    public static final String chatOrderSelectNames = "云信人工会话$@$更多功能栏$@$订单选择";
    public static final String chatOrderSelectValues = "14306$@$1430603$@$143060304";
    //商品选择
    public static final String chatProductSelectValues = "14306$@$1430603$@$143060305";
    //预约
    public static final String chatMoreAppointValues = "14306$@$1430603$@$143060306";

    //语音
    public static final String chatVoiceNames = "云信人工会话$@$会话操作栏$@$语音";
    public static final String chatVoiceValues = "14306$@$1430602$@$143060200";
    //表情
    public static final String chatSmileNames = "云信人工会话$@$会话操作栏$@$表情";
    public static final String chatSmileValues = "14306$@$1430602$@$143060201";
    //更多
    public static final String chatMoreNames = "云信人工会话$@$会话操作栏$@$更多";
    public static final String chatMoreValues = "14306$@$1430602$@$143060202";


    //贵就赔
    public static final String chatPayNames = "云信人工会话$@$会话功能标签$@$贵就赔";
    /**
     * In the function tag module 1430605, suffixes run from 01 to 06 with no 00. This entry takes
     * 01.
     */
    public static final String chatPayValues = "14306$@$1430605$@$143060501";
    //物流查询
    public static final String chatSearchNames = "云信人工会话$@$会话功能标签$@$物流查询";
    public static final String chatSearchValues = "14306$@$1430605$@$143060503";
    //退换货
    public static final String chatReturnNames = "云信人工会话$@$会话功能标签$@$退换货";
    public static final String chatReturnValues = "14306$@$1430605$@$143060504";
    //维修安装
    public static final String chatRepairInstallNames = "云信人工会话$@$会话功能标签$@$维修安装";
    public static final String chatRepairInstallValues = "14306$@$1430605$@$143060505";
    //修改订单
    public static final String chatEditOrderNames = "云信人工会话$@$会话功能标签$@$修改订单";
    public static final String chatEditOrderValues = "14306$@$1430605$@$143060502";
    //交易纠纷
    public static final String chatDisputesNames = "云信人工会话$@$会话功能标签$@$交易纠纷";
    public static final String chatDisputesValues = "14306$@$1430605$@$143060506";

    // 拷贝
    public static final String chatMsgCopyNames = "云信人工会话$@$消息$@$消息复制";
    /**
     * Module 1430600 uses suffixes 00 to 06 here, 08 in modifyOrderCheckInfoValues, and 09 and 10
     * further down. The suffix stays two digits even at 10 (143060010).
     */
    public static final String chatMsgCopyValues = "14306$@$1430600$@$143060000";
    // 删除
    public static final String chatMsgDeleteNames = "云信人工会话$@$消息$@$消息删除";
    public static final String chatMsgDeleteValues = "14306$@$1430600$@$143060001";
    // 评价
    public static final String chatMsgEvaluateNames = "云信人工会话$@$消息$@$评价";
    public static final String chatMsgEvaluateValues = "14306$@$1430600$@$143060002";
    // 放弃排队
    public static final String chatMsgNoQueueNames = "云信人工会话$@$消息$@$放弃排队";
    public static final String chatMsgNoQueueValues = "14306$@$1430600$@$143060003";
    // 继续排队
    public static final String chatMsgQueueNames = "云信人工会话$@$消息$@$继续排队";
    public static final String chatMsgQueueValues = "14306$@$1430600$@$143060004";
    // 撤回
    public static final String chatMsgCancelNames = "云信人工会话$@$消息$@$消息撤回";
    public static final String chatMsgCancelValues = "14306$@$1430600$@$143060005";
    //商品投影
    public static final String chatMsgGoodsProjectionValues = "14306$@$1430600$@$143060006";

    //视频客服 接通前挂断
    public static final String chatVideoChannelBeforeNames = "云信视频客服$@$视频客服$@$接通前挂断";
    /**
     * The video service uses its own page, 14308. Hanging up before and after connecting differ
     * only in the last digit.
     */
    public static final String chatVideoChannelBeforeValues = "14308$@$1430800$@$143080000";
    //视频客服 接通后挂断
    public static final String chatVideoChannelAfterNames = "云信视频客服$@$视频客服$@$接通后挂断";
    public static final String chatVideoChannelAfterValues = "14308$@$1430800$@$143080001";

    /**
     * This shares page and module with blockActivityValues and differs only in the element
     * (143000203 against 143000201).
     */
    public static final String yunxinclick = "14300$@$1430002$@$143000203";

    /**
     * There are five keys here. A value string used with them needs tierid in the fourth position
     * and targeturl in the fifth. A three-part value leaves those two unset.
     */
    public static final String onlineReminderNames = "pageid$@$modid$@$eleid$@$tierid$@$targeturl";

    //进入免打扰
    public static final String msgDisturbSwitch = "14320$@$1432000$@$143200001";
    //进入全部推送模式
    public static final String msgSubDisturbValues = "14320$@$1432001$@$143200100";

    /**
     * Within module 1430900, the element suffixes used are 00, 01, 04, 05, 06 and 07. A new entry
     * needs an unused suffix, otherwise its counts merge with an existing one.
     */
    public static final String msgChatOnlineBannerValues = "14309$@$1430900$@$143090004";
    //客服消息设置
    public static final String msgChatGANames = "云信客服消息设置$@$客服消息设置$@$客服消息开关";
    /**
     * In module 1431000, suffixes 00, 01 and 02 follow the order of the three Names constants
     * declared beside them.
     */
    public static final String msgChatGAValues = "14310$@$1431000$@$143100000";
    public static final String msgChatSwitchNames = "云信客服消息设置$@$客服消息设置$@$铃声提醒";
    public static final String msgChatSwitchValues = "14310$@$1431000$@$143100001";
    public static final String msgChatVibrateNames = "云信客服消息设置$@$客服消息设置$@$震动提醒";
    public static final String msgChatVibrateValues = "14310$@$1431000$@$143100002";
    //客服消息设置入口
    public static final String msgSetNames = "云信消息设置$@$消息设置$@$客服消息设置入口";
    /**
     * This is the same string as setValues, so a report from either constant cannot be told apart
     * from the other. Editing one does not change the other.
     */
    public static final String msgSetValues = "14309$@$1430900$@$143090000";
    //消息推送
    public static final String msgPushSetNames = "云信消息设置$@$消息设置$@$消息推送";
    public static final String msgPushSetValues = "14309$@$1430900$@$143090001";
    //夜间免打扰
    public static final String msgChatNightDisturbValues = "14309$@$1430900$@$143090006";
    /**
     * This differs from msgChatNightDisturbValues only in the last two digits, 07 against 06.
     */
    public static final String msgChatNightDisturbTimeValues = "14309$@$1430900$@$143090007";
    //清除客服消息记录
    public static final String msgClearChatRecordValues = "14309$@$1430900$@$143090005";
    //第十类模板消息
    public static final String tenthTemplateMsgValues = "14306$@$1430600$@$";
    //po聊天 去订单
    public static final String toOrder = "14306$@$1430600$@$143060009$@$prd";
    //po聊天 去支付
    public static final String toPay = "14306$@$1430600$@$143060010";
}
