package com.mivaro.mobile.yunxin.ui.utils;

import android.content.Context;
import android.text.TextUtils;

import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.yunxin.depend.YXUserService;
import com.mivaro.mobile.yunxin.depend.impl.YunXinDepend;
import com.mivaro.mobile.yunxin.depend.impl.YunXinSwitch;
import com.mivaro.mobile.yunxin.ui.bean.YXUserInfo;
import com.mivaro.mobile.yunxin.ui.config.YunxinChatConfig;
import com.mivaro.mobile.yunxin.ui.service.YXBaseChatService;

/**
 * 错误日志统计
 */
public class LogStatisticsUtils {

    private static final String TAG = "LogStatisticsUtils";
    private boolean logSwitch = false;

    private static LogStatisticsUtils instance;

    /**
     * 判断开关是否打开
     */
    private LogStatisticsUtils(Context context) {
        if (context != null) {
            // The switch is read once, here. A null context on the first getInstance leaves
            // logSwitch false for the whole process. A config change after that is not picked up.
            logSwitch = YunXinSwitch.getConfigCollectYunXinErrorSwitch(context);
        }
    }

    /**
     * Lazy singleton creation is synchronized. Only the context from the very first call is used.
     * Later contexts are ignored, including ones passed while the switch is off.
     */
    public static synchronized LogStatisticsUtils getInstance(Context context) {
        if (instance == null) {
            instance = new LogStatisticsUtils(context);
        }
        return instance;
    }

    /**
     * 日志统计
     */
    public void doLogStatisticsFail(Context context, String module, String url, String errorCode, String detailInfo, Class logClass) {
        // Reports only when context is non-null, the switch is on and a customer number is found.
        // Otherwise it returns without a call. Any exception is swallowed and logged without its
        // stack trace, so callers never see a failure.
        if (context == null) {
            return;
        }
        try {
            SuningLog.i(TAG, "doLogStatisticsFail logSwitch = " + logSwitch);
            // 开关关了的话，什么都不做
            if (!logSwitch) {
                return;
            }
            // A null detailInfo becomes empty. The customer number is appended after "_":
            // "timeout" with number "123" gives "timeout_123", and a null detail gives "_123".
            StringBuffer stringBuffer = new StringBuffer();
            if (null != detailInfo) {
                stringBuffer.append(detailInfo);
            }
            String custNum = getCustNum(context);

            // With no customer number nothing is reported at all, not even without the suffix.
            if (!TextUtils.isEmpty(custNum)) {
                stringBuffer.append("_");
                stringBuffer.append(custNum);

                SuningLog.i(TAG, "doLogStatisticsFail url = " + url + ",module = "
                        + module + ",errorCode = " + errorCode + ",detailInfo = "
                        + stringBuffer + ",logClass = " + logClass);

                String activityName;
                // A null logClass, or one with an empty name, is reported under this fixed
                // class-name string instead.
                if (logClass != null && !TextUtils.isEmpty(logClass.getName())) {
                    activityName = logClass.getName();
                } else {
                    activityName = "com.mivaro.mobile.yunxin.service.YXBaseChatService";
                }

                SuningLog.i(TAG, "doLogStatisticsFail activityName = " + activityName);

                YunXinDepend.getInstance().statisticsErrorLog(context, module, activityName, url, errorCode, stringBuffer.toString());
            }
        } catch (Exception e) {
            SuningLog.e(TAG, "doLogStatisticsFail occurred exception");
        }
    }

    /**
     * 日志统计
     */
    public void doLogStatisticsFail(Context context, String module, String url, String errorCode, String detailInfo) {
        // Same gating and detail formatting as the overload above, but no class name is passed on.
        // This uses the five-argument statisticsErrorLog.
        if (context == null) {
            return;
        }
        try {
            SuningLog.i(TAG, "doLogStatisticsFail logSwitch = " + logSwitch);
            // 开关关了的话，什么都不做
            if (!logSwitch) {
                return;
            }
            StringBuffer stringBuffer = new StringBuffer();
            if (null != detailInfo) {
                stringBuffer.append(detailInfo);
            }
            String custNum = getCustNum(context);

            // As above, an empty customer number drops the report silently.
            if (!TextUtils.isEmpty(custNum)) {
                stringBuffer.append("_");
                stringBuffer.append(custNum);
                SuningLog.i(TAG, "doLogStatisticsFail url = " + url + ",module = "
                        + module + ",errorCode = " + errorCode + ",detailInfo = " + stringBuffer);
                YunXinDepend.getInstance().statisticsErrorLog(context, module, url, errorCode, stringBuffer.toString());
            }
        } catch (Exception e) {
            SuningLog.e(TAG, "doLogStatisticsFail occurred exception");
        }
    }

