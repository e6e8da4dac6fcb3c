package com.mivaro.mobile.epa.lifepaycost.activity;

import com.mivaro.mobile.epa.lifepaycost.model.CostOption;
import com.mivaro.mobile.epa.lifepaycost.view.adapter.CityListAdapter;

class CitySelectCallback implements CityListAdapter.OnCityClickListener {
    final CitySwitchActivity activity;
    CitySelectCallback(CitySwitchActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onCityClick(CostOption cityDto) {
        // Passes the tapped city's name and code back through returnPaymentArea.
        activity.returnPaymentArea(cityDto.name, cityDto.code);
    }
};
