package com.mivaro.mobile.yunxin.ui.bean;

/**
 * One navigation entry inside a channel. Every field except iconSourceId is a String that stays
 * null until set. iconSourceId is an int and reads 0 when neither a constructor nor the setter
 * gave it a value.
 */
public class ChannelItemEntity {
    private String channelName;
    private int iconSourceId;
    private String channelId;

    private String channelStatistics;

    private String pageCode;

    private String blockCode;

    private String elementCode;

    private String navModel;

    private String navOpenSelect;

    private String navServiceCode;

    private String navLogo;

    private String navServiceData;

    /**
     * isDis is text, not a boolean, so callers compare its string value.
     */
    private String isDis;

    private String groupId;

    private String navShowStatus;

    private String navServerCode;

    private String specialBizCode;

    /**
     * Leaves every field at its default, to be filled through the setters.
     */
    public ChannelItemEntity() {
    }

    /**
     * Sets only the name. iconSourceId stays 0 and the rest stay null.
     */
    public ChannelItemEntity(String channelName) {
        this.channelName = channelName;
    }

    /**
     * Sets the name and icon id. The nav, tracking and biz codes stay null and must come from
     * setters.
     */
    public ChannelItemEntity(String channelName, int iconSourceId) {
        this.channelName = channelName;
        this.iconSourceId = iconSourceId;
    }

    public String getChannelName() {
        return channelName;
    }

    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }

    public int getIconSourceId() {
        return iconSourceId;
    }

    public void setIconSourceId(int iconSourceId) {
        this.iconSourceId = iconSourceId;
    }

    public String getChannelId(){return channelId;}
    public void setChannelId(String channelId){this.channelId = channelId;}
    public String getChannelStatistics(){return channelStatistics;}
    public void setChannelStatistics(String channelStatistics){this.channelStatistics = channelStatistics;}
    public String getPageCode(){return pageCode;}
    public void setPageCode(String pageCode){this.pageCode = pageCode;}
    public String getBlockCode(){return blockCode;}
    public void setBlockCode(String blockCode){this.blockCode = blockCode;}
    public String getElementCode(){return elementCode;}
    public void setElementCode(String elementCode){this.elementCode = elementCode;}
    public String getNavModel(){return navModel;}
    public void setNavModel(String navModel){this.navModel = navModel;}
    public String getNavOpenSelect(){return navOpenSelect;}
    public void setNavOpenSelect(String navOpenSelect){this.navOpenSelect = navOpenSelect;}
    public String getNavServiceCode(){return navServiceCode;}
    public void setNavServiceCode(String navServiceCode){this.navServiceCode = navServiceCode;}
    public String getNavLogo(){return navLogo;}
    public void setNavLogo(String navLogo){this.navLogo = navLogo;}
    public String getNavServiceData(){return navServiceData;}
    public void setNavServiceData(String navServiceData){this.navServiceData = navServiceData;}
    public String getIsDis(){return isDis;}
    public void setIsDis(String isDis){this.isDis = isDis;}
    public String getGroupId(){return groupId;}
    public void setGroupId(String groupId){this.groupId = groupId;}
    public String getNavShowStatus(){return navShowStatus;}
    public void setNavShowStatus(String navShowStatus){this.navShowStatus = navShowStatus;}
    public String getNavServerCode(){return navServerCode;}
    public void setNavServerCode(String navServerCode){this.navServerCode = navServerCode;}
    public String getSpecialBizCode(){return specialBizCode;}
    public void setSpecialBizCode(String specialBizCode){this.specialBizCode = specialBizCode;}

    /**
     * Prints every field as stored, so the output grows with long values such as navServiceData.
     */
    @Override
    public String toString() {
        return "ChannelItemEntity{" +
                "channelName='" + channelName + '\'' +
                ", iconSourceId=" + iconSourceId +
                ", channelId='" + channelId + '\'' +
                ", channelStatistics='" + channelStatistics + '\'' +
                ", pageCode='" + pageCode + '\'' +
                ", blockCode='" + blockCode + '\'' +
                ", elementCode='" + elementCode + '\'' +
                ", navModel='" + navModel + '\'' +
                ", navOpenSelect='" + navOpenSelect + '\'' +
                ", navServiceCode='" + navServiceCode + '\'' +
                ", navLogo='" + navLogo + '\'' +
                ", navServiceData='" + navServiceData + '\'' +
                ", isDis='" + isDis + '\'' +
                ", groupId='" + groupId + '\'' +
                ", navShowStatus='" + navShowStatus + '\'' +
                ", navServerCode='" + navServerCode + '\'' +
                ", specialBizCode='" + specialBizCode + '\'' +
                '}';
    }
}
