package com.mivaro.mobile.epa.model.moreinfo;

import android.text.TextUtils;

import com.mivaro.mobile.epa.switchmodule.bean.ModuleSwitchBean;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 功能开关Model
 *
 */
public class SwitchConfigManager2 {
    /**
     * Single shared instance, created on first use by getInstance.
     */
    private static SwitchConfigManager2 instance;

    //功能项集合
    private Map<String, SwitchItem> items;

    public class SwitchItem {
        public String status;
        public String desc;
    }

    private SwitchConfigManager2() {
        if (items == null) {
            items = new HashMap<>();
        }
    }

    /**
     * The lock and second null check keep two threads from each creating an instance on first use.
     */
    public static SwitchConfigManager2 getInstance() {
        if (instance == null) {
            synchronized (SwitchConfigManager2.class) {
                if (instance == null) {
                    instance = new SwitchConfigManager2();
                }
            }
        }
        return instance;
    }

    public SwitchItem getItem(String moduleKey) {
        if (items == null)
            return null;
        return items.get(moduleKey);
    }

    /**
     * Returns "" for an unknown key. A known key whose status is null still returns null.
     */
    public String getItemStatus(String moduleKey) {
        if (items != null && items.containsKey(moduleKey)) {
            return items.get(moduleKey).status;
        }
        return "";
    }

    public String getItemDesc(String moduleKey) {
        if (items != null && items.containsKey(moduleKey)) {
            return items.get(moduleKey).desc;
        }
        return "";
    }

    /**
     * 判断模块是否开启
     *
     * @param moduleKey 模块key
     * @param st        状态既非open也非close时的默认值
     */
    public boolean isItemOpen(String moduleKey, boolean st) {
        if (items != null && items.containsKey(moduleKey)) {
            String status = items.get(moduleKey).status;
            if (TextUtils.equals("open", status)) {
                return true;
            } else if (TextUtils.equals("close", status)) {
                return false;
            }
        }
        return st;
    }

    /**
     * newConfigs must not be null, and an empty list changes nothing. Entries are merged into the
     * map: keys not in the list keep their old values, and a repeated key keeps its last entry.
     */
    public void updateItems(List<ModuleSwitchBean> newConfigs) {
        if (newConfigs.isEmpty())
            return;
        for (ModuleSwitchBean item : newConfigs) {
            SwitchItem _item = new SwitchItem();
            _item.status = item.getStatus();
            _item.desc = item.getDesc();
            item.getUrl();
            item.getData();

            String itemKey = item.getKey();

            if (items != null)
                items.put(itemKey, _item);
        }
    }

}
