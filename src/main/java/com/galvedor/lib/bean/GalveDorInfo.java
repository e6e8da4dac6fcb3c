package com.galvedor.lib.bean;

import com.galvedor.lib.constants.YxConstants.CBType;

import text.CommonUtils2;

/**
 * Report about one push message. Every field is a String, with channel "0", num "1" and cbType
 * CBType.CLICK unless set.
 */
public class GalveDorInfo {
    private String msgId = "";
    private String memberNo = "";
    private String token = "";
    private String channel = "0";
    private String cityCode = "";
    private String cbType = CBType.CLICK;
    private String num = "1";
    private String time = "";

    /**
     * cbType is expected to be CBType.ARRIVE or CBType.CLICK but is not checked. Other fields keep
     * their defaults until a chained setter changes them.
     */
    public GalveDorInfo(String msgId, String cbType) {
        this.msgId = msgId;
        this.cbType = cbType;
    }

    public String getMsgId() {
        return msgId;
    }

    public GalveDorInfo setMsgId(String msgId) {
        this.msgId = msgId;
        return this;
    }

    public String getMemberNo() {
        return memberNo;
    }

    public GalveDorInfo setMemberNo(String memberNo) {
        this.memberNo = memberNo;
        return this;
    }

    public String getToken() {
        return token;
    }

    public GalveDorInfo setToken(String token) {
        this.token = token;
        return this;
    }

    public String getChannel() {
        return channel;
    }

    public GalveDorInfo setChannel(String channel) {
        this.channel = channel;
        return this;
    }

    public String getCityCode() {
        return cityCode;
    }

    public GalveDorInfo setCityCode(String cityCode) {
        this.cityCode = cityCode;
        return this;
    }

    public String getCbType() {
        return cbType;
    }

    public GalveDorInfo setCbType(String cbType) {
        this.cbType = cbType;
        return this;
    }

    public String getNum() {
        return num;
    }

    public GalveDorInfo setNum(String num) {
        this.num = num;
        return this;
    }

    public String getTime() {
        return time;
    }

    public GalveDorInfo setTime(String time) {
        this.time = time;
        return this;
    }

    @Override
    public String toString() {
        // Each call closes the previous value with a quote and opens the next label, giving
        // GalveDorInfo{msgId='m1', memberNo='', ..., time=''}. A new field needs its label added to
        // the preceding call.
        StringBuilder sb = CommonUtils2.newBuilderString("GalveDorInfo{msgId='");
        CommonUtils2.appendStrCharStr(sb, msgId, '\'', ", memberNo='");
        CommonUtils2.appendStrCharStr(sb, memberNo,'\'', ", token='");
        CommonUtils2.appendStrCharStr(sb, token,'\'', ", channel='");
        CommonUtils2.appendStrCharStr(sb, channel,'\'', ", cityCode='");
        CommonUtils2.appendStrCharStr(sb, cityCode,'\'', ", cbType='");
        CommonUtils2.appendStrCharStr(sb, cbType,'\'', ", num='");
        CommonUtils2.appendStrCharStr(sb, num,'\'', ", time='");
        return CommonUtils2.appendStringTwoChars(sb, time,'\'', '}');
    }
}
