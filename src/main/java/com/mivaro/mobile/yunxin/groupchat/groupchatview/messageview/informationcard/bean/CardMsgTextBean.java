package com.mivaro.mobile.yunxin.groupchat.groupchatview.messageview.informationcard.bean;

public class CardMsgTextBean {

    private String dec;

    public String getDec() {
        return dec;
    }
    public void setDec(String dec) {
        this.dec = dec;
    }
}
