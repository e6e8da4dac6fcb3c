package com.mivaro.mobile.epa.account.auth;

import static com.mivaro.mobile.epa.SignOn.idle;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.provider.Settings;
import android.widget.TextView;

import com.mivaro.mobile.epa.R;
import com.mivaro.mobile.epa.SignOn;
import com.mivaro.mobile.epa.exchangerandomnum.session.RandomPassManager;
import com.mivaro.mobile.epa.webview.WebviewInterfaceImpl;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import localserver.LocalServer;

/**
 * The real-name status page as a web page's bridge call opens it (handleAdvancedRealName): it asks
 * the server for the user's real-name state; a primary real-name user is offered the advanced one.
 */
@RunWith(RobolectricTestRunner.class)
public class RealNameAuthStatusActivityTest {

    /** Signs off, so later tests do not find this user signed on. */
    @After
    public void signOff() {
        RandomPassManager.setCurrentInfo(null);
    }

    @Test
    public void bridgeOpensTheStatusOfAPrimaryRealNameUser() throws Exception {
        LocalServer server = LocalServer.start();
        server.store().put("authInfo", "13800000085", new JSONObject().put("authLevel", "01")
                .put("isExistsAdvanced", "0").put("isCertValidityEnd", "0"));
        // the device's id (the risk report after a log-on reads it)
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "a0b1c2d3e4f50617");
        SignOn.user("13800000085");

        Activity web = Robolectric.buildActivity(Activity.class).setup().get();
        WebviewInterfaceImpl.getInstance().handleAdvancedRealName(web);
        Intent next = shadowOf(web).getNextStartedActivity();
        assertEquals(RealNameAuthStatusActivity.class.getName(), next.getComponent().getClassName());

        RealNameAuthStatusActivity page = Robolectric.buildActivity(RealNameAuthStatusActivity.class, next).setup().get();
        TextView status = page.findViewById(R.id.textview_auth_status);
        String primary = page.getString(R.string.primary_realname_auth);
        for (int i = 0; i < 50 && !primary.equals(status.getText().toString()); i++) {
            idle();
        }
        assertEquals(primary, status.getText().toString());
        assertEquals(page.getString(R.string.go_to_advanced_auth),
                ((TextView) page.findViewById(R.id.textview_auth)).getText().toString());
    }
}
