package com.mivaro.mobile.components.view.tabmenu;

import android.content.Context;

/**
 * Makes the view of each tab menu item for the menu's item style. This one makes the default
 * item for every style; a menu given another factory gets its items from it.
 */
public class ItemStyleFactory {

    public MenuItemView buildMenuView(Context context, int itemStyle) {
        return new DefaultMenuItemView(context);
    }
}
