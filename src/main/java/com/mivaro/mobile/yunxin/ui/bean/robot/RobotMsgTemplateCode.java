package com.mivaro.mobile.yunxin.ui.bean.robot;

import java.io.Serializable;

/**
 * 机器人消息模板的模板编号
 */
public class RobotMsgTemplateCode implements Serializable {

    private String templateCode;

    public String getTemplateCode() {
        return templateCode;
    }

    public void setTemplateCode(String templateCode) {
        this.templateCode = templateCode;
    }
}
