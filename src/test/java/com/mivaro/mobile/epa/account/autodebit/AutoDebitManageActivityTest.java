package com.mivaro.mobile.epa.account.autodebit;

import static com.mivaro.mobile.epa.SignOn.idle;
import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import android.support.v7.widget.RecyclerView;

import com.mivaro.mobile.epa.R;
import com.mivaro.mobile.epa.SignOn;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import localserver.LocalServer;

/**
 * The auto-debit contracts page (opened from the pay settings) for a user signed on with the app's
 * password log-on: it asks the server for the user's signed contracts and lists them.
 */
@RunWith(RobolectricTestRunner.class)
public class AutoDebitManageActivityTest {

    @Test
    public void listsTheUsersContracts() throws Exception {
        LocalServer server = LocalServer.start();
        server.store().put("signContracts", "13800000008", new JSONObject().put("contracts", new JSONArray()
                .put(new JSONObject().put("merchantNo", "M8").put("contractNo", "C8").put("signTitle", "video monthly"))));
        SignOn.user("13800000008");

        AutoDebitManageActivity activity = Robolectric.buildActivity(AutoDebitManageActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.merchant_rv);
        for (int i = 0; i < 50 && list.getAdapter().getItemCount() == 0; i++) {
            idle();
        }
        assertEquals(1, list.getAdapter().getItemCount());
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        assertEquals("video monthly", ((TextView) list.getChildAt(0).findViewById(R.id.merchant_intro)).getText().toString());
    }
}
