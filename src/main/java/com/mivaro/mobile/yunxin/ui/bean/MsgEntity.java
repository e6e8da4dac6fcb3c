package com.mivaro.mobile.yunxin.ui.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.yunxin.ui.bean.robot.RobotMsgTemplate;
import com.mivaro.mobile.yunxin.ui.bean.robot.RobotMsgTemplateCode;
import com.mivaro.mobile.yunxin.ui.bean.robot.RobotOrderItemCard;

import text.CommonUtils2;

import java.util.UUID;

import org.json.JSONObject;

public class MsgEntity implements Parcelable, Comparable<MsgEntity> {
    private static final String TAG = "MsgEntity";
    /**
     * The start value -1 is kept unless a parcel, copy or setter replaces it.
     */
    protected int msgStatus = -1;
    protected String companyId = "-1";
    protected String deviceType = "3";
    protected String chatType = "1";
    protected String sendMsgBizType = "0001";
    protected int id, readState, msgDirect, progress, deleteType;
    protected String msgId, from, to, chatId, msgType, contactNo, nickName, channelId, subChannelId, oldChannelId, oldSubChannelId, oldChatId, msgContent, msgContent1, msgHeaderUrl;
    protected long msgTime, lastTime;
    protected ProductsInfoEntity productsInfo;
    protected RobotMsgTemplate robotMsgTemplate;
    /** 机器人消息模板2 */
    protected Template2MsgEntity robotMsgTemplate2;
    /** 工单详情模板数据 */
    protected RobotOrderItemCard robotOrderItemCard;
    protected PictureChainEntity pictureChainEntity;
    private String appCode, atTo, transferChannelId;
    protected String groupId, subBiz;
    private long msgVersion;
    private int robotState = 0;// 0:未知  1:机器人消息  2:人工消息
    private int existDbFlag = 1, readFlag = 0;// 本地关联字段，用于获取不同类型消息列表
    protected int uiState = 0;// 用来记录在图片上传或者下载或者视频语音下载的UI状态
    protected int isShowTip = 0;// 业务控制字段：是否需要在消息列表显示tip消息，0或者其他数:不显示，1:需要显示
    protected String showTip = "";// 业务控制字段：在isShowTip不等于0时，需要在消息列表显示的信息内容
    protected String oldChatFlag = "";// 业务控制字段：在isShowTip不等于0时，此字段表示解析tip消息时的chatID
    /** 频道导航图文消息是否展开更多内容 */
    protected boolean channelNavigationShowMoreFlag;
    protected String channelNavigationTips;
    protected ChannelBizInfoEntity channelBizInfoEntity;
    private String isForeSeat;// 是否是机器人试用 0 否 1
    private boolean exposeured;
    /** 是否正在下载 */
    protected boolean downloading;

    public MsgEntity() {
        // Each new message gets a random UUID as msgId, so freshly created entities are never
        // equal to each other until setMsgId is called. With lastTime 0, a new entity sorts ahead
        // of any entity that has a positive lastTime.
        msgId = UUID.randomUUID().toString();
        lastTime = 0;
    }

    /**
     * Copies field by field. Object fields such as productsInfo, robotMsgTemplate and
     * pictureChainEntity end up shared with the source, not duplicated. With a null source the
     * no-arg constructor is never run, so msgId stays null and only the field initializers apply.
     */
    public MsgEntity(MsgEntity copy) {
        if (copy == null) return;
        id = copy.getId();
        msgId = copy.getMsgId();
        from = copy.getFrom();
        to = copy.getTo();
        chatId = copy.getChatId();
        msgType = copy.getMsgType();
        msgTime = copy.getMsgTime();
        msgStatus = copy.getMsgStatus();
        readState = copy.getReadState();
        companyId = copy.getCompanyId();
        msgDirect = copy.getMsgDirect();
        lastTime = copy.getLastTime();
        contactNo = copy.getContactNo();
        nickName = copy.getNickName();
        channelId = copy.getChannelId();
        subChannelId = copy.getSubChannelId();
        oldChannelId = copy.getOldChannelId();
        oldSubChannelId = copy.oldSubChannelId;
        oldChatId = copy.getOldChatId();
        deviceType = copy.getDeviceType();
        chatType = copy.getChatType();
        msgContent = copy.getMsgContent();
        msgContent1 = copy.getMsgContent1();
        msgHeaderUrl = copy.getMsgHeaderUrl();
        progress = copy.getProgress();
        productsInfo = copy.getProductsInfo();
        appCode = copy.getAppCode();
        msgVersion = copy.getMsgVersion();
        existDbFlag = copy.getExistDbFlag();
        readFlag = copy.getReadFlag();
        robotMsgTemplate = copy.getRobotMsgTemplate();
        pictureChainEntity = copy.getPictureChainEntity();
        uiState = copy.getUiState();
        isShowTip = copy.getIsShowTip();
        showTip = copy.getShowTip();
        oldChatFlag = copy.getOldChatFlag();
        channelNavigationTips = copy.getChannelNavigationTips();
        channelNavigationShowMoreFlag = copy.isChannelNavigationShowMoreFlag();
        downloading = copy.isDownloading();
        sendMsgBizType = copy.getSendMsgBizType();
        groupId = copy.getGroupId();
        subBiz = copy.getSubBiz();
        deleteType = copy.getDeleteType();
        isForeSeat = copy.getIsForeSeat();
    }

