package com.mivaro.mobile.components.view.tabmenu;

/**
 * Told by a menu item view that it was tapped.
 */
public interface OnMenuItemClick {
    void selectTab(int index, MenuItemView menuItemView);
}
