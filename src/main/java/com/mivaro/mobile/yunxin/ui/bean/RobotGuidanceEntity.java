package com.mivaro.mobile.yunxin.ui.bean;

/**
 * Strings default to "" and returnFlag to false. Getters return null only if a setter was given
 * null.
 */
public class RobotGuidanceEntity {

    private boolean returnFlag;
    private String returnCode = "";
    private String text = "";
    private String url = "";
    private String message = "";

    public String getMessage() {
        return message;
    }

    public String getReturnCode() {
        return returnCode;
    }

    public String getText() {
        return text;
    }

    public String getUrl() {
        return url;
    }

    public boolean isReturnFlag() {
        return returnFlag;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setReturnCode(String returnCode) {
        this.returnCode = returnCode;
    }

    public void setReturnFlag(boolean returnFlag) {
        this.returnFlag = returnFlag;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setUrl(String url) {
        this.url = url;
    }


    @Override
    public String toString() {
        // The output is labelled TemplateEntity, not RobotGuidanceEntity, so log searches must use
        // that name.
        return "TemplateEntity{" +
                "returnFlag=" + returnFlag +
                ", returnCode='" + returnCode + '\'' +
                ", text='" + text + '\'' +
                ", url='" + url + '\'' +
                ", message='" + message + '\'' +
                '}';
    }
}