    /**
     * Fields are read in exactly the order writeToParcel writes them. Adding, removing or
     * reordering a field on one side without the other shifts every later value. The field
     * initializers run before this body, so values read here override defaults like msgStatus -1.
     * Fields that are never written keep their defaults after unparcelling: progress,
     * productsInfo, the robot templates, pictureChainEntity, channelBizInfoEntity, robotState,
     * transferChannelId, exposeured, downloading and channelNavigationShowMoreFlag.
     */
    public MsgEntity(Parcel in) {
        id = in.readInt();
        msgId = in.readString();
        from = in.readString();
        to = in.readString();
        chatId = in.readString();
        msgType = in.readString();
        msgTime = in.readLong();
        msgStatus = in.readInt();
        readState = in.readInt();
        companyId = in.readString();
        msgDirect = in.readInt();
        lastTime = in.readLong();
        contactNo = in.readString();
        nickName = in.readString();
        channelId = in.readString();
        subChannelId = in.readString();
        oldChannelId = in.readString();
        oldSubChannelId = in.readString();
        oldChatId = in.readString();
        deviceType = in.readString();
        chatType = in.readString();
        msgContent = in.readString();
        msgContent1 = in.readString();
        msgHeaderUrl = in.readString();
        appCode = in.readString();
        atTo = in.readString();
        msgVersion = in.readLong();
        existDbFlag = in.readInt();
        readFlag = in.readInt();
        uiState = in.readInt();
        isShowTip = in.readInt();
        showTip = in.readString();
        oldChatFlag = in.readString();
        channelNavigationTips = in.readString();
        sendMsgBizType = in.readString();
        groupId = in.readString();
        subBiz=in.readString();
        deleteType=in.readInt();
        isForeSeat=in.readString();
    }

    /**
     * Returns the same value as getLastTime(), the key that compareTo sorts on.
     */
    public long lastMsgEntity() {
        return lastTime;
    }

    /**
     * 判断是否是收到的消息
     */
    public boolean isReceiveMsg() {
        // Only a msgDirect of exactly 1 counts as received. The default 0 and any other value
        // count as not received.
        return msgDirect == 1;
    }

    /** 判断提示消息是否需要显示事件 */
    public boolean isTipMsgWithTime() {
        // These types show a time with the tip: 104, 215, 213, 2304, 211 and 229. None of them
        // appears in isTipMsgWithoutTime, so a message falls into at most one of the two groups.
        return "104".equals(msgType) || "215".equals(msgType) || "213".equals(msgType) || isBindManagerSuccessMsg() || isNickNameMsg() || isCancelMsgTip();
    }

    /** 判断提示消息是否不需要显示事件 */
    public boolean isTipMsgWithoutTime() {
        // These types show the tip without a time: 212, 225, 210, 108, 222, 233, 204, 2303, 4001
        // and 302. Adding a type to one list and not removing it from the other would make both
        // checks true.
        return "212".equals(msgType) || "225".equals(msgType) || "210".equals(msgType) || "108".equals(msgType) || isAgreeTransferMsg() || isSuperTransferMsg() || isStartTransferMsg()
                || isBindCustomerManagerMsg() || isOrderCheckTipMsg() || isOfflineReplyMsg();
    }

    /** 全渠道取消提示消息 */
    public boolean isCancelMsgTip() {
        return "229".equals(msgType);
    }

    /** 全渠道拍卖消息 */
    public boolean isTenthTemplateMsg() {
        return "502".equals(msgType);
    }

    /** 发货提醒消息 */
    public boolean isDelayDelivery() {
        return "500".equals(msgType);
    }

