package com.mivaro.mobile.yunxin.ui.bean.robot;

import java.util.Map;

/**
 * Same shape as RobotSendText, except the sent part is a key-value map. The setter keeps the
 * caller's map reference, so later changes to that map show through here.
 */
public class RobotSpecialSendText {

    private String text;//显示文本
    private Map<String, String> sendText;//发送文本

    public Map<String, String> getSendText() {
        return sendText;
    }

    public String getText() {
        return text;
    }

    public void setSendText(Map<String, String> sendText) {
        this.sendText = sendText;
    }

    public void setText(String text) {
        this.text = text;
    }

    @Override
    public String toString() {
        return "RobotSpecialSendText{" +
                "text=" + text +
                ", sendText='" + sendText + '\'' +
                '}';
    }
}
