package com.mivaro.mobile.components.view.tabmenu;

/**
 * Told by a tab menu which item was selected, after the menu has updated its selection.
 */
public interface OnItemClickListener {
    void selectTab(int index, MenuItemView menuItemView);
}
