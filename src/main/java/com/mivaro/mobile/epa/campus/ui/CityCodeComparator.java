package com.mivaro.mobile.epa.campus.ui;

import com.mivaro.mobile.epa.model.campus.Cityinfo;

import java.util.Comparator;

/***
 * Cityinfo的排序类，按Cityinfo的cityCode来排列
 */
class CityCodeComparator implements Comparator {

    CityCodeComparator(CampusFirstChargeFragment campusFirstChargeFragment) {
        super();
    }

    @Override
    public int compare(Object object1, Object object2) {
        Cityinfo info1 = (Cityinfo) object1;
        Cityinfo info2 = (Cityinfo) object2;
        return info1.getCityCode().compareToIgnoreCase(info2.getCityCode());
    }
}
