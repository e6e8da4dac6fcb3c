package com.mivaro.mobile.yunxin.ui.bean;

import java.util.List;

/**
 * Navigation set for one company channel. isSuper and isOrdinary are separate primitives with no
 * rule linking them, so both may be true or both false. Each reads false until set.
 */
public class ChannelNavEntity {
    private String defChannelId;
    private String channelName;
    private String companyId;
    private boolean isSuper;

    private boolean isOrdinary;
    /**
     * Returns and stores the list reference as given, with no copy. It is null until set.
     */
    private List<ChannelItemEntity> channelItemList;
    private String tip;
    public String getDefChannelId(){return defChannelId;}
    public void setDefChannelId(String defChannelId){this.defChannelId = defChannelId;}
    public String getChannelName(){return channelName;}
    public void setChannelName(String channelName){this.channelName = channelName;}
    public String getCompanyId(){return companyId;}
    public void setCompanyId(String companyId){this.companyId = companyId;}
    public boolean isSuper(){return isSuper;}
    public void setSuper(boolean isSuper){this.isSuper = isSuper;}
    public boolean isOrdinary(){return isOrdinary;}
    public void setOrdinary(boolean isOrdinary){this.isOrdinary = isOrdinary;}
    public List<ChannelItemEntity> getChannelItemList(){return channelItemList;}
    public void setChannelItemList(List<ChannelItemEntity> channelItemList){this.channelItemList = channelItemList;}
    public String getTip(){return tip;}
    public void setTip(String tip){this.tip = tip;}

    /**
     * isOrdinary is not printed.
     */
    @Override
    public String toString() {
        return "ChannelNavEntity{" +
                "defChannelId='" + defChannelId + '\'' +
                ", channelName='" + channelName + '\'' +
                ", companyId='" + companyId + '\'' +
                ", isSuper=" + isSuper +
                ", channelItemList=" + channelItemList +
                ", tip='" + tip + '\'' +
                '}';
    }
}
