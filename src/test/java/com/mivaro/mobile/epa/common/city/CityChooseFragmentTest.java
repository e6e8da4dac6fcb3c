package com.mivaro.mobile.epa.common.city;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.os.Bundle;
import android.widget.ListView;

import com.mivaro.mobile.epa.R;
import com.mivaro.mobile.epa.model.campus.Cityinfo;
import com.mivaro.mobile.epa.ui.base.BaseActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

/**
 * The city list, added and filled as the campus query adds it: cities come sorted under their
 * first letters, a letter is no choice, and choosing a city closes the list.
 */
@RunWith(RobolectricTestRunner.class)
public class CityChooseFragmentTest {

    public static class Host extends BaseActivity {
    }

    @Test
    public void citiesListedUnderLettersAndChoiceClosesTheList() {
        Host host = Robolectric.buildActivity(Host.class).setup().get();
        CityChooseFragment fragment = new CityChooseFragment();
        Bundle bundle = new Bundle();
        bundle.putString(CityChooseFragment.class.getSimpleName(), "CampusQueryFragment");
        fragment.setArguments(bundle);
        host.addFragment(fragment, null, true);
        List<Cityinfo> cities = new ArrayList<>();
        cities.add(city("Shanghai", "S"));
        cities.add(city("Beijing", "B"));
        cities.add(city("Suzhou", "S"));
        fragment.buildCityIndex(cities);
        ShadowLooper.idleMainLooper();

        ListView list = fragment.getView().findViewById(R.id.ll_content);
        assertEquals(5, list.getAdapter().getCount());
        assertNull(list.getAdapter().getItem(0));
        assertEquals("Beijing", list.getAdapter().getItem(1));
        assertEquals("Shanghai", list.getAdapter().getItem(3));

        list.performItemClick(null, 3, 3);
        ShadowLooper.idleMainLooper();
        assertFalse(fragment.isAdded());
    }

    private static Cityinfo city(String name, String letter) {
        Cityinfo city = new Cityinfo();
        city.setCityName(name);
        city.setCFirstLetter(letter);
        return city;
    }
}