    /**
     * 获取客户编码
     *
     * @param context
     * @return
     */
    public static String getCustNum(Context context) {
        // Prefers custNum from the chat config's user info. It falls back to the YXUserService
        // user id only while a YXBaseChatService instance exists. The result can still be empty,
        // or whatever getUserId returns. The log text names doLogStatisticsFail even when this is
        // called from elsewhere.
        String custNum = "";
        YXUserInfo userInfo = YunxinChatConfig.getInstance(context).getUserInfo();
        if (userInfo != null) {
            custNum = userInfo.custNum;
        }
        if (TextUtils.isEmpty(custNum)) {
            SuningLog.i(TAG, "doLogStatisticsFail local user id is null");
            if (YXBaseChatService.getInstance() != null) {
                custNum = YXUserService.getInstance().getUserId();
            }
        }
        return custNum;
    }

    /**
     * 页面统计
     */
    public static class PageName {
        /**
         * Readable page labels, used as pageCode in getLogCode(String, int).
         */
        public final static String PAGE_LOGIN = "云信登录";
        public final static String PAGE_CONNECT = "云信连接";
        public final static String PAGE_MESSAGE = "云信消息中心";
        public final static String PAGE_CHAT = "云信会话页面";
        public final static String PAGE_CHAT_GROUP = "云信群聊页面";
        public final static String PAGE_CHAT_GROUP_MANAGER = "云信群聊群管理页面";
        public final static String PAGE_FEEDBACK = "云信建议反馈页面";
        public final static String PAGE_CHANNEL = "云信通道选择";
        public final static String PAGE_NOTIFICATION = "云信通知栏";
        public final static String PAGE_DELAYDELIVERY = "确认延期接口";
        public final static String PAGE_CHAT_GROUP_MEMBER = "云信群聊群成员页面";
    }

    /**
     * 为各个页面设置页面名称
     */
    public static class SetPageName {

        /**
         * Fully qualified class names kept as plain strings. Nothing ties them to real classes, so
         * a renamed class is not caught here.
         */
        public final static String PAGE_MESSAGE = "com.mivaro.mobile.yunxin.activity.fragment.SessiongsFragment";
        public final static String PAGE_CHAT = "com.mivaro.mobile.yunxin.activity.fragment.ChatFragment";
        public final static String PAGE_GROUP_CHAT = "com.mivaro.mobile.yunxin.groupchat.groupchatview.chatview.GroupChatFragment";
        public final static String PAGE_SUBSCRIPTION = "com.mivaro.mobile.yunxin.activity.SubscribeInfoActivity";
        public final static String PAGE_MESSAGE_SET = "com.mivaro.mobile.yunxin.activity.SubscribeInfoActivity";
    }

    /**
     * 模块错误码
     */
    public static class DataErrorCode {
        // 未设置会话
        public final static String NO_SESSION = "2101";
        // 未接入会话
        public final static String NO_CUSTOMER_SERVICE = "2200";
        // 请求地址
        public final static String EXCEPTION_CODE = "2101";
        /**
         * Codes are strings so they can go straight into getLogCode(String, String) and
         * statisticsErrorLog.
         */
        public final static String NO_DATA_CODE = "2102";
        public final static String OTHER_CODE = "2103";

        public final static String DB_EXCEPTION = "2100017";
        public final static String TAKE_VIDEO_EXCEPTION = "2100018";
        public final static String TAKE_NOTIFICATION_EXCEPTION = "2100019";
        public final static String PULL_PUSH_EXCEPTION = "2100020";
        public final static String INVALID_ADDRESS = "21004";
        public final static String ERROR_CONNECT = "21005";
        /**
         * LINE_TOP and LINE_TOP_100 pair with MODULE_LINE_TOP and MODULE_LINE_TOP_100.
         */
        public final static String LINE_TOP = "2201";// 灰度移动到最上方
        public final static String LINE_TOP_100 = "2202";
        public final static String MSG_OVERTIME = "2100010";// 消息接入超时

        public final static String CHECK_CHAT_EXCEPTION = "2100061";
        public final static String SEND_MESSAGE_EXCEPTION = "2100062";
        public final static String BLACK_USER = "2200";
    }