    /**
     * 全渠道投诉成功消息
     */
    public boolean isEvaluateSuccessMsg() {
        return "227".equals(msgType);
    }

    /**
     * 邀请评价消息
     */
    public boolean isInvitationEvaluate() {
        return "317".equals(msgType);
    }

    /**
     * 智能情景订单消息
     */
    public boolean isOrderConfirmMsg() {
        return "305".equals(msgType);
    }

    /**
     * 售后订单质检
     */
    public boolean isOrderCheckMsg() {
        return "306".equals(msgType);
    }

    /**
     * 售后订单质检提示类消息
     */
    public boolean isOrderCheckTipMsg() {
        return "4001".equals(msgType);
    }

    /**
     * 机器人优惠券消息
     */
    public boolean isRobotCoupon() {
        return "315".equals(msgType);
    }

    /** 相关优惠券消息 */
    public boolean isRelevantCouponMessage() {
        return "319".equals(msgType);
    }

    public boolean isChannelNavigationViewMsg() {
        return "1000".equals(msgType);
    }

    /**
     * Only type 142 messages are checked. Their msgContent is parsed on every call and matched
     * against template code 1007.
     */
    public boolean isAppointCardMsg() {
        if (isOTOMsg()) {
            String templateCode = decodeTemplateTypeFromJsonStr(msgContent);
            return MsgEntity.TYPE_TEMPLATE_SEVEN.equals(templateCode);
        }
        return false;
    }

    /**
     * 更改预约成功
     */
    public boolean isAlterationApplySuccess() {
        return "1001".equals(msgType);
    }

    /**
     * 自助渠道机器人消息
     */
    public boolean isRobot2Msg() {
        return "311".equals(msgType);
    }

    /** t1门店消息 */
    public boolean isOTOMsg() { return "142".equals(msgType); }

    /**
     * 服务转接消息
     */
    public boolean isTransferSelfSupportMsg() {
        return "310".equals(msgType);
    }

    /**
     * 新机器人消息投保商商品展示
     */
    public boolean isNewRobotGoodsMsg() {
        return "141".equals(msgType);
    }

    /**
     * 新机器人
     */
    public boolean isNewRobotMsg() {
        return "140".equals(msgType);
    }

    /**
     * 是否是小兵录入的工单
     */
    public boolean isXiaoBingMsg() {
        return "128".equals(msgType);
    }

    /**
     * 是否是富文本消息
     */
    public boolean isRichTextMsg() {
        // Both template codes count only for type 140. For example, a 140 message whose template
        // code is 2001 or 2002 is rich text, while a 311 message with code 2001 is not.
        String robotCode = getRobotCode();
        if (("2001".equals(robotCode) || "2002".equals(robotCode)) && "140".equals(msgType)) {
            return true;
        }

        return false;
    }

    /**
     * 是否是比邻的意向收集消息
     */
    public boolean isRobotIntentionMsg() {
        // Shares type 140 with the other robot checks and is told apart only by template code
        // 6001.
        return "140".equals(msgType) && "6001".equals(getRobotCode());
    }

    /**
     * 获取机器人模板类型code
     */
    private String getRobotCode() {
        if (null != robotMsgTemplate) {
            return robotMsgTemplate.getTemplateCode();
        } else {
            return decodeRobotMsgTemplateCode(msgContent);
        }
    }

    /**
     * 是否是苏享优机器人的消息
     */
    public boolean isSxyRobotMsg() {
        // Type 140 with any of the four template codes 1013, 1015, 1016 or 1017 matches. Any other
        // code, or a null code from a failed parse, does not.
        if ("140".equals(msgType)) {
            String templateCode = getRobotCode();
            if ("1013".equals(templateCode) || "1015".equals(templateCode) ||
                    "1016".equals(templateCode) || "1017".equals(templateCode)) {
                return true;
            }
        }

        return false;
    }

    /**
     * 判断新机器人第一问
     */
    public boolean isRobotFirstAskMsg() {
        // Only template code 1024 under type 140 matches.
        if ("140".equals(msgType)) {
            return "1024".equals(getRobotCode());
        }
        return false;
    }

    /**
     * t1开始服务消息
     */
    public boolean isStartTransferMsg() {
        return "204".equals(msgType);
    }

    /**
     * t1超时转接消息
     */
    public boolean isSuperTransferMsg() {
        return "233".equals(msgType);
    }

    /**
     * t1转接成功消息
     */
    public boolean isAgreeTransferMsg() {
        return "222".equals(msgType);
    }

