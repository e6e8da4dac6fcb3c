package com.mivaro.mobile.yunxin.ui.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

/**
 * A conversation row for the chat list. It can be sent in a Parcel and compared with other rows.
 * How two rows match depends on the chat type: some match on contact, the rest on channel. Sorting
 * goes by channelId; hashing uses the same key as matching.
 */
public class ConversationEntity implements Parcelable, Comparable<ConversationEntity> {

    /**
     * These five fields have package access and are left out of writeToParcel, so a copy rebuilt
     * from a Parcel has them null.
     */
    String clickUrl;
    String apsClickUrl;
    String pid;
    String sid;
    String tid;
    private int unreadMsgCount; // 本地表字段，消息未读数量
    private int conversationType; // 本地表字段
    private String contactNo; // 本地表字段，店铺编码或账号
    private String companyID; // 本地表字段，多客服标识
    private String contactUrl; // 本地表字段，联系人头像url
    private String contactName; // 本地表字段，联系人昵称
    private String contactNikeName; //本地表字段，联系人昵称
    private String contactType; // 本地表字段，app类型
    private String channelId; // 本地表字段，频道主键
    private String subChannelId; // 本地表字段，子频道主键
    private String superChannelId; // 本地表字段，跳转用上级频道主键
    private String chartType; // 本地表字段，会话类型
    private String chatId; // 本地表字段，回话id
    private String contactId; // 本地表字段，联系人手机号
    private String shopCode; // 本地表字段，店铺编码
    private String appcode; // 本地表字段，我自己的app编码
    /**
     * Starts as "" rather than null. A row that never had a draft set still shows an empty draft.
     */
    private String draftContent = ""; // 本地表字段，草稿内容
    private int chatState; // 0-关闭 1-对话中 2-排队 3-ai 4-评价
    private long lastUpdateTime; // 最后更新时间
    private int queueNum; // 排队人数
    private int isDisable; // 是否屏蔽 0-取消屏蔽，1-屏蔽
    private int isTop; // 是否置顶 0-未置顶 1-置顶
    private int isMute; // 是否免打扰 0-不免打扰，1-免打扰

    /**
     * Defaults to "1", so a new row counts as an online channel until the server says otherwise.
     */
    private String channelState = "1";//频道状态： 0 标识频道待上线，1 标识频道已上线，2 标识频道无法恢复使用了（已失效），3 标识频道异常 4 已下线 5 已迁移 6 停用 7 已删除
    private MsgEntity lastMsgEntity; //最后一条消息实体
    private String transferChannelId;//转接到对方的频道id
    private String offlineMsg;//离线消息提示文案
    private String welcomeMsg;//普通频道已上线的提示文案，老系统处于排队的提示文案
    private String channelStatus;//已迁移频道状态 1-待上线 2-升级中 3-已升级 4-下线 5-已迁移 6-停用  同状态码

    /**
     * Used only while lastMsgEntity is null. Once a last message is attached, getLastMsgTime
     * returns that message's time instead.
     */
    private long lastMsgTime;//最后一条消息时间

    /**
     * Works together with showParentId. Its meaning changes with this value, as its own comment
     * says.
     */
    private int showUp = 1; //被折叠显示： 1展示  2折叠（会话列表不展示）

    private String showParentId = ""; //为 1时为 父节点频道 id ： channelId， 为 2时为 移动到的父悬浮条 id

    private String showDescription = ""; //折叠后的信息：如： 迁移频道信息

    private int isLeaf = 1; //是否是叶子频道： 1是 2否 默认显示 1

    private int showNum = 0;  // 是否显示 1 显示，0 不显示，默认0

    private int showUnread = 1; //展示未读频道数： 1 频道未读消息数，2 子频道未读消息总数，默认 1

    private int showUnreadCount = 0; //未读消息数

    private int categoryType;//栏目 0 消息 1 文件 2 群发消息
    private String  categoryId;
    /**
     * Not written to the Parcel, so a rebuilt copy has no parent link.
     */
    private ConversationEntity parent;

