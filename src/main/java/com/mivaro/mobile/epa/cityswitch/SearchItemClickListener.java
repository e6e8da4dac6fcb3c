package com.mivaro.mobile.epa.cityswitch;

import android.view.View;
import android.widget.AdapterView;

class SearchItemClickListener implements AdapterView.OnItemClickListener {

    private final CitySwitchActivity activity;

    SearchItemClickListener(CitySwitchActivity activity) {
        this.activity = activity;
    }

    /**
     * Position refers to the search adapter's current result list, so it must match what the list
     * shows.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        activity.selectCity(activity.searchAdapter.getItem(position).name,
                activity.searchAdapter.getItem(position).cityCode);
    }
}