    /**
     * 全渠道服务推送提示
     */
    public boolean isReminderMsg() {
        return "309".equals(msgType);
    }

    /**
     * 频道导航假入群消息
     */
    public boolean isSingleChatMainGoodsMsg() {
        return "2305".equals(msgType);
    }

    /** 绑定客户经理 全渠道会员会员服务推荐卡片 */
    public boolean isBindCustomerManagerMsg() {
        return "2303".equals(msgType);
    }

    /** 绑定客户经理成功 */
    public boolean isBindManagerSuccessMsg() {
        return "2304".equals(msgType);
    }

    /** 商品呈现消息 */
    public boolean isProductProjectionMsg() {
        return "226".equals(msgType);
    }

    /** 投诉成功消息 */
    public boolean isEvaluateMsg() {
        return "102".equals(msgType);
    }

    /** 图片消息 */
    public boolean isImageMsg() {
        return "101".equals(msgType);
    }

    /**
     * 语音消息
     */
    public boolean isVoiceMsg() {
        return "121".equals(msgType);
    }

    /**
     * 语音转文本
     */
    public boolean isVoiceTextMsg() {
        return "136".equals(msgType);
    }

    /**
     * 视频消息
     */
    public boolean isVideoMsg() {
        return "122".equals(msgType);
    }

    /** 文本消息 */
    public boolean isTextMsg() {
        // Seven types count as text: 100, 110, 105, 214, 300, 308 and 316.
        return "100".equals(msgType) || "110".equals(msgType) || "105".equals(msgType) || "214".equals(msgType)
                || "300".equals(msgType) || "308".equals(msgType) || "316".equals(msgType);
    }

    /** 商品卡片 */
    public boolean isCommodityCardMsg() {
        return "405".equals(msgType);
    }

    public boolean isGoodsMsg() {
        return "216".equals(msgType);
    }


    /**
     * 昵称
     */
    public boolean isNickNameMsg() {
        return "211".equals(msgType);
    }


    /** 新机器人消息富文本 */
    public void handleNewRobotMsg() {
        // Decodes once and caches the result in robotMsgTemplate. If decoding yields null, the
        // field stays null and the next call tries again.
        if (isNewRobotMsg() && !TextUtils.isEmpty(msgContent) && null == robotMsgTemplate) {
            robotMsgTemplate = decodeRobotMsgTemplate(msgContent);
        }
    }

    /** 图片互动消息 */
    public void handlePictureChainMsg() {
        // Same decode-once rule as handleNewRobotMsg: it runs only for type 301 with non-empty
        // content and no cached entity.
        if (isPictureChainMsg() && !TextUtils.isEmpty(msgContent) && null == pictureChainEntity) {
            pictureChainEntity = decodePictureChainJson(msgContent);
        }
    }

    /** 图片互动消息 */
    public boolean isPictureChainMsg() {
        return "301".equals(msgType);
    }

    /** 全渠道离线提示 */
    public boolean isOfflineReplyMsg() {
        return "302".equals(msgType);
    }

    /**
     * 模板数据
     */
    private static final String TYPE_TEMPLATE_SEVEN = "1007";

    /** 从json串中解析出templateCode型号字段 */
    public static String decodeTemplateTypeFromJsonStr(String jsonStr) {
        // Returns "" for empty input, for a parse error, or when the key is missing, because
        // optString gives "" for an absent key. The result is never null.
        if (TextUtils.isEmpty(jsonStr)) return "";
        try {
            JSONObject object = new JSONObject(jsonStr);
            return object.optString("templateCode");
        } catch (Exception e) {
            CommonUtils2.logException(e, CommonUtils2.newBuilder("_fun#decodeTemplateFromJsonStr exception : "), TAG);
        }
        return "";
    }

    /** 解析图片互动消息 */
    public static PictureChainEntity decodePictureChainJson(String jsonStr) {
        // Returns null for empty input or when Gson throws. The exception is logged, not rethrown.
        if (TextUtils.isEmpty(jsonStr)) return null;
        PictureChainEntity templateEntity = null;
        try {
            templateEntity = new Gson().fromJson(jsonStr, PictureChainEntity.class);
        } catch (Exception e) {
            CommonUtils2.logException(e, CommonUtils2.newBuilder("_fun#decodePictureChainJson exception : "), TAG);
        }
        return templateEntity;
    }