    private int isSub;//是否是子悬浮条 0 不是 1是


    /**
     * Defaults to "2", so a row takes part in sorting unless it is marked otherwise.
     */
    private String floorType = "2";//频道楼层标识 1-不参与排序  2-参与排序  3-自定义排序

    private String blockSort;//头部应该放在第几个位置
    private String channelType;// 渠道类型 0-普通频道、1-总频道、2-服务记录频道
    private String channelChildType = "1"; // 频道关系 1:频道，2:悬浮条
    private String intelligenceAssociate;//智能联想开关
    private String channelTitleAnim="0"; // 频道title动画 0-关闭 1-开启
    private String businessNavSwitch="0"; // 业务导航开关 0-关闭 1-开启
    private String userReadSeq=""; // 用户是否已读成员变更消息
    private String hasAt="0"; // 是否有@我的消息
    private int groupUserNum=0; // 群成员数
    /**
     * isManager treats the values 1 and 2 as admin roles. Any other value, including the default
     * 0, counts as a plain member.
     */
    private int groupRole=0;  // 群角色，1 和 2 为管理身份
    private String groupDismissState="0"; // 群解散状态
    private String groupQuitState="0";  // 是否允许群主身份退群 0 否 1 是
    private String channelBizType; // 频道业务类型

    private String bgImage; // 背景图片 多图使用逗号切割
    private String thirdPartyId; // 第三方编码
    private String selfShopCode; // 自身编码
    private String groupCatalogId; // 群聊分类
    public ConversationEntity() {

    }

    /**
     * Both rows must be in the same chat-type group. If both types are "2" or "3", it matches
     * when its non-empty contactId equals this contactId. If neither is, it matches when
     * conversationType is equal and its non-empty channelId equals this channelId.
     * An empty or null id on the argument never matches, except the same instance.
     */
    @Override
    public boolean equals(Object o) {
        if (o == null) {
            return false;
        }

        if (this == o) {
            return true;
        }

        if (o instanceof ConversationEntity) {
            ConversationEntity entity = (ConversationEntity) o;
            boolean contactBased = "3".equals(this.chartType) || "2".equals(this.chartType);
            // Chat types "2" and "3" are matched by contact, so two rows with different channelIds
            // can still be equal.
            if ("3".equals(entity.getChartType()) || "2".equals(entity.getChartType())) {
                if (contactBased && !TextUtils.isEmpty(entity.getContactId()) && entity.getContactId().equals(this.contactId)) {
                    return true;
                }
            } else if (!contactBased) {
                // Both conversationType and channelId must agree. The same channelId under a
                // different conversationType is a different conversation.
                if (this.conversationType == entity.conversationType) {
                    if (!TextUtils.isEmpty(entity.channelId) && entity.channelId.equals(this.channelId)) {
                        return true;
                    }
                }
            }
        }

        return false;
    }

    /**
     * Rows of chat type "2" or "3" hash by contactId; other rows with the same non-empty channelId
     * get the same hash. With an empty or null key, each instance falls back to its own identity
     * hash, so such rows only meet in a hash set if they are the same object.
     */
    @Override
    public int hashCode() {
        if ("3".equals(chartType) || "2".equals(chartType)) {
            return TextUtils.isEmpty(contactId) ? super.hashCode() : contactId.hashCode();
        }
        if(TextUtils.isEmpty(channelId)){
            return super.hashCode();
        }
        return channelId.hashCode();
    }

    public String getAppcode() {
        return appcode;
    }

    public String getApsClickUrl() {
        return apsClickUrl;
    }

    public String getBgImage() {
        return bgImage;
    }

    public String getBlockSort() {
        return blockSort;
    }

