package com.mivaro.mobile.yunxin.groupchat.groupchatview.chatview.tab;

/**
 * One tab of the interest group's tab bar: its title and its activity type ("1" activities, "2"
 * live, "3" and "4" the custom tabs).
 */
public class TabEntity {

    private String name;
    private String type;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
