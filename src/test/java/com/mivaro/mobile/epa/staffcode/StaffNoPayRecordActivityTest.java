package com.mivaro.mobile.epa.staffcode;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Bundle;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import com.mivaro.mobile.epa.R;
import com.mivaro.mobile.epa.logon.auth.LogonUserInfoUtil;
import com.mivaro.mobile.epa.logon.presenter.LogonPresenter;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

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
        server.store().put("users", "13800002001",
                new JSONObject().put("password", "abc12345").put("mobile", "13800002001").put("userNo", "U2001"));
        server.store().put("staffCodes", "13800002001", new JSONObject().put("authId", "A2001").put("records",
                new JSONArray().put(new JSONObject().put("merchantName", "canteen").put("amount", "12.00"))));
        Bundle logon = new Bundle();
        logon.putString("userName", "13800002001");
        logon.putString("password", "abc12345");
        LogonPresenter.getInstance().passwordLogin(Robolectric.buildActivity(Activity.class).setup().get(), logon);
        // an earlier test's user may still be the stored latest account: wait for this one
        for (int i = 0; i < 50 && !(LogonUserInfoUtil.hasUserLogonInfo()
                && "13800002001".equals(LogonUserInfoUtil.getUserLogonInfo().getLogonId())); i++) {
            idle();
        }

        StaffNoPayRecordActivity page = Robolectric.buildActivity(StaffNoPayRecordActivity.class).setup().get();
        ListView list = page.findViewById(R.id.staff_code_no_pay_record);
        for (int i = 0; i < 50 && list.getAdapter().getCount() < 2; i++) {
            idle();
        }
        assertEquals(2, list.getAdapter().getCount()); // the record and the help footer
        TextView merchant = list.getAdapter().getView(0, null, list).findViewById(R.id.staff_code_record_merchant);
        assertEquals("canteen", merchant.getText().toString());
    }

    private static void idle() throws InterruptedException {
        Thread.sleep(100);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }
}
