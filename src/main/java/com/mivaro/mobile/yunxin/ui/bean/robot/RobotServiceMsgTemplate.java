package com.mivaro.mobile.yunxin.ui.bean.robot;

public class RobotServiceMsgTemplate {

    private String code;
    private String msg;
    private String isRobotModel;
    private String userPic;

    /**
     * The raw template string and the templateObj object are held separately. Setting one never
     * updates the other.
     */
    private String template;
    private RobotMsgTemplate templateObj;

    public String getCode() {
        return code;
    }

    public String getIsRobotModel() {
        return isRobotModel;
    }

    public String getMsg() {
        return msg;
    }

    public String getTemplate() {
        return template;
    }

    public RobotMsgTemplate getTemplateObj() {
        return templateObj;
    }

    public String getUserPic() {
        return userPic;
    }

    /**
     * Success needs both code exactly "1" and a non-null templateObj. A null code gives false
     * rather than throwing; for example, code "1" with no templateObj gives false.
     */
    public boolean isSuccess() {
        return (templateObj == null || !"1".equals(code)) ? false : true;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setIsRobotModel(String isRobotModel) {
        this.isRobotModel = isRobotModel;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setTemplate(String template) {
        this.template = template;
    }

    public void setTemplateObj(RobotMsgTemplate templateObj) {
        this.templateObj = templateObj;
    }

    public void setUserPic(String userPic) {
        this.userPic = userPic;
    }

    @Override
    public String toString() {
        // userPic and templateObj are left out, and template is printed without quotes.
        return "RobotServiceMsgTemplate{" +
                "template=" + template +
                ", code='" + code + '\'' +
                ", msg='" + msg + '\'' +
                ", isRobotModel='" + isRobotModel + '\'' +
                '}';
    }
}
