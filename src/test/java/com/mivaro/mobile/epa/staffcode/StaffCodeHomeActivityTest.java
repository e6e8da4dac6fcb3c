package com.mivaro.mobile.epa.staffcode;

import static com.mivaro.mobile.epa.SignOn.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.mivaro.mobile.epa.R;
import com.mivaro.mobile.epa.SignOn;
import com.mivaro.mobile.epa.ui.mybills.MyBillsMainActivity;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import localserver.LocalServer;

/**
 * The staff code (the "staffCode" route) for a staff member signed on with the app's password
 * log-on: it asks the server for the member's auth id and then for the code's data; a member
 * with unpaid staff code payments is sent to the unpaid records instead. The title's more button
 * opens the menu of the four staff code entries; its pay record entry opens the bills.
 */
@RunWith(RobolectricTestRunner.class)
public class StaffCodeHomeActivityTest {

    @Test
    public void unpaidRecordsLeadToTheRecordsPage() throws Exception {
        LocalServer server = LocalServer.start();
        server.store().put("staffCodes", "13800000005", new JSONObject().put("authId", "A5").put("records",
                new JSONArray().put(new JSONObject().put("merchantName", "canteen").put("amount", "1200"))));
        SignOn.user("13800000005");

        StaffCodeHomeActivity activity = Robolectric.buildActivity(StaffCodeHomeActivity.class).setup().get();
        ShadowActivity.IntentForResult next = null;
        for (int i = 0; i < 50 && next == null; i++) {
            idle();
            next = shadowOf(activity).getNextStartedActivityForResult();
        }
        assertTrue(server.requests().stream().anyMatch(r -> r.contains("/staffCode/queryAuthId.do")));
        assertEquals(StaffNoPayRecordActivity.class.getName(), next.intent.getComponent().getClassName());
        assertEquals(9999, next.requestCode & 0xffff);
    }

    @Test
    public void moreMenuOffersFourEntriesAndOpensThePayRecords() throws Exception {
        SignOn.user("13800000006");
        StaffCodeHomeActivity activity = Robolectric.buildActivity(StaffCodeHomeActivity.class).setup().get();
        SignOn.settle();

        activity.findViewById(R.id.head_image_help).performClick();
        PopupWindow menu = shadowOf(activity.getApplication()).getLatestPopupWindow();
        assertTrue(menu.isShowing());
        View content = menu.getContentView();
        assertEquals(activity.getString(R.string.staff_code_pay_record), ((TextView) content.findViewById(R.id.pop_btn_first_txt)).getText().toString());
        assertEquals(activity.getString(R.string.staff_code_bus_route), ((TextView) content.findViewById(R.id.pop_btn_second_txt)).getText().toString());
        assertEquals(View.VISIBLE, content.findViewById(R.id.pop_btn_forth).getVisibility());
        assertEquals(activity.getString(R.string.staff_code_help), ((TextView) content.findViewById(R.id.pop_btn_forth_txt)).getText().toString());

        content.findViewById(R.id.pop_btn_first).performClick();
        assertFalse(menu.isShowing());
        assertEquals(MyBillsMainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
