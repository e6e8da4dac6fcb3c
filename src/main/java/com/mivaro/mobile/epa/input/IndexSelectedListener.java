package com.mivaro.mobile.epa.input;

public interface IndexSelectedListener {
    /**
     * Receives the position of the selected item.
     */
    void onItemSelected(int position);
}
