package com.mivaro.mobile.epa.launcher.newfinance;

/**
 * Receives the link of the clicked item.
 */
public interface ItemClickListener {
    public void onItemClick(String link);
}