    public String getBusinessNavSwitch() {
        return businessNavSwitch;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public int getCategoryType() {
        return categoryType;
    }

    public String getChannelBizType() {
        return channelBizType;
    }

    public String getChannelChildType() {
        return channelChildType;
    }

    public String getChannelId() {
        return channelId;
    }

    public String getChannelState() {
        return channelState;
    }

    public String getChannelStatus() {
        return channelStatus;
    }

    public String getChannelTitleAnim() {
        return channelTitleAnim;
    }

    public String getChannelType() {
        return channelType;
    }

    public String getChartType() {
        return chartType;
    }

    public String getChatId() {
        return chatId;
    }

    public int getChatState() {
        return chatState;
    }

    public String getClickUrl() {
        return clickUrl;
    }

    public String getCompanyID() {
        return companyID;
    }

    public String getContactId() {
        return contactId;
    }

    public String getContactName() {
        return contactName;
    }

    public String getContactNikeName() {
        return contactNikeName;
    }

    public String getContactNo() {
        return contactNo;
    }

    public String getContactType() {
        return contactType;
    }

    public String getContactUrl() {
        return contactUrl;
    }

    public int getConversationType() {
        return conversationType;
    }

    public String getDraftContent() {
        return draftContent;
    }

    public String getFloorType() {
        return floorType;
    }

    public String getGroupCatalogId() {
        return groupCatalogId;
    }

    public String getGroupDismissState() {
        return groupDismissState;
    }

    public String getGroupQuitState() {
        return groupQuitState;
    }

    public int getGroupRole() {
        return groupRole;
    }

    public int getGroupUserNum() {
        return groupUserNum;
    }

    public String getHasAt() {
        return hasAt;
    }

    public String getIntelligenceAssociate() {
        return intelligenceAssociate;
    }

    public int getIsDisable() {
        return isDisable;
    }

    public int getIsLeaf() {
        return isLeaf;
    }

    public int getIsMute() {
        return isMute;
    }

    public int getIsSub() {
        return isSub;
    }

    public int getIsTop() {
        return isTop;
    }

    /**
     * Returns "" when there is no last message or its content is empty. The list can then show it
     * without a null check.
     */
    public String getLastMsgContent() {
        return lastMsgEntity == null || TextUtils.isEmpty(lastMsgEntity.getMsgContent()) ? "" : lastMsgEntity.getMsgContent();
    }

    /**
     * 0 when there is no last message.
     */
    public long getLastMsgDirect() {
        return lastMsgEntity == null ? 0L : lastMsgEntity.getMsgDirect();
    }

    public MsgEntity getLastMsgEntity() {
        return lastMsgEntity;
    }

    public String getLastMsgId() {
        return lastMsgEntity == null || TextUtils.isEmpty(lastMsgEntity.getMsgId()) ? "" : lastMsgEntity.getMsgId();
    }

    /**
     * Returns "" only when there is no last message. Otherwise the nickname is passed through
     * without the empty check the content, id and type getters apply.
     */
    public String getLastMsgNickName() {
        return lastMsgEntity == null ? "" : lastMsgEntity.getNickName();
    }

    /**
     * -1 means there is no last message. Keep this apart from any real status value.
     */
    public int getLastMsgStatus() {
        return lastMsgEntity == null ? -1 : lastMsgEntity.getMsgStatus();
    }

    /**
     * The attached message's time wins over the stored lastMsgTime. Calling setLastMsgTime has no
     * visible effect while a last message is set.
     */
    public long getLastMsgTime() {
        if (lastMsgEntity == null) {
            return lastMsgTime;
        }
        return lastMsgEntity.getMsgTime();
    }

    public String getLastMsgType() {
        return lastMsgEntity == null || TextUtils.isEmpty(lastMsgEntity.getMsgType()) ? "" : lastMsgEntity.getMsgType();
    }

    public long getLastUpdateTime() {
        return lastUpdateTime;
    }

    public String getOfflineMsg() {
        return offlineMsg;
    }

    public ConversationEntity getParent() {
        return parent;
    }

    public String getPid() {
        return pid;
    }

    public int getQueueNum() {
        return queueNum;
    }

    public String getSelfShopCode() {
        return selfShopCode;
    }

    public String getShopCode() {
        return shopCode;
    }

    public String getShowDescription() {
        return showDescription;
    }

    public int getShowNum() {
        return showNum;
    }

    public String getShowParentId() {
        return showParentId;
    }

    public int getShowUnread() {
        return showUnread;
    }

    public int getShowUnreadCount() {
        return showUnreadCount;
    }

    public int getShowUp() {
        return showUp;
    }

    public String getSid() {
        return sid;
    }

    public String getSubChannelId() {
        return subChannelId;
    }

    public String getSuperChannelId() {
        return superChannelId;
    }

    public String getThirdPartyId() {
        return thirdPartyId;
    }

    public String getTid() {
        return tid;
    }

    public String getTransferChannelId() {
        return transferChannelId;
    }

    public int getUnreadMsgCount() {
        return unreadMsgCount;
    }

    public String getUserReadSeq() {
        return userReadSeq;
    }

    public String getWelcomeMsg() {
        return welcomeMsg;
    }

    /**
     * True only for groupRole 1 or 2.
     */
    public boolean isManager() {
        return 1 == groupRole || 2 == groupRole;
    }

    public void setAppcode(String appcode) {
        this.appcode = appcode;
    }

    public void setApsClickUrl(String apsClickUrl) {
        this.apsClickUrl = apsClickUrl;
    }

    public void setBgImage(String bgImage) {
        this.bgImage = bgImage;
    }

    public void setBlockSort(String blockSort) {
        this.blockSort = blockSort;
    }

    public void setBusinessNavSwitch(String businessNavSwitch) {
        this.businessNavSwitch = businessNavSwitch;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public void setCategoryType(int categoryType) {
        this.categoryType = categoryType;
    }

    public void setChannelBizType(String channelBizType) {
        this.channelBizType = channelBizType;
    }

    public void setChannelChildType(String channelChildType) {
        this.channelChildType = channelChildType;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public void setChannelState(String channelState) {
        this.channelState = channelState;
    }

    public void setChannelStatus(String channelStatus) {
        this.channelStatus = channelStatus;
    }

    public void setChannelTitleAnim(String channelTitleAnim) {
        this.channelTitleAnim = channelTitleAnim;
    }

    public void setChannelType(String channelType) {
        this.channelType = channelType;
    }

    public void setChartType(String chartType) {
        this.chartType = chartType;
    }

    public void setChatId(String chatId) {
        this.chatId = chatId;
    }

    public void setChatState(int chatState) {
        this.chatState = chatState;
    }

    public void setClickUrl(String clickUrl) {
        this.clickUrl = clickUrl;
    }

    public void setCompanyID(String companyID) {
        this.companyID = companyID;
    }

    public void setContactId(String contactId) {
        this.contactId = contactId;
    }

    public void setContactName(String contactName) {
        this.contactName = contactName;
    }

    public void setContactNikeName(String contactNikeName) {
        this.contactNikeName = contactNikeName;
    }

    public void setContactNo(String contactNo) {
        this.contactNo = contactNo;
    }

    public void setContactType(String contactType) {
        this.contactType = contactType;
    }

    public void setContactUrl(String contactUrl) {
        this.contactUrl = contactUrl;
    }

    public void setConversationType(int conversationType) {
        this.conversationType = conversationType;
    }

    public void setDraftContent(String draftContent) {
        this.draftContent = draftContent;
    }

    public void setFloorType(String floorType) {
        this.floorType = floorType;
    }

    public void setGroupCatalogId(String groupCatalogId) {
        this.groupCatalogId = groupCatalogId;
    }

    public void setGroupDismissState(String groupDismissState) {
        this.groupDismissState = groupDismissState;
    }

    public void setGroupQuitState(String groupQuitState) {
        this.groupQuitState = groupQuitState;
    }

    public void setGroupRole(int groupRole) {
        this.groupRole = groupRole;
    }

    public void setGroupUserNum(int groupUserNum) {
        this.groupUserNum = groupUserNum;
    }

    public void setHasAt(String hasAt) {
        this.hasAt = hasAt;
    }

    public void setIntelligenceAssociate(String intelligenceAssociate) {
        this.intelligenceAssociate = intelligenceAssociate;
    }

    public void setIsDisable(int isDisable) {
        this.isDisable = isDisable;
    }

    public void setIsMute(int isMute) {
        this.isMute = isMute;
    }

    public void setIsSub(int isSub) {
        this.isSub = isSub;
    }

    public void setIsTop(int isTop) {
        this.isTop = isTop;
    }

    public void setLastMsgEntity(MsgEntity lastMsgEntity) {
        this.lastMsgEntity = lastMsgEntity;
    }

    public void setLastMsgTime(long lastMsgTime) {
        this.lastMsgTime = lastMsgTime;
    }

    public void setLastUpdateTime(long lastUpdateTime) {
        this.lastUpdateTime = lastUpdateTime;
    }

    /**
     * Writes isLeaf. 1 means a leaf channel and 2 means it has children, with 1 as the default.
     */
    public void setLeaf(int leaf) {
        isLeaf = leaf;
    }

    public void setOfflineMsg(String offlineMsg) {
        this.offlineMsg = offlineMsg;
    }

    public void setParent(ConversationEntity parent) {
        this.parent = parent;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public void setQueueNum(int queueNum) {
        this.queueNum = queueNum;
    }

    public void setSelfShopCode(String selfShopCode) {
        this.selfShopCode = selfShopCode;
    }

    public void setShopCode(String shopCode) {
        this.shopCode = shopCode;
    }

    public void setShowDescription(String showDescription) {
        this.showDescription = showDescription;
    }

    public void setShowNum(int showNum) {
        this.showNum = showNum;
    }

    public void setShowParentId(String showParentId) {
        this.showParentId = showParentId;
    }

    public void setShowUnread(int showUnread) {
        this.showUnread = showUnread;
    }

    public void setShowUnreadCount(int showUnreadCount) {
        this.showUnreadCount = showUnreadCount;
    }

    public void setShowUp(int showUp) {
        this.showUp = showUp;
    }

    public void setSid(String sid) {
        this.sid = sid;
    }

    public void setSubChannelId(String subChannelId) {
        this.subChannelId = subChannelId;
    }

    public void setSuperChannelId(String superChannelId) {
        this.superChannelId = superChannelId;
    }

    public void setThirdPartyId(String thirdPartyId) {
        this.thirdPartyId = thirdPartyId;
    }

    public void setTid(String tid) {
        this.tid = tid;
    }

    public void setTransferChannelId(String transferChannelId) {
        this.transferChannelId = transferChannelId;
    }

    public void setUnreadMsgCount(int unreadMsgCount) {
        this.unreadMsgCount = unreadMsgCount;
    }

    public void setUserReadSeq(String userReadSeq) {
        this.userReadSeq = userReadSeq;
    }

    public void setWelcomeMsg(String welcomeMsg) {
        this.welcomeMsg = welcomeMsg;
    }

    /**
     * Includes parent, whose toString includes its own parent in turn. The output grows with the
     * depth of the chain.
     */
    @Override
    public String toString() {
        return "ConversationEntity{" +
                "unreadMsgCount=" + unreadMsgCount +
                ", conversationType=" + conversationType +
                ", contactNo='" + contactNo + '\'' +
                ", companyID='" + companyID + '\'' +
                ", contactUrl='" + contactUrl + '\'' +
                ", contactName='" + contactName + '\'' +
                ", contactNikeName='" + contactNikeName + '\'' +
                ", contactType='" + contactType + '\'' +
                ", channelId='" + channelId + '\'' +
                ", subChannelId='" + subChannelId + '\'' +
                ", superChannelId='" + superChannelId + '\'' +
                ", chartType='" + chartType + '\'' +
                ", chatId='" + chatId + '\'' +
                ", contactId='" + contactId + '\'' +
                ", shopCode='" + shopCode + '\'' +
                ", appcode='" + appcode + '\'' +
                ", draftContent='" + draftContent + '\'' +
                ", chatState=" + chatState +
                ", lastUpdateTime=" + lastUpdateTime +
                ", queueNum=" + queueNum +
                ", isDisable=" + isDisable +
                ", isTop=" + isTop +
                ", isMute='" + isMute + '\'' +
                ", channelState='" + channelState + '\'' +
                ", lastMsgEntity=" + lastMsgEntity +
                ", transferChannelId='" + transferChannelId + '\'' +
                ", offlineMsg='" + offlineMsg + '\'' +
                ", welcomeMsg='" + welcomeMsg + '\'' +
                ", channelStatus='" + channelStatus + '\'' +
                ", lastMsgTime=" + lastMsgTime +
                ", showUp=" + showUp +
                ", showParentId='" + showParentId + '\'' +
                ", showDescription='" + showDescription + '\'' +
                ", isLeaf=" + isLeaf +
                ", showNum=" + showNum +
                ", showUnread=" + showUnread +
                ", showUnreadCount=" + showUnreadCount +
                ", categoryType=" + categoryType +
                ", categoryId='" + categoryId + '\'' +
                ", parent=" + parent +
                ", isSub=" + isSub +
                ", floorType='" + floorType + '\'' +
                ", blockSort='" + blockSort + '\'' +
                ", channelType='" + channelType + '\'' +
                ", intelligenceAssociate='" + intelligenceAssociate + '\'' +
                ", channelChildType='" + channelChildType + '\'' +
                ", channelTitleAnim='" + channelTitleAnim + '\'' +
                ", businessNavSwitch='" + businessNavSwitch + '\'' +
                ", userReadSeq='" + userReadSeq + '\'' +
                ", hasAt='" + hasAt + '\'' +
                ", groupUserNum='" + groupUserNum + '\'' +
                ", groupRole='" + groupRole + '\'' +
                ", groupDismissState='" + groupDismissState + '\'' +
                ", groupQuitState='" + groupQuitState + '\'' +
                ", channelBizType='" + channelBizType + '\'' +
                ", bgImage='" + bgImage + '\'' +
                ", thirdPartyId='" + thirdPartyId + '\'' +
                ", selfShopCode='" + selfShopCode + '\'' +
                ", groupCatalogId='" + groupCatalogId + '\'' +
                '}';
    }

    /**
     * 0 because no file descriptors are written.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write order is the format. The Parcel constructor must read the same types in exactly
     * this order. unreadMsgCount is written twice, at the start and after draftContent, and the
     * reader consumes both slots. Adding, removing or moving any field here needs the same change
     * in the constructor, or every later field shifts.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // First slot for unreadMsgCount.
        dest.writeInt(unreadMsgCount);
        dest.writeInt(conversationType);
        dest.writeString(contactNo);
        dest.writeString(companyID);
        dest.writeString(contactUrl);
        dest.writeString(contactName);
        dest.writeString(contactType);
        dest.writeString(channelId);
        dest.writeString(subChannelId);
        dest.writeString(superChannelId);
        dest.writeString(chartType);
        dest.writeString(chatId);
        dest.writeString(contactId);
        dest.writeString(shopCode);
        // channelState sits between shopCode and appcode here, not where it is declared. The
        // reader follows this position.
        dest.writeString(channelState);
        dest.writeString(appcode);
        dest.writeString(draftContent);
        // Second slot for unreadMsgCount. It carries the same value as the first, and the reader
        // overwrites with it.
        dest.writeInt(unreadMsgCount);
        dest.writeInt(chatState);
        dest.writeLong(lastUpdateTime);
        dest.writeInt(queueNum);
        dest.writeInt(isDisable);
        dest.writeInt(isTop);
        dest.writeInt(isMute);
        dest.writeInt(showUp);
        dest.writeString(showParentId);
        dest.writeString(showDescription);
        dest.writeInt(isLeaf);
        dest.writeInt(showNum);
        dest.writeInt(showUnread);
        dest.writeInt(showUnreadCount);
        dest.writeInt(categoryType);
        dest.writeString(categoryId);
        dest.writeString(blockSort);
        dest.writeString(channelType);
        dest.writeString(channelChildType);
        dest.writeString(intelligenceAssociate);
        dest.writeString(channelTitleAnim);
        dest.writeString(businessNavSwitch);
        dest.writeString(userReadSeq);
        dest.writeString(hasAt);
        dest.writeInt(groupUserNum);
        dest.writeInt(groupRole);
        dest.writeString(groupDismissState);
        dest.writeString(groupQuitState);
        dest.writeString(channelBizType);
        dest.writeString(bgImage);
        dest.writeString(thirdPartyId);
        dest.writeString(selfShopCode);
        dest.writeString(groupCatalogId);
        // Written last. Everything before it has a fixed position, so new fields should not be
        // placed after it unless the reader changes too.
        dest.writeParcelable(lastMsgEntity, flags);
    }

    /**
     * Rebuilds a row in writeToParcel's order. Fields that are not written keep their declared
     * defaults (for example floorType "2" and showUp before it is read) or stay null (clickUrl,
     * pid, sid, tid, apsClickUrl, contactNikeName, parent, transferChannelId, offlineMsg,
     * welcomeMsg, channelStatus). lastMsgTime stays 0.
     */
    public ConversationEntity(Parcel in) {
        unreadMsgCount = in.readInt();
        conversationType = in.readInt();
        contactNo = in.readString();
        companyID = in.readString();
        contactUrl = in.readString();
        contactName = in.readString();
        contactType = in.readString();
        channelId = in.readString();
        subChannelId = in.readString();
        superChannelId = in.readString();
        chartType = in.readString();
        chatId = in.readString();
        contactId = in.readString();
        shopCode = in.readString();
        channelState = in.readString();
        appcode = in.readString();
        draftContent = in.readString();
        // Reads the second unreadMsgCount slot. It replaces the value read at the start; dropping
        // this read would shift every later field.
        unreadMsgCount = in.readInt();
        chatState = in.readInt();
        lastUpdateTime = in.readLong();
        queueNum = in.readInt();
        isDisable = in.readInt();
        isTop = in.readInt();
        isMute = in.readInt();
        showUp = in.readInt();
        showParentId = in.readString();
        showDescription = in.readString();
        isLeaf = in.readInt();
        showNum = in.readInt();
        showUnread = in.readInt();
        showUnreadCount = in.readInt();
        categoryType = in.readInt();
        categoryId = in.readString();
        blockSort = in.readString();
        channelType = in.readString();
        channelChildType = in.readString();
        intelligenceAssociate = in.readString();
        channelTitleAnim = in.readString();
        businessNavSwitch = in.readString();
        userReadSeq = in.readString();
        hasAt = in.readString();
        groupUserNum = in.readInt();
        groupRole = in.readInt();
        groupDismissState = in.readString();
        groupQuitState = in.readString();
        channelBizType = in.readString();
        bgImage = in.readString();
        thirdPartyId = in.readString();
        selfShopCode = in.readString();
        groupCatalogId = in.readString();
        // Uses MsgEntity's class loader so the nested parcelable can be resolved when the Parcel
        // is read in another context. It must stay the final read to match the write order.
        lastMsgEntity = in.readParcelable(MsgEntity.class.getClassLoader());
    }

    /**
     * Required by Parcelable. The framework uses it to rebuild rows and arrays from a Parcel.
     */
    public static final Creator<ConversationEntity> CREATOR = new Creator<ConversationEntity>() {
        @Override
        public ConversationEntity createFromParcel(Parcel in) {
            return new ConversationEntity(in);
        }

        @Override
        public ConversationEntity[] newArray(int size) {
            return new ConversationEntity[size];
        }
    };

    /**
     * Orders rows by channelId in String order. Both rows need a non-null channelId; a null on
     * either side throws a NullPointerException. This order can report 0 for rows that equals
     * treats as different, and the reverse.
     */
    @Override
    public int compareTo(ConversationEntity o) {
        return this.channelId.compareTo(o.channelId);
    }
}
