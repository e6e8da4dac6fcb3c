package com.mivaro.mobile.yunxin.ui.bean;

/**
 * Data holder for one after-sale business channel entry. Every field is a string and stays null
 * until it is set, since nothing is validated or defaulted.
 */
public class AfterSaleBusinessListEntity {
    /**
     * There are PC and App keys for the tracking point. The "FourPage" variants are kept in
     * separate fields.
     */
    private String buryPointPCKey;
    private String channelId;
    private String channelName;
    private String buryPointAppKey;
    private String buryPointFourPagePCKey;
    private String buryPointFourPageAppKey;
    /**
     * pageCode, blockCode and elementCode are stored separately and never combined here.
     */
    private String pageCode;
    private String blockCode;
    private String elementCode;
    private String logo;
    /**
     * The nav fields are kept as raw strings, not parsed into flags or enums.
     */
    private String navModel;
    private String navOpenSelect;
    private String navServiceCode;

    public String getBlockCode() {
        return blockCode;
    }

    public String getBuryPointAppKey() {
        return buryPointAppKey;
    }

    public String getBuryPointFourPageAppKey() {
        return buryPointFourPageAppKey;
    }

    public String getBuryPointFourPagePCKey() {
        return buryPointFourPagePCKey;
    }

    public String getBuryPointPCKey() {
        return buryPointPCKey;
    }

    public String getChannelId() {
        return channelId;
    }

    public String getChannelName() {
        return channelName;
    }

    public String getElementCode() {
        return elementCode;
    }

    public String getLogo() {
        return logo;
    }

    public String getNavModel() {
        return navModel;
    }

    public String getNavOpenSelect() {
        return navOpenSelect;
    }

    public String getNavServiceCode() {
        return navServiceCode;
    }

    public String getPageCode() {
        return pageCode;
    }

    public void setBlockCode(String blockCode) {
        this.blockCode = blockCode;
    }

    public void setBuryPointAppKey(String buryPointAppKey) {
        this.buryPointAppKey = buryPointAppKey;
    }

    public void setBuryPointFourPageAppKey(String buryPointFourPageAppKey) {
        this.buryPointFourPageAppKey = buryPointFourPageAppKey;
    }

    public void setBuryPointFourPagePCKey(String buryPointFourPagePCKey) {
        this.buryPointFourPagePCKey = buryPointFourPagePCKey;
    }

    public void setBuryPointPCKey(String buryPointPCKey) {
        this.buryPointPCKey = buryPointPCKey;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }

    public void setElementCode(String elementCode) {
        this.elementCode = elementCode;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public void setNavModel(String navModel) {
        this.navModel = navModel;
    }

    public void setNavOpenSelect(String navOpenSelect) {
        this.navOpenSelect = navOpenSelect;
    }

    public void setNavServiceCode(String navServiceCode) {
        this.navServiceCode = navServiceCode;
    }

    public void setPageCode(String pageCode) {
        this.pageCode = pageCode;
    }

    /**
     * Prints every field in declaration order. Null values appear as 'null' inside quotes, so they
     * cannot be told apart from the text "null".
     */
    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("AfterSaleBusinessListEntity{");
        sb.append("buryPointPCKey='").append(buryPointPCKey).append('\'');
        sb.append(", channelId='").append(channelId).append('\'');
        sb.append(", channelName='").append(channelName).append('\'');
        sb.append(", buryPointAppKey='").append(buryPointAppKey).append('\'');
        sb.append(", buryPointFourPagePCKey='").append(buryPointFourPagePCKey).append('\'');
        sb.append(", buryPointFourPageAppKey='").append(buryPointFourPageAppKey).append('\'');
        sb.append(", pageCode='").append(pageCode).append('\'');
        sb.append(", blockCode='").append(blockCode).append('\'');
        sb.append(", elementCode='").append(elementCode).append('\'');
        sb.append(", logo='").append(logo).append('\'');
        sb.append(", navModel='").append(navModel).append('\'');
        sb.append(", navOpenSelect='").append(navOpenSelect).append('\'');
        sb.append(", navServiceCode='").append(navServiceCode).append('\'');
        sb.append('}');
        return sb.toString();
    }
}
