package com.mivaro.mobile.epa.gov.business.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Application;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.widget.ListView;
import android.widget.TextView;

import com.mivaro.mobile.epa.gov.business.R;
import com.mivaro.mobile.epa.gov.business.model.CityInfo;
import com.mivaro.mobile.epa.gov.business.model.CityList2;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

/**
 * The gov home's area picker: it lists the bundled areas, and a tap closes it and hands the row's
 * position and area to the listener.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CityPickerDialogTest {

    @Test
    public void pickingAnAreaClosesThePickerAndReportsIt() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        List<CityInfo> cities = new CityList2(activity.getString(R.string.gov_business_bottom_city)).getCityList();
        final List<String> picked = new ArrayList<>();
        CityPickerDialog dialog = CityPickerDialog.Companion.newInstance();
        dialog.setItems(cities);
        dialog.setSelectedIndex(0);
        dialog.setOnSelectedListener(new CityPickerDialog.OnCitySelectedListener() {
            @Override
            public void onBind(int position, CityInfo model) {
                picked.add(position + " " + model.getCityCode() + " " + model.getCityName());
            }
        });
        dialog.show(activity.getSupportFragmentManager(), "");
        Shadows.shadowOf(Looper.getMainLooper()).idle();

        ListView list = dialog.getView().findViewById(R.id.gov_business_dialog_list);
        assertEquals(cities.size(), list.getAdapter().getCount());
        TextView row = (TextView) list.getAdapter().getView(5, null, list).findViewById(R.id.gov_business_dialog_city_name);
        assertEquals("苏州市", row.getText().toString());

        list.performItemClick(list, 5, 5);
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertEquals("[5 320500 苏州市]", picked.toString());
        assertFalse(dialog.isAdded());
    }
}
