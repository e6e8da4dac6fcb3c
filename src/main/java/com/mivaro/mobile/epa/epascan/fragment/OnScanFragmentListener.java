package com.mivaro.mobile.epa.epascan.fragment;

/**
 * Callbacks for AR animation start and end and for title changes.
 */
public interface OnScanFragmentListener {

    void onArAnimStart();

    void onArAnimEnd();

    void onTitleChanged(String title);
}
