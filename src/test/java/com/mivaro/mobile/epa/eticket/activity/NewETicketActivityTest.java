package com.mivaro.mobile.epa.eticket.activity;

import android.content.Intent;
import android.provider.Settings;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.mivaro.mobile.epa.R;
import com.mivaro.mobile.epa.SignOn;
import com.mivaro.mobile.epa.eticket.model.NewETicketBean;
import com.mivaro.mobile.epa.logon.auth.LogonUserInfoUtil;

import localserver.LocalServer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static com.mivaro.mobile.epa.SignOn.idle;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * My coupons as the e-ticket entry opens it once the random number is exchanged: the list shows the
 * signed-on user's coupons from the server, and a tap on one opens its details, which show it.
 */
@RunWith(RobolectricTestRunner.class)
public class NewETicketActivityTest {

    @BeforeClass
    public static void server() {
        LocalServer.start();
    }

    @After
    public void signOff() {
        LogonUserInfoUtil.setUserLogonInfo(null);
        LocalServer.start().store().table("eTickets").clear();
    }

    @Test
    public void listsTheUsersCouponsAndOpensOne() throws Exception {
        LocalServer server = LocalServer.start();
        server.store().put("eTickets", "C1", new JSONObject().put("userNo", "13800002601").put("couponNo", "C1")
                .put("couponName", "5 off a top-up").put("couponListAmount", "5").put("couponType", "1")
                .put("useBeginDate", "2026.12.01").put("useEndDate", "2026.12.31"));
        server.store().put("eTickets", "C2", new JSONObject().put("userNo", "someone-else").put("couponNo", "C2"));
        // the device's id (the risk report after a log-on reads it)
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "a0b1c2d3e4f50617");
        LogonUserInfoUtil.setUserLogonInfo(null);
        SignOn.user("13800002601");

        NewETicketActivity page = Robolectric.buildActivity(NewETicketActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), NewETicketActivity.class)).setup().get();
        ListView list = page.findViewById(R.id.eticket_list);
        for (int i = 0; i < 50 && coupons(list).getCount() == 0; i++) {
            idle();
        }
        assertEquals(1, coupons(list).getCount());

        list.performItemClick(null, 0, 0);
        Intent details = shadowOf(page).getNextStartedActivity();
        assertEquals(NewETicketDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals("C1", ((NewETicketBean) details.getBundleExtra("data").getSerializable("bean")).couponNo);

        NewETicketDetailsActivity detail = Robolectric.buildActivity(NewETicketDetailsActivity.class, details).setup().get();
        assertEquals("我的优惠券", ((TextView) detail.findViewById(R.id.eticket_title)).getText().toString());
        assertEquals("5 off a top-up", ((TextView) detail.findViewById(R.id.eticket_quan_name_info_id)).getText().toString());
    }

    @Test
    public void aCouponSentWithANullTypeCodeShowsAndOpens() throws Exception {
        LocalServer.start().store().put("eTickets", "C3", new JSONObject().put("userNo", "13800002602").put("couponNo", "C3")
                .put("couponName", "2 off").put("couponTypeCode", JSONObject.NULL));
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "a0b1c2d3e4f50617");
        LogonUserInfoUtil.setUserLogonInfo(null);
        SignOn.user("13800002602");

        NewETicketActivity page = Robolectric.buildActivity(NewETicketActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), NewETicketActivity.class)).setup().get();
        ListView list = page.findViewById(R.id.eticket_list);
        for (int i = 0; i < 50 && coupons(list).getCount() == 0; i++) {
            idle();
        }
        list.performItemClick(null, 0, 0);
        NewETicketDetailsActivity detail = Robolectric.buildActivity(NewETicketDetailsActivity.class,
                shadowOf(page).getNextStartedActivity()).setup().get();
        assertEquals("2 off", ((TextView) detail.findViewById(R.id.eticket_quan_name_info_id)).getText().toString());
    }

    private static ListAdapter coupons(ListView list) {
        ListAdapter adapter = list.getAdapter();
        return adapter instanceof android.widget.HeaderViewListAdapter
                ? ((android.widget.HeaderViewListAdapter) adapter).getWrappedAdapter() : adapter;
    }
}
