package com.mivaro.mobile.epa.mobilerecharge.regular.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.GridView;

import com.mivaro.mobile.epa.SignOn;
import com.mivaro.mobile.epa.mobilerecharge.R;
import com.mivaro.mobile.epa.mobilerecharge.view.UnitTextView;

import localserver.LocalServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * The new regular-recharge page as the regular home's "添加" opens it: it lists the default
 * amounts, each row a price in yuan; the first recharge date it asks for is sealed, and the page
 * shows the answer that it can't be read.
 */
@RunWith(RobolectricTestRunner.class)
public class RegularTaskActivityTest {

    @Test
    public void addPageListsTheAmountsInYuan() throws Exception {
        Activity home = SignOn.user("13900058301");
        int sent = LocalServer.start().requests().size();
        RegularTaskActivity page = Robolectric.buildActivity(RegularTaskActivity.class,
                RegularTaskActivity.newIntent(home, RegularTaskActivity.PAGE_ADD, new Bundle())).setup().get();
        for (int i = 0; i < 50 && !LocalServer.start().requests().subList(sent, LocalServer.start().requests().size())
                .toString().contains("getFirstRechargeDate"); i++) {
            SignOn.idle();
        }
        SignOn.idle();
        GridView grid = (GridView) page.findViewById(R.id.charge_data_gv);
        View row = grid.getAdapter().getView(0, null, grid);
        assertEquals("10元", ((UnitTextView) row.findViewById(R.id.price_unit_tv)).getText().toString());
        // the first recharge date's request is sealed: the page shows the stand-in's answer
        assertTrue(ShadowToast.showedToast("充值日期无法读取"));
    }
}
