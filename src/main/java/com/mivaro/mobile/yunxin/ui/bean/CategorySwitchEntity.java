package com.mivaro.mobile.yunxin.ui.bean;

/**
 * One message category with its on/off switch. The strings are null until set.
 */
public class CategorySwitchEntity {
    private String categoryCode;
    private String categoryName;
    /**
     * A primitive field, so an entity that is never set reads as switched off (false).
     */
    private boolean categorySwitch;
    /**
     * catalogDesc is a separate field from categoryName and is not derived from it.
     */
    private String catalogDesc;

    public String getCatalogDesc() {
        return catalogDesc;
    }

    public String getCategoryCode() {
        return categoryCode;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public boolean isCategorySwitch() {
        return categorySwitch;
    }

    public void setCatalogDesc(String catalogDesc) {
        this.catalogDesc = catalogDesc;
    }

    public void setCategoryCode(String categoryCode) {
        this.categoryCode = categoryCode;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public void setCategorySwitch(boolean categorySwitch) {
        this.categorySwitch = categorySwitch;
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("CategorySwitchEntity{");
        sb.append("categoryCode='").append(categoryCode).append('\'');
        sb.append(", categoryName='").append(categoryName).append('\'');
        sb.append(", catalogDesc='").append(catalogDesc).append('\'');
        // The switch is printed unquoted, unlike the string fields.
        sb.append(", categorySwitch=").append(categorySwitch);
        sb.append('}');
        return sb.toString();
    }
}
