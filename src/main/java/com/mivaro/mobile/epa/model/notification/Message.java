package com.mivaro.mobile.epa.model.notification;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.mivaro.mobile.epa.exchangerandomnum.api.ExchangeRmdNumBean;
import com.mivaro.mobile.epa.exchangerandomnum.session.RandomPassManager;
import com.mivaro.mobile.epa.utils.DateUtils;

import text.CommonUtils2;

import static com.mivaro.mobile.epa.common.helper.CommonUtils2.getJsonInt;
import static com.mivaro.mobile.epa.common.helper.CommonUtils2.getJsonStringQuietly;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Notification record filled from server JSON in parseJson, or as a placeholder by init, and
 * passed between components as a Parcelable. The field order in writeToParcel and readFromParcel
 * must stay identical.
 */
public class Message implements Parcelable {

    public int messageId;
    public String userNo; // 用户
    public int read; // 是否已读，0：未读，1：已读
    public int expired; // 活动是否过期，0:未过期，1:活动已过期
    public String optContent; // 点击某条消息时的展示页面地址
    public String buttonCopy; // 按钮文案
    public String title; // 在消息历史列表中的展示消息标题
    public String optType; // 客户端点击某条消息后跳转是的类型（APP，Module，前端H5）
    public String listMessage; // 在消息列表中展示的摘要内容
    public String message;
    public String voice;
    public String messageCategory; // 消息类型字段
    /**
     * These codes are compared against optType. They are strings, and METRO_SILENCE uses "metro"
     * rather than a digit, so optType must be treated as text, not a number.
     */
    public static enum MessageType {
        APP("1"),
        MODULE("2"),
        WEBVIEW("3"),
        YUNXIN_CONVERSATION_LIST("4"),
        ACCOUNT_KICK_OUT("5"),
        SALE_NOTIFY("6"),
        METRO_SILENCE("metro");
        public String code;
        private MessageType(String code) {
            this.code = code;
        }
    }

    public String messageTitle; // 打开push消息后跳转页面的标题
    public String messageContent; // 打开push消息后跳转页面的内容
    public String typeImg; // 消息列表项中的图标icon
    public String typeName; //消息列表项中的图标文字
    public String listTitle; //消息摘要列表标题
    public String actTime; // 活动过期时间
    public String pubTime; // 消息发布时间
    public String imgName; // 消息图片名称


    public int getExpired() {
        return expired;
    }

    public int getRead() {
        return read;
    }

    public String getListMessage() {
        return listMessage;
    }

    public String getListTitle() {
        return listTitle;
    }

    public String getUserNo() {
        return userNo;
    }

    public String getMessage() {
        return message;
    }

    public String getMessageCategory(){
        return messageCategory;
    }

    public String getMessageContent() {
        return messageContent;
    }

    public int getMessageId() {
        return messageId;
    }

    public String getMessageTitle() {
        return messageTitle;
    }

    public String getOptContent() {
        return optContent;
    }

    public String getOptType() {
        return optType;
    }

    public String getPubTime() {
        return pubTime;
    }

    public String getTitle() {
        return title;
    }

    public String getTypeImg() {
        return typeImg;
    }

    public String getTypeName() {
        return typeName;
    }

    /**
     * Resets every field to build the local customer-service entry: optType is
     * YUNXIN_CONVERSATION_LIST ("4"), messageId 0, read and expired 0, messageCategory "0". Only
     * userNo and pubTime come from the caller. Returns this so it can be chained after new
     * Message().
     */
    public Message init(String userNo, String pubTime) {
        this.userNo = userNo;
        this.messageId = 0;
        this.optType = MessageType.YUNXIN_CONVERSATION_LIST.code;
        this.optContent = "";
        this.pubTime = pubTime;
        this.title = "";
        this.message = "";
        this.messageTitle = "";
        this.messageContent = "";
        this.typeName = "客服";
        this.typeImg = "https://img.example/appPicManage/kefu.png";
        this.imgName = "";
        this.read = 0;
        this.expired = 0;
        this.buttonCopy = "";
        this.listTitle = "星河金融客服";
        this.listMessage = "你有新消息，点击查看详细";
        this.actTime = "";
        this.messageCategory = "0";
        return this;
    }

    public String getButtonCopy() {
        return buttonCopy;
    }

    public String getImgName() {
        return imgName;
    }

    @Override
    public String toString() {
        StringBuilder sb = CommonUtils2.newBuilderString(" messageid=");
        sb.append(messageId)
                .append(" optcontent=").append(optContent)
                .append("buttonCopy").append(buttonCopy)
                .append(" title=").append(title)
                .append(" opttype=").append(optType)
                .append("listMessage=").append(listMessage)
                .append(" pubtime=").append(pubTime)
                .append(" message=").append(message)
                .append(" isRead=").append(read)
                .append("messagecontent=").append(messageContent)
                .append("messagetitle=").append(messageTitle)
                .append("listTitle=").append(listTitle)
                .append("typeimg=").append(typeImg)
                .append("typename=").append(typeName)
                .append("isexpire=").append(expired);
        return sb.toString();
    }

