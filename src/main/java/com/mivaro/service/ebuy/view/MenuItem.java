package com.mivaro.service.ebuy.view;

import android.content.Intent;
import android.graphics.drawable.Drawable;

/**
 * 自定义 menu item
 */
public class MenuItem {

    /**
     * Holds the icon both as a string and as a Drawable; neither setter clears the other, so the
     * caller decides which one is used.
     */
    private String iconStr;
    private Drawable icon;
    private String title;
    private Intent intent;
    private boolean isShowCircle = false;// title 后是否有圆点
    /**
     * Stays 0 until setItemId is called, so 0 cannot be told apart from an unset id.
     */
    private int itemId;

    public Drawable getIcon() {
        return this.icon;
    }

    public String getIconStr() {
        return this.iconStr;
    }

    public Intent getIntent() {
        return this.intent;
    }

    public int getItemId() {
        return this.itemId;
    }

    public String getTitle() {
        return this.title;
    }

    public boolean isShowCircle() {
        return this.isShowCircle;
    }

    public void setIcon(Drawable icon) {
        this.icon = icon;
    }

    public void setIconStr(String iconStr) {
        this.iconStr = iconStr;
    }

    public void setIntent(Intent intent) {
        this.intent = intent;
    }

    public void setItemId(int id) {
        this.itemId = id;
    }

    public void setShowCircle(boolean isShowCircle) {
        this.isShowCircle = isShowCircle;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
