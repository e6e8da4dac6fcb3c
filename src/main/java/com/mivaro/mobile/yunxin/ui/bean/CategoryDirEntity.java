package com.mivaro.mobile.yunxin.ui.bean;

import java.util.List;

/**
 * Groups the night-disturb setting with the list of per-category switches. Both are null until
 * set.
 */
public class CategoryDirEntity {
    private NightDisturbEntity nightDisturbEntity;
    private List<CategorySwitchEntity> categorySwitchEntityList;

    public List<CategorySwitchEntity> getCategorySwitchEntityList() {
        return categorySwitchEntityList;
    }

    public NightDisturbEntity getNightDisturbEntity() {
        return nightDisturbEntity;
    }

    /**
     * The list is stored by reference, so later changes by the caller show through here.
     */
    public void setCategorySwitchEntityList(List<CategorySwitchEntity> categorySwitchEntityList) {
        this.categorySwitchEntityList = categorySwitchEntityList;
    }

    public void setNightDisturbEntity(NightDisturbEntity nightDisturbEntity) {
        this.nightDisturbEntity = nightDisturbEntity;
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("CategoryDirEntity{");
        // The output relies on each nested entity's own toString.
        sb.append("nightDisturbEntity=").append(nightDisturbEntity);
        sb.append(", categorySwitchEntityList=").append(categorySwitchEntityList);
        sb.append('}');
        return sb.toString();
    }
}