    /**
     * 各个模块名称
     */
    public static class ModuleName {
        // 首页
        public static final String MODULE_FLOOR = "appmcclass";
        /**
         * Values are the module keys sent with each report. Changing one moves its errors under a
         * different key.
         */
        public static final String MODULE_BEFORE_NAV = "appbefournav";
        public static final String MODULE_SUPER = "appsupernav";
        public static final String MODULE_COMMODITY_PROJECTION_IMAGE = "appyxordershadowpic";
        public static final String MODULE_COMMODITY_PROJECTION_TITLE = "appyxproductshadowtitle";
        public static final String MODULE_COMMODITY_PROJECTION_PRICE = "appyxproductshadowprice";
        public static final String MODULE_ORDER_SHADOW_PRICE = "appyxordershadowprice";
        public static final String MODULE_ORDER_TITLE = "appyxordertitle";
        public static final String MODULE_ORDER_PRICE = "appyxorderprice";


        // 用户模块
        public static final String MODULE_USER = "appyxuser";
        public static final String MODULE_LOGIN = "appyxlogin";
        public static final String MODULE_TOKEN = "apptoken";
        public static final String MODULE_LABEL = "apptag";
        public static final String MODULE_CUSTOMER = "appcsinfo";
        // 灰度
        public static final String MODULE_LINE = "appline";
        public static final String MODULE_LINE_TOP = "apptop";
        public static final String MODULE_LINE_TOP_100 = "apptop100";
        // 通道
        public static final String MODULE_CHANNEL = "appchannel";
        public static final String MODULE_CHANNEL_LIST = "appchannellist";
        public static final String MODULE_CHANNEL_EMPTY = "appchannelname";
        public static final String MODULE_MY_FEEDBACK = "appmyfeedback";
        public static final String MODULE_FEEDBACK_TYPE = "appfeedbacktype";
        public static final String MODULE_FEEDBACK_SUBMIT = "appfeedbackcommit";
        //通用push消息
        public static final String MODULE_GENERAL_PUSH = "apppushall";
        // im
        public static final String MODULE_SOCKET = "appsocket";
        public static final String MODULE_SOCKET_SEND = "appsocketsend";
        // 降级类型
        public static final String MODULE_DEGRADE = "app_degrade";
        // 降级
        public static final String MODULE_ROBOT = "approbotw";
        public static final String MODULE_OFF_LINE = "appoffline";
        // 数据库
        public static final String MODULE_LOCAL_DB = "appyxlocaldb";
        public static final String MODULE_NOTIFICATION = "appyxnotification";
        // 评价
        public static final String MODULE_EVALUATE = "appeva";
        // 订单列表
        public static final String MODULE_ORDER_LIST = "apporderlist";
        public static final String MODULE_ORDER_SHADOW_PIC = "appyxordershadowpic";
        // 获取离线消息
        public static final String MODULE_PUSH = "appmcpushs";
        // 上传图片
        public static final String MODULE_UPLOAD_IMAGE = "appuploadimage";
        // 上传缩略图
        public static final String MODULE_UPLOAD_THUMBNAIL_IMAGE = "appuploadthumbnailimage";
        public static final String MODULE_ORDER_IMAGE = "appyxorderpic";
        // 视频
        public static final String MODULE_VIDEO = "appyxvideo";
        // 上传视频
        public static final String MODULE_UPLOAD_VIDEO = "appuploadfile";
        // 确认延期
        public static final String MODULE_DELAY_DELIVERY_COMMIT = "delayDeliveryCommit";

        //智能联想输入
        public static final String MODULE_SMART_ASSOCIA = "intelligentinput";
        //获取首次客服发言内容
        public static final String MODULE_GET_FIRST_SPEAK = "setfirstspeak";
        //发送商品分析卡片
        public static final String MODULE_SEND_SHARE_PRODUCT = "sendshareproduct";

        /**
         * 免息优惠券
         */
        public static final String MOUDLE_COUPON = "coupon";
        //云信通 获取用户信息
        public static final String MODULE_CHAT_ORDER_CHECK = "ordercheck";

