package com.mivaro.mobile.epa.launcher.newhome.model;

/**
 * Callback for a tapped item, identified by name, and for the more action.
 */
public interface ItemClickListener {
    void onItemClick(String itemName);

    void onMoreClick();

}
