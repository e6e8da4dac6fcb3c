/*
 * A single chat message as a Parcelable value, with getters and setters for each field. A new
 * entity gets a random UUID as its msgId and default values for status, company, device type and
 * chat type. writeToParcel and the Parcel constructor move the fields in one fixed order, so the
 * two must change together. progress is not parceled, so a copy rebuilt from a Parcel has progress
 * 0.
 */
package com.mivaro.mobile.yunxin.depend;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.UUID;

public class YunXinMsgEntity implements Parcelable {

    /**
     * Android needs this static field to rebuild entities from a Parcel. createFromParcel
     * delegates to the Parcel constructor, and newArray returns an array of nulls of the given
     * size.
     */
    public static final Parcelable.Creator<YunXinMsgEntity> CREATOR = new Parcelable.Creator<YunXinMsgEntity>() {
        public YunXinMsgEntity createFromParcel(Parcel source) {
            return new YunXinMsgEntity(source);
        }

        public YunXinMsgEntity[] newArray(int size) {
            return new YunXinMsgEntity[size];
        }
    };
    /**
     * Int id, separate from the string msgId. It defaults to 0.
     */
    private int id;
    private String msgId;
    private String from; // 发送者账号
    private String to; // 接受者账号
    private String chatId; // 会话id
    private String msgType; // 消息类型
    private long msgTime; // 消息发送接收时间
    /**
     * Holds -1 until a status is set or read from a Parcel.
     */
    private int msgStatus = -1; // 消息发送接收状态
    private int readState; // 消息阅读状态
    /**
     * A string default of "-1", not a number.
     */
    private String companyId = "-1";

    /**
     * The int default of 0 means a new entity counts as received until setMsgDirect is called.
     */
    private int msgDirect; // 消息方向 0 接收 1发送
    /**
     * Returned by both getLastTime and lastMsgEntity.
     */
    private long lastTime = 0; // 最后一个消息lastMsgEntity
    private String contactNo;
    private String channelId;
    private String oldChannelId;
    /**
     * Not written to or read from a Parcel, so it is lost in a Parcel copy.
     */
    private int progress;
    /**
     * Defaults apply only to entities built with the no-argument constructor. The Parcel
     * constructor overwrites them.
     */
    private String deviceType = "3";
    private String chatType = "1";

    private String msgContent;
    private String msgContent1;
    private String msgHeaderUrl;

    /**
     * Each new entity gets a distinct random UUID string as msgId, and setMsgId can replace it
     * later.
     */
    public YunXinMsgEntity() {
        this.msgId = UUID.randomUUID().toString();
    }

    /**
     * Field initializers run before this body, so the defaults are replaced by the parceled
     * values. msgId comes from the Parcel rather than a new UUID. Fields are read in the same
     * order writeToParcel writes them. Reordering either side shifts every later value into the
     * wrong field, for example putting chatType's text into deviceType.
     */
    public YunXinMsgEntity(Parcel in) {
        super();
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
        channelId = in.readString();
        oldChannelId = in.readString();
        deviceType = in.readString();
        chatType = in.readString();
        msgContent = in.readString();
        msgContent1 = in.readString();
        msgHeaderUrl = in.readString();
    }

    public String getChannelId() {
        return channelId;
    }

    public String getChatId() {
        return chatId;
    }

    public String getChatType() {
        return chatType;
    }

    public String getCompanyId() {
        return companyId;
    }

    public String getContactNo() {
        return contactNo;
    }

    public String getDeviceType() {
        return deviceType;
    }

    public String getFrom() {
        return from;
    }

    public int getId() {
        return id;
    }

    public long getLastTime() {
        return lastTime;
    }

    /**
     * Same value as getLastTime.
     */
    public long lastMsgEntity() {
        return lastTime;
    }

    public String getMsgContent() {
        return msgContent;
    }

    public String getMsgContent1() {
        return msgContent1;
    }

    public int getMsgDirect() {
        return msgDirect;
    }

    public String getMsgHeaderUrl() {
        return msgHeaderUrl;
    }

    public String getMsgId() {
        return msgId;
    }

    public int getMsgStatus() {
        return msgStatus;
    }

    public long getMsgTime() {
        return msgTime;
    }

    public String getMsgType() {
        return msgType;
    }

    public String getOldChannelId() {
        return oldChannelId;
    }

    public int getProgress() {
        return progress;
    }

    public int getReadState() {
        return readState;
    }

    public String getTo() {
        return to;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public void setChatId(String chatId) {
        this.chatId = chatId;
    }

    public void setChatType(String chatType) {
        this.chatType = chatType;
    }

    public void setCompanyId(String companyId) {
        this.companyId = companyId;
    }

    public void setContactNo(String contactNo) {
        this.contactNo = contactNo;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setLastTime(long lastTime) {
        this.lastTime = lastTime;
    }

    public void setMsgContent(String msgContent) {
        this.msgContent = msgContent;
    }

    public void setMsgContent1(String msgContent1) {
        this.msgContent1 = msgContent1;
    }

    public void setMsgDirect(int msgDirect) {
        this.msgDirect = msgDirect;
    }

    public void setMsgHeaderUrl(String msgHeaderUrl) {
        this.msgHeaderUrl = msgHeaderUrl;
    }

    public void setMsgId(String msgId) {
        this.msgId = msgId;
    }

    public void setMsgStatus(int msgStatus) {
        this.msgStatus = msgStatus;
    }

    public void setMsgTime(long msgTime) {
        this.msgTime = msgTime;
    }

    public void setMsgType(String msgType) {
        this.msgType = msgType;
    }

    public void setOldChannelId(String oldChannelId) {
        this.oldChannelId = oldChannelId;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public void setReadState(int readState) {
        this.readState = readState;
    }

    public void setTo(String to) {
        this.to = to;
    }

    @Override
    public String toString() {
        // Lists every field, including progress, which the Parcel copy does not keep.
        return "MsgEntity [id=" + id + ", msgId=" + msgId + ", from=" + from
                + ", to=" + to + ", chatId=" + chatId + ", msgType=" + msgType
                + ", msgTime=" + msgTime + ", msgStatus=" + msgStatus
                + ", readState=" + readState + ", companyId=" + companyId
                + ", msgDirect=" + msgDirect + ", lastTime=" + lastTime
                + ", contactNo=" + contactNo + ", channelId=" + channelId
                + ", oldChannelId=" + oldChannelId + ", deviceType="
                + deviceType + ", chatType=" + chatType + ", msgContent="
                + msgContent + ", msgContent1=" + msgContent1 + ", progress="
                + progress + ", msgHeaderUrl=" + msgHeaderUrl + "]";
    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Order must match the Parcel constructor exactly. writeString accepts null, and
        // readString gives null back.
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
        dest.writeString(channelId);
        dest.writeString(oldChannelId);
        // progress is left out between oldChannelId and deviceType, and the constructor reads
        // nothing there either.
        dest.writeString(deviceType);
        dest.writeString(chatType);
        dest.writeString(msgContent);
        dest.writeString(msgContent1);
        dest.writeString(msgHeaderUrl);
    }

}