    public Message() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(voice);
        dest.writeString(userNo);
        dest.writeInt(messageId);
        dest.writeString(optContent);
        dest.writeString(buttonCopy);
        dest.writeString(title);
        dest.writeString(optType);
        dest.writeString(listMessage);
        dest.writeString(pubTime);
        dest.writeString(message);
        dest.writeInt(read);
        dest.writeString(messageContent);
        dest.writeString(messageTitle);
        dest.writeString(listTitle);
        dest.writeString(typeImg);
        dest.writeString(typeName);
        dest.writeInt(expired);
        dest.writeString(imgName);
        dest.writeString(actTime);
        dest.writeString(messageCategory);
    }

    public Message(Parcel source) {
        readFromParcel(source);
    }

    public void setButtonCopy(String buttonCopy) {
        this.buttonCopy = buttonCopy;
    }

    public void setMessageId(int messageId) {
        this.messageId = messageId;
    }

    public void setListMessage(String listMessage) {
        this.listMessage = listMessage;
    }

    public void setListTitle(String listTitle) {
        this.listTitle = listTitle;
    }

    public void setUserNo(String userNo) {
        this.userNo = userNo;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setMessageCategory(String messageCategory) {
        this.messageCategory = messageCategory;
    }

    public void setMessageContent(String messageContent) {
        this.messageContent = messageContent;
    }

    public void setMessageTitle(String messageTitle) {
        this.messageTitle = messageTitle;
    }

    public void setOptContent(String optContent) {
        this.optContent = optContent;
    }

    public void setOptType(String optType) {
        this.optType = optType;
    }

    public void setPubTime(String pubTime) {
        this.pubTime = pubTime;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTypeImg(String typeImg) {
        this.typeImg = typeImg;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public void setRead(int read) {
        this.read = read;
    }

    public void setImgName(String imgName) {
        this.imgName = imgName;
    }

    /**
     * Fills fields from one message object. A null obj leaves the object unchanged. read is never
     * touched here, and expired changes only when actTime is non-empty.
     */
    public void parseJson(JSONObject obj) throws JSONException {
        if (obj == null) {
            return;
        }
        voice = getJsonStringQuietly(obj, "isvoice");
        // userNo comes from the current session's logon id, not from the JSON, so parsing needs a
        // current session.
        this.userNo = ((ExchangeRmdNumBean) RandomPassManager.getCurrentInfo()).getLogonId();
        this.messageId = getJsonInt(obj, "messageid");
        this.optContent = getJsonStringQuietly(obj, "optcontent");
        this.buttonCopy = getJsonStringQuietly(obj, "buttonCopy");
        this.title = getJsonStringQuietly(obj, "title");
        this.optType = getJsonStringQuietly(obj, "opttype");
        this.listMessage = getJsonStringQuietly(obj, "listMessage");
        this.pubTime = getJsonStringQuietly(obj, "pubtime");
        this.message = getJsonStringQuietly(obj, "message");
        getJsonStringQuietly(obj, "singe");
        this.messageContent = getJsonStringQuietly(obj, "messagecontent");
        this.messageTitle = getJsonStringQuietly(obj, "messagetitle");
        this.listTitle = getJsonStringQuietly(obj, "listTitle");
        this.typeImg = getJsonStringQuietly(obj, "typeimg");
        this.typeName = getJsonStringQuietly(obj, "typename");
        this.imgName = getJsonStringQuietly(obj, "imgname");
        this.actTime = getJsonStringQuietly(obj, "actetime");
        this.messageCategory = getJsonStringQuietly(obj, "messageCategory");

        // An empty or missing actetime keeps the previous expired value (0 on a fresh object).
        if (!TextUtils.isEmpty(actTime)){
            // 去掉小数部分后再解析时间
            int dotIndex = actTime.indexOf(".");
            // Only the text before the first dot is parsed. For example, an actTime of 21
            // characters with its dot at index 19 parses the first 19 characters. With no dot, the
            // whole string is parsed.
            String parseActTime = dotIndex >= 0 ? actTime.substring(0, dotIndex) : actTime;
            // A time equal to now already counts as expired.
            if (DateUtils.parseDateTimeMillis(parseActTime) <= System.currentTimeMillis()) {
                expired = 1;
            } else {
                expired = 0;
            }
        }
    }

    /**
     * Must mirror writeToParcel exactly; see the order noted there.
     */
    public void readFromParcel(Parcel source) {
        voice = source.readString();
        userNo = source.readString();
        messageId = source.readInt();
        optContent = source.readString();
        buttonCopy = source.readString();
        title = source.readString();
        optType = source.readString();
        listMessage = source.readString();
        pubTime = source.readString();
        message = source.readString();
        read = source.readInt();
        messageContent = source.readString();
        messageTitle = source.readString();
        listTitle = source.readString();
        typeImg = source.readString();
        typeName = source.readString();
        expired = source.readInt();
        imgName = source.readString();
        actTime = source.readString();
        messageCategory = source.readString();
    }

    public static final Parcelable.Creator<Message> CREATOR = new Parcelable.Creator<Message>() {

        @Override
        public Message createFromParcel(Parcel source) {
            return new Message(source);
        }

        @Override
        public Message[] newArray(int size) {
            return new Message[size];
        }

    };

    public String getActTime() {
        return actTime;
    }

    public void setExpired(int expired) {
        this.expired = expired;
    }

    public void setActTime(String actTime) {
        this.actTime = actTime;
    }
}