    /**
     * Returns null for empty input, for JSON that maps to null, and for a template that has no
     * dialog. A parse error is logged, and the null start value is returned.
     */
    public static RobotMsgTemplate decodeRobotMsgTemplate(String jsonStr) {
        SuningLog.i(TAG, "fun#decodeAfterSaleBusinessMessage json : " + jsonStr);
        if (TextUtils.isEmpty(jsonStr)) return null;
        RobotMsgTemplate templateEntity = null;
        try {
            Gson gson = new Gson();
            templateEntity = gson.fromJson(jsonStr, RobotMsgTemplate.class);
            // Gson can yield null here, so the dialog lookup below must not run without this
            // check.
            if (null == templateEntity) return templateEntity;
            RobotMsgTemplate.Dialog dialog = templateEntity.getDialog();
            // A template without a dialog is treated the same as a failed parse. Callers such as
            // handleNewRobotMsg then leave robotMsgTemplate null.
            if (null == dialog) {
                return null;
            }
        } catch (Exception e) {
            CommonUtils2.logException(e, CommonUtils2.newBuilder("decodeRobotMsgTemplate exception : "), TAG);
        }
        return templateEntity;
    }

    /**
     * Returns null, not "", on empty input or on failure. This differs from
     * decodeTemplateTypeFromJsonStr, so callers should compare with a literal on the left, as
     * getRobotCode's callers do.
     */
    public static String decodeRobotMsgTemplateCode(String jsonStr) {
        SuningLog.i(TAG, "fun#decodeRobotMsgTemplateCode json : " );
        if (TextUtils.isEmpty(jsonStr)) return null;
        try {
            RobotMsgTemplateCode templateEntity = new Gson().fromJson(jsonStr, RobotMsgTemplateCode.class);
            if(null != templateEntity){
                return templateEntity.getTemplateCode();
            }
        } catch (Exception e) {
            CommonUtils2.logException(e, CommonUtils2.newBuilder("decodeRobotMsgTemplateCode exception : "), TAG);
        }
        return null;
    }


    /**
     * Fills this existing instance from orgEntity with the same field set as the copy constructor.
     * This includes msgId, which changes equals() and hashCode(). An entity held in a hash-based
     * collection has to be taken out before this call and put back afterwards. A null argument
     * leaves this instance untouched.
     */
    public void copyMsgEntity(MsgEntity orgEntity) {
        if (null == orgEntity) {
            return;
        }
        id = orgEntity.getId();
        msgId = orgEntity.getMsgId();
        from = orgEntity.getFrom();
        to = orgEntity.getTo();
        chatId = orgEntity.getChatId();
        msgType = orgEntity.getMsgType();
        msgTime = orgEntity.getMsgTime();
        msgStatus = orgEntity.getMsgStatus();
        readState = orgEntity.getReadState();
        companyId = orgEntity.getCompanyId();
        msgDirect = orgEntity.getMsgDirect();
        lastTime = orgEntity.getLastTime();
        contactNo = orgEntity.getContactNo();
        nickName = orgEntity.getNickName();
        channelId = orgEntity.getChannelId();
        subChannelId = orgEntity.getSubChannelId();
        oldChannelId = orgEntity.getOldChannelId();
        oldSubChannelId = orgEntity.getOldSubChannelId();
        oldChatId = orgEntity.getOldChatId();
        deviceType = orgEntity.getDeviceType();
        chatType = orgEntity.getChatType();
        msgContent = orgEntity.getMsgContent();
        msgContent1 = orgEntity.getMsgContent1();
        msgHeaderUrl = orgEntity.getMsgHeaderUrl();
        progress = orgEntity.getProgress();
        productsInfo = orgEntity.getProductsInfo();
        appCode = orgEntity.getAppCode();
        msgVersion = orgEntity.getMsgVersion();
        existDbFlag = orgEntity.getExistDbFlag();
        readFlag = orgEntity.getReadFlag();
        robotMsgTemplate = orgEntity.getRobotMsgTemplate();
        pictureChainEntity = orgEntity.getPictureChainEntity();
        uiState = orgEntity.getUiState();
        isShowTip = orgEntity.getIsShowTip();
        showTip = orgEntity.getShowTip();
        oldChatFlag = orgEntity.getOldChatFlag();
        channelNavigationTips = orgEntity.getChannelNavigationTips();
        channelNavigationShowMoreFlag = orgEntity.isChannelNavigationShowMoreFlag();
        downloading = orgEntity.isDownloading();
        sendMsgBizType = orgEntity.getSendMsgBizType();
        groupId = orgEntity.getGroupId();
        subBiz = orgEntity.getSubBiz();
        deleteType = orgEntity.getDeleteType();
        isForeSeat = orgEntity.getIsForeSeat();
    }