        // 群名片
        public static final String MODULE_GROUP_CARD = "groupcard";
        // 查询群信息
        public final static String MODULE_GROUP_QUERY_INFO = "appgroupqueryinfo";
        // 创建群
        public final static String MODULE_GROUP_CREATE = "creategroup";
        // 查询所有群成员
        public final static String MODULE_GROUP_QUERY_ALL_MEMBER = "appgroupqueryallmember";
        // 点击群成员发起单聊
        public final static String MODULE_GROUP_P2P = "p2pchat";
        // 查看群二维码
        public final static String MODULE_SHARE_GROUP_LIST = "sharegrouplist";
        // 搜索成员号码
        public final static String MODULE_GROUP_MEMBER_SEARCH = "searchmembernumber";
        // 获取群聊消息
        public final static String MODULE_GROUP_MESSAGE = "getgroupmessage";
        // 删聊天记录
        public final static String MODULE_GROUP_DELETE_CHAT_RECORD = "deletechatrecord";
        // 删除一条本地群消息
        public final static String MODULE_GROUP_MESSAGE_DELETE = "deletegroupmessage";
        //通过msgId强制删除群聊消息
        public final static String MODULE_GROUP_MESSAGE_DELETE_FORCED = "forceddeletemessage";
        // 发送群聊消息
        public final static String MODULE_GROUP_MESSAGE_SEND = "sendmessage";
        /**
         * Grouped with the group-message keys but reported under its own name.
         */
        public final static String MODULE_GET_LIVE_INFO = "getonliveinfo";
        // 查询本地群消息
        public final static String MODULE_GROUP_NEW_MESSAGES = "app_group_new_message";
        // 撤回消息
        public final static String MODULE_GROUP_WITHDRAW_MESSAGE = "withdrawmessage";

        // 修改群基本信息
        public final static String MODULE_GROUP_MODIFY_DISTURB = "modifydisturb";
        // 通过群会话修改群昵称
        public final static String MODULE_GROUP_MODIFY_NICKNAME = "appgroupmodifynickname";
        // 通过群会话修改群欢迎语
        public final static String MODULE_GROUP_MODIFY_WELCOME = "appgroupmodifywelcome";
        // 群会话免打扰
        public final static String MODULE_GROUP_DISTURB = "appgroupdisturb";
        // 群会话会话
        public final static String MODULE_GROUP_CONVERSATION = "appgroupconversation";
        // 退群
        public final static String MODULE_GROUP_QUIT = "appgroupquit";
        public final static String MODULE_GROUP_QUIT_BY_ADMIN = "appgroupquitbyadmin";
        // 群管理修改群基本信息
        public final static String MODULE_GROUP_CHANGE_NAME = "changegroupname";
        public final static String MODULE_GROUP_CHANGE_HEAD_IMAGE = "changegroupheadimage";
        public final static String MODULE_GROUP_CHANGE_INTRODUCTION = "changegroupintroduction";
        public final static String MODULE_GROUP_CHANGE_NICKNAME = "changegroupnickname";
        public final static String MODULE_GROUP_CHANGE_WELCOME = "changegroupwelcome";
        public final static String MODULE_GROUP_CHANGE_NOTICE = "changegroupnotice";
        public final static String MODULE_UPLOAD_DISTURB_CHANGE = "appdonotdisturbchange";
        // 群管理
        public final static String MODULE_GROUP_LEAVE = "leavegroup";
        public final static String MODULE_GROUP_KICK = "kickoutofgroup";
        public final static String MODULE_GROUP_FROBIDDEN_MEMBER = "appgroupforbiddenmember";
        public final static String MODULE_GROUP_FORBIDDEN_TALK = "appgroupforbiddentalk";
        // 获取群信息
        public final static String MODULE_GROUP_GET_INFO = "getgroupinfo";
        //获取热腾推荐的bannner信息
        public final static String MODULE_GET_LOTTERY_INFO = "getshoptabinfo";
        //获取tab样式
        public final static String MODULE_GET_TAB_LIST = "gettablist";
        //群禁言设置
        public final static String MODULE_GROUP_NOT_SPEAK = "groupspeakingnotallowed";
    }

    /**
     * 页面的错误码
     *
     * @param pageCode
     * @param errorCode
     * @return
     */
    public static String getLogCode(String pageCode, int errorCode) {
        // The page form uses "_" before the code, while the module form uses "-". For example
        // ("云信登录", 5) gives "YX-云信登录_5". A null pageCode is appended as the text "null".
        return new StringBuffer("YX-").append(pageCode).append("_").append(errorCode).toString();
    }

    /**
     * 模块的错误码
     *
     * @param module
     * @param errorCode
     * @return
     */
    public static String getLogCode(String module, String errorCode) {
        // For example ("appsocket", "21005") gives "YX-appsocket-21005". Null arguments are
        // appended as the text "null".
        return new StringBuffer("YX-").append(module).append("-").append(errorCode).toString();
    }
}
