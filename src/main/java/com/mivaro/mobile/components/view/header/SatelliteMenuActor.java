package com.mivaro.mobile.components.view.header;

/**
 * One entry of a page's satellite menu: its menu id, title and icon resources, and what a click on
 * it does.
 */
public class SatelliteMenuActor {

    public interface MenuClickListener {
        void onMenuClick(MenuItem item);
    }

    private final int menuId;
    private final int titleResId;
    private final int iconResId;
    private final MenuClickListener clickListener;

    public SatelliteMenuActor(int menuId, int titleResId, int iconResId, MenuClickListener clickListener) {
        this.menuId = menuId;
        this.titleResId = titleResId;
        this.iconResId = iconResId;
        this.clickListener = clickListener;
    }
}