    public String getMsgId() {
        return msgId;
    }

    public void setMsgId(String msgId) {
        this.msgId = msgId;
    }

    public String getFrom() {
        return from;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public String getTo() {
        return to;
    }

    public void setTo(String to) {
        this.to = to;
    }

    public String getMsgType() {
        return msgType;
    }

    public void setMsgType(String msgType) {
        this.msgType = msgType;
    }

    public long getMsgTime() {
        return msgTime;
    }

    public void setMsgTime(long msgTime) {
        this.msgTime = msgTime;
    }

    public int getMsgStatus() {
        return msgStatus;
    }

    public void setMsgStatus(int msgStatus) {
        this.msgStatus = msgStatus;
    }


    public int getMsgDirect() {
        return msgDirect;
    }

    public void setMsgDirect(int msgDirect) {
        this.msgDirect = msgDirect;
    }

    public long getLastTime() {
        return lastTime;
    }

    public void setLastTime(long lastTime) {
        this.lastTime = lastTime;
    }

    public String getContactNo() {
        return contactNo;
    }

    public void setContactNo(String contactNo) {
        this.contactNo = contactNo;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(String source) {
        this.deviceType = source;
    }

    public String getChatType() {
        return chatType;
    }

    public void setChatType(String chatType) {
        this.chatType = chatType;
    }

    public String getMsgContent() {
        return msgContent;
    }

    public void setMsgContent(String msgContent) {
        this.msgContent = msgContent;
    }

    public String getSendMsgBizType() {
        return sendMsgBizType;
    }

    public void setSendMsgBizType(String sendMsgBizType) {
        this.sendMsgBizType = sendMsgBizType;
    }

    public String getMsgContent1() {
        return msgContent1;
    }

    public void setMsgContent1(String msgContent1) {
        this.msgContent1 = msgContent1;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getCompanyId() {
        return companyId;
    }

    public void setCompanyId(String companyId) {
        this.companyId = companyId;
    }

    public String getChatId() {
        return chatId;
    }

    public void setChatId(String chatId) {
        this.chatId = chatId;
    }

    public String getChannelId() {
        return channelId;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public String getSubChannelId() {
        return subChannelId;
    }

    public void setSubChannelId(String subChannelId) {
        this.subChannelId = subChannelId;
    }

    public String getMsgHeaderUrl() {
        return msgHeaderUrl;
    }

    public void setMsgHeaderUrl(String msgHeaderUrl) {
        this.msgHeaderUrl = msgHeaderUrl;
    }

    public String getAppCode() {
        return appCode;
    }

    public void setAppCode(String appCode) {
        this.appCode = appCode;
    }

    public long getMsgVersion() {
        return msgVersion;
    }

    public void setMsgVersion(long msgVersion) {
        this.msgVersion = msgVersion;
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public ProductsInfoEntity getProductsInfo() {
        return productsInfo;
    }

    public void setProductsInfo(ProductsInfoEntity prodcutsInfo) {
        this.productsInfo = prodcutsInfo;
    }

    public int getReadState() {
        return readState;
    }

    public void setReadState(int readState) {
        this.readState = readState;
    }

    public int getExistDbFlag() {
        return existDbFlag;
    }

    public void setExistDbFlag(int existDbFlag) {
        this.existDbFlag = existDbFlag;
    }

    public int getReadFlag() {
        return readFlag;
    }

    public void setReadFlag(int readFlag) {
        this.readFlag = readFlag;
    }

    public int getUiState() {
        return uiState;
    }

    public void setUiState(int status) {
        this.uiState = status;
    }

    public int getRobotState() {
        return robotState;
    }

    public void setRobotState(int robotState) {
        this.robotState = robotState;
    }

    public int getIsShowTip() {
        return isShowTip;
    }

    public void setIsShowTip(int isShowTip) {
        this.isShowTip = isShowTip;
    }

    public String getShowTip() {
        return showTip;
    }

    public void setShowTip(String showTip) {
        this.showTip = showTip;
    }

    public String getAtTo() {
        return atTo;
    }

    public void setAtTo(String atTo) {
        this.atTo = atTo;
    }

    public String getOldChatFlag() {
        return oldChatFlag;
    }

    public void setOldChatFlag(String oldChatFlag) {
        this.oldChatFlag = oldChatFlag;
    }

    public String getOldChatId() {
        return oldChatId;
    }

    public void setOldChatId(String oldChatId) {
        this.oldChatId = oldChatId;
    }

    public String getOldChannelId() {
        return oldChannelId;
    }

    public void setOldChannelId(String oldChannelId) {
        this.oldChannelId = oldChannelId;
    }

    public String getOldSubChannelId() {
        return oldSubChannelId;
    }

    public void setOldSubChannelId(String oldSubChannelId) {
        this.oldSubChannelId = oldSubChannelId;
    }

    public RobotMsgTemplate getRobotMsgTemplate() {
        return robotMsgTemplate;
    }

    public void setRobotMsgTemplate(RobotMsgTemplate robotMsgTemplate) {
        this.robotMsgTemplate = robotMsgTemplate;
    }

    public PictureChainEntity getPictureChainEntity() {
        return pictureChainEntity;
    }

    public void setPictureChainEntity(PictureChainEntity pictureChainEntity) {
        this.pictureChainEntity = pictureChainEntity;
    }

    public boolean isChannelNavigationShowMoreFlag() {
        return channelNavigationShowMoreFlag;
    }

    public void setChannelNavigationShowMoreFlag(boolean channelNavigationShowMoreFlag) {
        this.channelNavigationShowMoreFlag = channelNavigationShowMoreFlag;
    }

    public String getChannelNavigationTips() {
        return channelNavigationTips;
    }

    public void setChannelNavigationTips(String channelNavigationTips) {
        this.channelNavigationTips = channelNavigationTips;
    }

    public ChannelBizInfoEntity getChannelBizInfoEntity() {
        return channelBizInfoEntity;
    }

    public void setChannelBizInfoEntity(ChannelBizInfoEntity channelBizInfoEntity) {
        this.channelBizInfoEntity = channelBizInfoEntity;
    }

    public String getTransferChannelId() {
        return transferChannelId;
    }

    public void setTransferChannelId(String transferChannelId) {
        this.transferChannelId = transferChannelId;
    }

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public String getSubBiz() {
        return subBiz;
    }

    public void setSubBiz(String subBiz) {
        this.subBiz = subBiz;
    }

    public int getDeleteType() {
        return deleteType;
    }

    public void setDeleteType(int deleteType) {
        this.deleteType = deleteType;
    }

    public String getIsForeSeat() {
        return isForeSeat;
    }

    public void setIsForeSeat(String isForeSeat) {
        this.isForeSeat = isForeSeat;
    }

    public RobotOrderItemCard getRobotOrderItemCard() {
        return robotOrderItemCard;
    }

    public void setRobotOrderItemCard(RobotOrderItemCard robotOrderItemCard) {
        this.robotOrderItemCard = robotOrderItemCard;
    }

    public Template2MsgEntity getRobotMsgTemplate2() {
        return robotMsgTemplate2;
    }

    public void setRobotMsgTemplate2(Template2MsgEntity robotMsgTemplate2) {
        this.robotMsgTemplate2 = robotMsgTemplate2;
    }

    public boolean isExposeured() {
        return exposeured;
    }

    public void setExposeured(boolean exposeured) {
        this.exposeured = exposeured;
    }

    public boolean isDownloading() {
        return downloading;
    }

    public void setDownloading(boolean downloading) {
        this.downloading = downloading;
    }

    /**
     * Always rebuilds a plain MsgEntity, so an instance of a subclass comes back out of a Parcel
     * as the base type.
     */
    public static final Parcelable.Creator<MsgEntity> CREATOR = new Creator<MsgEntity>() {
        @Override
        public MsgEntity createFromParcel(Parcel source) {
            return new MsgEntity(source);
        }

        @Override
        public MsgEntity[] newArray(int size) {
            return new MsgEntity[size];
        }
    };

    /**
     * Messages sort by lastTime in ascending order, so the one with the smallest lastTime comes
     * first. Equality is decided by msgId instead, so two different messages with the same
     * lastTime compare as 0 while equals() still returns false. Keep this in mind before putting
     * entities in a sorted set or map, where a compareTo of 0 counts as a duplicate.
     */
    @Override
    public int compareTo(@NonNull MsgEntity o) {
        // Boxing to Long gives the same result as comparing the two primitives, so no subtraction
        // is used that could overflow.
        Long l1 = Long.valueOf(this.lastTime);
        Long l2 = Long.valueOf(o.getLastTime());
        return l1.compareTo(l2);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write order here is the read order in MsgEntity(Parcel). A new field must be appended at
     * the same position in both places.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(msgId);
        dest.writeString(from);
        dest.writeString(to);
        dest.writeString(chatId);
        dest.writeString(msgType);
        dest.writeLong(msgTime);
        dest.writeInt(msgStatus);
        dest.writeInt(readState);
        dest.writeString(companyId);
        dest.writeInt(msgDirect);
        dest.writeLong(lastTime);
        dest.writeString(contactNo);
        dest.writeString(nickName);
        dest.writeString(channelId);
        dest.writeString(subChannelId);
        dest.writeString(oldChannelId);
        dest.writeString(oldSubChannelId);
        dest.writeString(oldChatId);
        dest.writeString(deviceType);
        dest.writeString(chatType);
        dest.writeString(msgContent);
        dest.writeString(msgContent1);
        dest.writeString(msgHeaderUrl);
        dest.writeString(appCode);
        dest.writeString(atTo);
        dest.writeLong(msgVersion);
        dest.writeInt(existDbFlag);
        dest.writeInt(readFlag);
        dest.writeInt(uiState);
        dest.writeInt(isShowTip);
        dest.writeString(showTip);
        dest.writeString(oldChatFlag);
        dest.writeString(channelNavigationTips);
        dest.writeString(sendMsgBizType);
        dest.writeString(groupId);
        dest.writeString(subBiz);
        dest.writeInt(deleteType);
        dest.writeString(isForeSeat);
    }

    /**
     * Identity is the msgId alone. Two entities with the same msgId are equal even if every other
     * field differs, which lets an updated copy of a message replace the old one in a list or set.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Because getClass() must match, an instance of a subclass is never equal to a plain
        // MsgEntity with the same msgId.
        if (o == null || getClass() != o.getClass()) return false;
        MsgEntity msg = (MsgEntity) o;
        return msgId != null ? msgId.equals(msg.msgId) : msg.msgId == null;
    }

    @Override
    public int hashCode() {
        // Must stay in step with equals(). A null msgId hashes to 0, and any two entities with a
        // null msgId are equal.
        return msgId != null ? msgId.hashCode() : 0;
    }

    @Override
    public String toString() {
        return "MsgEntity{" +
                "robotState=" + robotState +
                ", id=" + id +
                ", msgId='" + msgId + '\'' +
                ", from='" + from + '\'' +
                ", to='" + to + '\'' +
                ", chatId='" + chatId + '\'' +
                ", msgType='" + msgType + '\'' +
                ", msgTime=" + msgTime +
                ", msgStatus=" + msgStatus +
                ", readState=" + readState +
                ", companyId='" + companyId + '\'' +
                ", msgDirect=" + msgDirect +
                ", lastTime=" + lastTime +
                ", contactNo='" + contactNo + '\'' +
                ", nickName='" + nickName + '\'' +
                ", channelId='" + channelId + '\'' +
                ", subChannelId='" + subChannelId + '\'' +
                ", oldChannelId='" + oldChannelId + '\'' +
                ", oldSubChannelId='" + oldSubChannelId + '\'' +
                ", oldChatId='" + oldChatId + '\'' +
                ", deviceType='" + deviceType + '\'' +
                ", chatType='" + chatType + '\'' +
                ", sendMsgBizType='" + sendMsgBizType + '\'' +
                ", msgContent='" + msgContent + '\'' +
                ", msgContent1='" + msgContent1 + '\'' +
                ", progress=" + progress +
                ", msgHeaderUrl='" + msgHeaderUrl + '\'' +
                ", appCode='" + appCode + '\'' +
                ", atTo='" + atTo + '\'' +
                ", transferChannelId='" + transferChannelId + '\'' +
                ", msgVersion=" + msgVersion +
                ", existDbFlag=" + existDbFlag +
                ", readFlag=" + readFlag +
                ", productsInfo=" + productsInfo +
                ", robotMsgTemplate=" + robotMsgTemplate +
                ", pictureChainEntity=" + pictureChainEntity +
                ", robotOrderItemCard=" + robotOrderItemCard +
                ", channelBizInfoEntity=" + channelBizInfoEntity +
                ", uiState=" + uiState +
                ", isShowTip=" + isShowTip +
                ", showTip='" + showTip + '\'' +
                ", oldChatFlag='" + oldChatFlag + '\'' +
                ", groupId='" + groupId + '\'' +
                ", subBiz='" + subBiz + '\'' +
                ", isForeSeat='" + isForeSeat + '\'' +
                ", channelNavigationTips='" + channelNavigationTips + '\'' +
                ", deleteType='" + deleteType + '\'' +
                '}';
    }

}
