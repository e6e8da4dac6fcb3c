package com.mivaro.mobile.epa.cityswitch;

import com.google.gson.reflect.TypeToken;
import com.mivaro.mobile.epa.cityswitch.model.City;

import java.util.List;

/**
 * Subclassing TypeToken keeps the List<City> type, so Gson builds City elements when reading
 * history.
 */
class CityListTypeToken extends TypeToken<List<City>> {

    CityListTypeToken(CitySwitchActivity.CityListCallback cityListCallback) {
    }
}
