package com.mivaro.mobile.epa.launcher.home;

import android.view.View;

/**
 * Receives the clicked view and its position.
 */
public interface RecyclerItemClickListener {
    void onItemClick(View view, int position);
}
