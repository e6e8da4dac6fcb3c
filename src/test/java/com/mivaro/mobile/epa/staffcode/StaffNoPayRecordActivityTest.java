package com.mivaro.mobile.epa.staffcode;

import static com.mivaro.mobile.epa.SignOn.idle;
import static org.junit.Assert.assertEquals;

import android.widget.ListView;
import android.widget.TextView;

import com.mivaro.mobile.epa.R;
import com.mivaro.mobile.epa.SignOn;
import com.mivaro.mobile.epa.logon.auth.LogonUserInfoUtil;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import localserver.LocalServer;

/**
 * The staff code's unpaid records (opened by the staff code when the server answers 1110): it asks
 * the server for the signed-on staff member's unpaid payments and lists them.
 */
@RunWith(RobolectricTestRunner.class)
public class StaffNoPayRecordActivityTest {

    @After
    public void signOff() {
        // later tests wait for their own sign-on to show
        LogonUserInfoUtil.setUserLogonInfo(null);
    }

    @Test
    public void listsTheUnpaidRecords() throws Exception {
        LocalServer server = LocalServer.start();
        server.store().put("staffCodes", "13800002001", new JSONObject().put("authId", "A2001").put("records",
                new JSONArray().put(new JSONObject().put("merchantName", "canteen").put("amount", "12.00"))));
        SignOn.user("13800002001");

        StaffNoPayRecordActivity page = Robolectric.buildActivity(StaffNoPayRecordActivity.class).setup().get();
        ListView list = page.findViewById(R.id.staff_code_no_pay_record);
        for (int i = 0; i < 50 && list.getAdapter().getCount() < 2; i++) {
            idle();
        }
        assertEquals(2, list.getAdapter().getCount()); // the record and the help footer
        TextView merchant = list.getAdapter().getView(0, null, list).findViewById(R.id.staff_code_record_merchant);
        assertEquals("canteen", merchant.getText().toString());
    }
}
