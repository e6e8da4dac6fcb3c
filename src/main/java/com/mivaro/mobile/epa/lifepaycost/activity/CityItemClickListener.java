package com.mivaro.mobile.epa.lifepaycost.activity;

import android.view.View;
import android.widget.AdapterView;

class CityItemClickListener implements AdapterView.OnItemClickListener {
    final CitySwitchActivity activity;
    CityItemClickListener(CitySwitchActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Position indexes searchAdapter, so this listener only fits the search result list.
        activity.returnPaymentArea(activity.searchAdapter.getItem(position).name, activity.searchAdapter.getItem(position).code);
    }
}
