package com.mivaro.mobile.yunxin.ui.bean.robot;

/**
 * Pairs the text shown to the user with the text actually sent. There is no no-arg constructor, so
 * instances come only from the two constructors below.
 */
public class RobotSendText {

    private String text;//显示文本

    private String sendText;//发送文本

    private String userQuestion;//用户问题

    /**
     * Kept as a String, not a boolean. Callers compare its value themselves.
     */
    private String isIntention;//是否有意图


    public String getIsIntention() {
        return isIntention;
    }

    public String getSendText() {
        return sendText;
    }

    public String getText() {
        return text;
    }

    public String getUserQuestion() {
        return userQuestion;
    }

    public void setIsIntention(String isIntention) {
        this.isIntention = isIntention;
    }

    public void setSendText(String sendText) {
        this.sendText = sendText;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setUserQuestion(String userQuestion) {
        this.userQuestion = userQuestion;
    }

    /**
     * userQuestion and isIntention stay null with this constructor.
     */
    public RobotSendText(String text, String sendText) {
        this.text = text;
        this.sendText = sendText;
    }

    public RobotSendText(String text, String sendText, String userQuestion, String isIntention) {
        this.text = text;
        this.sendText = sendText;
        this.userQuestion = userQuestion;
        this.isIntention = isIntention;
    }

    @Override
    public String toString() {
        return "RobotSendText{" +
                "text='" + text + '\'' +
                ", sendText='" + sendText + '\'' +
                ", userQuestion='" + userQuestion + '\'' +
                ", isIntention='" + isIntention + '\'' +
                '}';
    }
}
