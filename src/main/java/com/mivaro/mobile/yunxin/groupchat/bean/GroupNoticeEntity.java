package com.mivaro.mobile.yunxin.groupchat.bean;

import text.CommonUtils2;

/**
 * Group notice. publishTime is kept as a string, not parsed into a time.
 */
public class GroupNoticeEntity {
    private String userId;
    private String userAppCode;
    private String noteContent;
    private String publishTime;


    public String getNoteContent() {
        return noteContent;
    }

    public String getPublishTime() {
        return publishTime;
    }

    public String getUserAppCode() {
        return userAppCode;
    }

    public String getUserId() {
        return userId;
    }

    public void setNoteContent(String noteContent) {
        this.noteContent = noteContent;
    }

    public void setPublishTime(String publishTime) {
        this.publishTime = publishTime;
    }

    public void setUserAppCode(String userAppCode) {
        this.userAppCode = userAppCode;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    @Override
    public String toString() {
        // Each call adds one field value plus the label of the next field. Keep the labels in step
        // with the fields.
        final StringBuilder sb = CommonUtils2.newBuilderString("GroupNoticeEntity{userId='");
        CommonUtils2.appendStrCharStr(sb, userId, '\'', ", userAppCode='");
        CommonUtils2.appendStrCharStr(sb, userAppCode, '\'', ", noteContent='");
        CommonUtils2.appendStrCharStr(sb, noteContent, '\'', ", publishTime='");
        return CommonUtils2.appendStringTwoChars(sb, publishTime, '\'', '}');
    }
}
