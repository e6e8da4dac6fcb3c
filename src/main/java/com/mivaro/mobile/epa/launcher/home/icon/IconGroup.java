package com.mivaro.mobile.epa.launcher.home.icon;

import java.util.List;

/**
 * 图标分组。
 */
public class IconGroup {

    private String groupName;
    private List<Icon> iconList;

    public String getGroupName() {
        return groupName;
    }

    public List<Icon> getIconList() {
        return iconList;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public void setIconList(List<Icon> iconList) {
        this.iconList = iconList;
    }

    /**
     * With no list yet this adopts the caller's list. Otherwise it copies into the existing list,
     * so anyone holding that list sees the new content; the argument must then be non-null.
     */
    public void updateIconList(List<Icon> iconList) {
        if (this.iconList == null) {
            this.iconList = iconList;
        } else {
            this.iconList.clear();
            this.iconList.addAll(iconList);
        }
    }
}
