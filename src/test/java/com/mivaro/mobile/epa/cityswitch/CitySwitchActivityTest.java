package com.mivaro.mobile.epa.cityswitch;

import static com.mivaro.mobile.epa.SignOn.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Parcel;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.mivaro.mobile.epa.R;
import com.mivaro.mobile.epa.SignOn;
import com.mivaro.mobile.epa.cityswitch.model.PaymentArea;
import com.mivaro.mobile.epa.logon.auth.LogonUserInfoUtil;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import localserver.LocalServer;

/** The city switch: it lists the server's cities, a typed spelling finds one, and a tap picks it. */
@RunWith(RobolectricTestRunner.class)
public class CitySwitchActivityTest {

    @After
    public void signOff() {
        LogonUserInfoUtil.setUserLogonInfo(null);
        LocalServer.start().store().table("cities").clear();
    }

    @Test
    public void aTypedSpellingFindsTheCityAndATapPicksIt() throws Exception {
        LocalServer server = LocalServer.start();
        server.store().put("cities", "320100", new JSONObject().put("name", "Nanjing").put("pinyin", "nanjing")
                .put("jianpin", "nj").put("firstspell", "nj").put("hot", true));
        server.store().put("cities", "320200", new JSONObject().put("name", "Wuxi").put("pinyin", "wuxi")
                .put("jianpin", "wx").put("firstspell", "wx"));
        SignOn.user("13800002802");

        ActivityController<CitySwitchActivity> controller = Robolectric.buildActivity(CitySwitchActivity.class).setup();
        CitySwitchActivity page = controller.get();
        for (int i = 0; i < 50 && page.cityList == null; i++) {
            idle();
        }
        ((EditText) page.findViewById(R.id.et_search)).setText("wu");
        ListView results = page.findViewById(R.id.listview_search_result);
        idle();
        assertEquals(1, results.getAdapter().getCount());

        results.performItemClick(null, 0, 0);
        assertTrue(page.isFinishing());
        PaymentArea picked = shadowOf(page).getResultIntent().getParcelableExtra("paymentAreaData");
        assertEquals(Activity.RESULT_OK, shadowOf(page).getResultCode());
        Parcel parcel = Parcel.obtain();
        picked.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        assertEquals("the picked city's code", "320200", parcel.readString());
        parcel.recycle();
    }

    @Test
    public void theHotEntryOfTheIndexShowsTheHotCities() throws Exception {
        for (int i = 10; i < 40; i++) {
            LocalServer.start().store().put("cities", "3201" + i, new JSONObject().put("name", "Nanjing " + i)
                    .put("pinyin", "nanjing").put("jianpin", "nj").put("firstspell", "nj").put("hot", i == 10));
        }
        SignOn.user("13800002802");
        CitySwitchActivity page = Robolectric.buildActivity(CitySwitchActivity.class).setup().get();
        for (int i = 0; i < 50 && page.cityList == null; i++) {
            idle();
        }
        View bar = page.findViewById(R.id.side_letter_bar);
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, bar.getHeight() * 1.5f / 28, 0));
        idle();
        assertEquals(2, page.allCityList.getFirstVisiblePosition());
    }
}
