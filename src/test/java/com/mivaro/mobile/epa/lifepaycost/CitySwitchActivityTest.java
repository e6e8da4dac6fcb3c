package com.mivaro.mobile.epa.lifepaycost;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;

import com.mivaro.mobile.epa.lifepaycost.activity.CitySwitchActivity;
import com.mivaro.mobile.epa.lifepaycost.model.PaymentArea;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The life payment's city list: a search by short pinyin lists the city, and tapping it hands the
 * pick back under 1001.
 */
@RunWith(RobolectricTestRunner.class)
public class CitySwitchActivityTest {

    @Test
    public void searchAndPickReturnsTheCity() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CitySwitchActivity.class);
        intent.putExtra("areaDataList", "[{\"cityCode\":\"310000\",\"cityName\":\"上海\",\"firstLetter\":\"S\",\"jianPin\":\"sh\",\"hotFlag\":\"1\"},"
                + "{\"cityCode\":\"110000\",\"cityName\":\"北京\",\"firstLetter\":\"B\",\"jianPin\":\"bj\",\"hotFlag\":\"0\"}]");
        CitySwitchActivity activity = Robolectric.buildActivity(CitySwitchActivity.class, intent).setup().get();

        ((EditText) activity.findViewById(R.id.et_search)).setText("BJ");
        shadowOf(Looper.getMainLooper()).idle();
        ListView results = activity.findViewById(R.id.listview_search_result);
        assertTrue(results.isShown());
        assertEquals(1, results.getAdapter().getCount());

        shadowOf(results).performItemClick(0);
        ShadowActivity shadow = shadowOf(activity);
        assertEquals(1001, shadow.getResultCode());
        PaymentArea area = shadow.getResultIntent().getParcelableExtra("paymentAreaData");
        assertEquals("110000", area.getCityCode());
        assertEquals("北京", area.getCityName());
        assertTrue(activity.isFinishing());
    }
}
