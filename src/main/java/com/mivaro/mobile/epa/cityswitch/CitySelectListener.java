package com.mivaro.mobile.epa.cityswitch;

import com.mivaro.mobile.epa.cityswitch.adapter.CityListAdapter;
import com.mivaro.mobile.epa.cityswitch.model.City;

/**
 * Forwards a city picked in the main list to selectCity, which records it and finishes the screen.
 */
class CitySelectListener implements CityListAdapter.CityClickListener {

    private final CitySwitchActivity activity;

    CitySelectListener(CitySwitchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCityClick(City city) {
        activity.selectCity(city.name, city.cityCode);
    }
}
