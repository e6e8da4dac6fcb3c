package com.mivaro.mobile.epa.launcher.home.model;

/**
 * @ClassName: MessageInfo
 * @Description:消息对象
 *
 */
public class MessageInfo {

    /**
     * 消息标题
     */
    public String title;

    /**
     * 推送时间
     */
    public String pubtime;

    /**
     * 种类
     */
    public String category;
}
