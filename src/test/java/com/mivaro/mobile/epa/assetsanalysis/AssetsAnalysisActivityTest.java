package com.mivaro.mobile.epa.assetsanalysis;

import static com.mivaro.mobile.epa.SignOn.idle;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mivaro.mobile.epa.SignOn;
import com.mivaro.mobile.epa.logon.auth.LogonUserInfoUtil;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import localserver.LocalServer;

/**
 * The assets analysis as the my page opens it (its assets entry, with the insurance flags): it asks
 * the server for the signed-on user's holdings and shows their total.
 */
@RunWith(RobolectricTestRunner.class)
public class AssetsAnalysisActivityTest {

    @After
    public void signOff() {
        // later tests wait for their own sign-on to show
        LogonUserInfoUtil.setUserLogonInfo(null);
    }

    @Test
    public void showsTheTotalOfTheUsersHoldings() throws Exception {
        LocalServer server = LocalServer.start();
        server.store().put("assets", "13800003401", new JSONObject().put("items", new JSONArray()
                .put(new JSONObject().put("code", "balance").put("name", "Balance").put("totalAmt", "100.50").put("ydayIncome", "0"))
                .put(new JSONObject().put("code", "fund").put("name", "Fund").put("totalAmt", "49.50").put("ydayIncome", "0.12"))));
        SignOn.user("13800003401");

        Intent start = new Intent(RuntimeEnvironment.getApplication(), AssetsAnalysisActivity.class)
                .putExtra(".assetsanalysis.AssetsAnalysisActivity.is_open_insurance", true)
                .putExtra(".assetsanalysis.AssetsAnalysisActivity.insurance_url", "");
        AssetsAnalysisActivity page = Robolectric.buildActivity(AssetsAnalysisActivity.class, start).setup().get();
        TextView total = null;
        for (int i = 0; i < 50 && total == null; i++) {
            idle();
            total = find(page.getWindow().getDecorView(), "150.00");
        }
        assertNotNull("the total of the holdings", total);
    }

    @Test
    public void moreHoldingsThanPieColoursStillShowTheirTotal() throws Exception {
        JSONArray items = new JSONArray();
        for (int i = 0; i < 13; i++) {
            items.put(new JSONObject().put("code", "fund" + i).put("name", "Fund " + i).put("totalAmt", "1.00").put("ydayIncome", "0"));
        }
        LocalServer.start().store().put("assets", "13800003402", new JSONObject().put("items", items));
        SignOn.user("13800003402");

        Intent start = new Intent(RuntimeEnvironment.getApplication(), AssetsAnalysisActivity.class)
                .putExtra(".assetsanalysis.AssetsAnalysisActivity.is_open_insurance", true)
                .putExtra(".assetsanalysis.AssetsAnalysisActivity.insurance_url", "");
        AssetsAnalysisActivity page = Robolectric.buildActivity(AssetsAnalysisActivity.class, start).setup().get();
        TextView total = null;
        for (int i = 0; i < 50 && total == null; i++) {
            idle();
            total = find(page.getWindow().getDecorView(), "13.00");
        }
        assertNotNull("the total of thirteen holdings", total);
    }

    private static TextView find(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return (TextView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            TextView found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
