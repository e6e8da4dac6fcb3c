package com.mivaro.mobile.epa.account.membercenter.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.GridView;
import android.widget.TextView;

import com.mivaro.mobile.epa.R;
import com.mivaro.mobile.epa.SignOn;

import localserver.LocalServer;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * My credits as the member centre opens it: the user's contribution total and each item's share
 * of it in the grid under the chart.
 */
@RunWith(RobolectricTestRunner.class)
public class MyCreditsActivityTest {

    private static final String USER = "13900058001";

    @After
    public void tearDown() {
        LocalServer.start().store().table("contributions").remove(USER);
    }

    @Test
    public void creditsShowTheTotalAndTheShareOfEachItem() throws Exception {
        LocalServer.start().store().put("contributions", USER, new JSONObject().put("items", new JSONArray()
                .put(new JSONObject().put("typeCode", "01").put("typeName", "消费").put("value", 300))
                .put(new JSONObject().put("typeCode", "02").put("typeName", "理财").put("value", 100))));
        SignOn.user(USER);
        MyCreditsActivity page = Robolectric.buildActivity(MyCreditsActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MyCreditsActivity.class)).setup().get();
        TextView total = page.findViewById(R.id.credits_total);
        for (int i = 0; i < 50 && !"400".equals(total.getText().toString()); i++) {
            SignOn.idle();
        }
        assertEquals("400", total.getText().toString());
        GridView grid = page.findViewById(R.id.chart_grid_view);
        assertEquals(2, grid.getAdapter().getCount());
        TextView share = grid.getAdapter().getView(0, null, grid).findViewById(R.id.value_lab);
        assertEquals("75.00%", share.getText().toString());
        assertEquals("理财", ((TextView) grid.getAdapter().getView(1, null, grid).findViewById(R.id.name_lab)).getText().toString());
    }
}
