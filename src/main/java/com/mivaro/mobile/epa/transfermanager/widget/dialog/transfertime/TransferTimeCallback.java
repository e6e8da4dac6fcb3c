package com.mivaro.mobile.epa.transfermanager.widget.dialog.transfertime;

/**
 * 到账时间callback
 * 
 *
 */
public interface TransferTimeCallback {
    public void onSelected(int type, String subtitle);
}
