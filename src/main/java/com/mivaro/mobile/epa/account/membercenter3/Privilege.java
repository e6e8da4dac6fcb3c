package com.mivaro.mobile.epa.account.membercenter3;

import java.io.Serializable;

/**
 * Serializable so that lists of it can be carried inside serialized holders such as
 * MemberGradeInfo.
 */
public class Privilege implements Serializable {

    private String privilegeCode;
    private String privilegeName;
    private String privilegeDesc;
    private String privilegeTag;
    private String privilegeActivityUrl;
    /**
     * Each icon URL stays null unless a link with the matching icon code was parsed.
     */
    private String icon1Url;
    private String icon2Url;
    private String icon3Url;
    /**
     * Not filled from JSON. It is set only through setSelected and defaults to false.
     */
    private boolean selected;

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public String getPrivilegeCode() {
        return privilegeCode;
    }

    public String getPrivilegeDesc() {
        return privilegeDesc;
    }

    public String getIcon3Url() {
        return icon3Url;
    }

    public String getIcon2Url() {
        return icon2Url;
    }

    public String getIcon1Url() {
        return icon1Url;
    }

    public String getPrivilegeName() {
        return privilegeName;
    }

    public String getPrivilegeTag() {
        return privilegeTag;
    }

    public boolean isSelected() {
        return selected;
    }

    public String getPrivilegeActivityUrl() {
        return privilegeActivityUrl;
    }

    public void setPrivilegeCode(String privilegeCode) {
        this.privilegeCode = privilegeCode;
    }

    public void setPrivilegeDesc(String privilegeDesc) {
        this.privilegeDesc = privilegeDesc;
    }

    public void setIcon3Url(String icon3Url) {
        this.icon3Url = icon3Url;
    }

    public void setIcon2Url(String icon2Url) {
        this.icon2Url = icon2Url;
    }

    public void setIcon1Url(String icon1Url) {
        this.icon1Url = icon1Url;
    }

    public void setPrivilegeName(String privilegeName) {
        this.privilegeName = privilegeName;
    }

    public void setPrivilegeTag(String tag) {
        privilegeTag = tag;
    }

    public void setPrivilegeActivityUrl(String privilegeActivityUrl) {
        this.privilegeActivityUrl = privilegeActivityUrl;
    }
}
