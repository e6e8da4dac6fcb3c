package com.mivaro.mobile.epa.ui.moreinfo.securitycenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.mivaro.mobile.epa.R;
import com.mivaro.mobile.epa.SignOn;
import com.mivaro.mobile.epa.exchangerandomnum.api.ExchangeRmdNumBean;
import com.mivaro.mobile.epa.exchangerandomnum.session.RandomPassManager;
import com.mivaro.mobile.epa.ui.moreinfo.securitycenter.bean.FaceFlushSwitchBean;

import localserver.LocalServer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The security tools as the security centre opens them: the face log-on row asks the server for
 * the user's face log-on switch and opens the switch page with the state it answered. (The row is
 * shown only on a device that does not look rooted; a host whose PATH holds su looks rooted to the
 * code's check, so the test taps the row's own listener whatever its visibility.)
 */
@RunWith(RobolectricTestRunner.class)
public class SecurityToolsActivityTest {

    private static final String USER = "13900058003";

    @After
    public void tearDown() throws Exception {
        RandomPassManager.setCurrentInfo(null);
        LocalServer.start().store().table("users").remove(USER);
    }

    @Test
    public void faceRowOpensTheSwitchWithTheUsersState() throws Exception {
        LocalServer.start().store().put("users", USER, new JSONObject().put("mobile", USER).put("faceLogin", "1"));
        ExchangeRmdNumBean user = new ExchangeRmdNumBean();
        user.setLogonId(USER);
        RandomPassManager.setCurrentInfo(user);

        SecurityToolsActivity tools = Robolectric.buildActivity(SecurityToolsActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SecurityToolsActivity.class)).setup().get();
        tools.findViewById(R.id.face_flush).performClick();
        Intent next = null;
        for (int i = 0; i < 50 && next == null; i++) {
            SignOn.idle();
            next = shadowOf(tools).getNextStartedActivity();
        }
        assertNotNull(next);
        assertEquals(FaceFlushOpenActivity.class.getName(), next.getComponent().getClassName());
        FaceFlushSwitchBean bean = next.getParcelableExtra("bean");
        assertEquals("0000", bean.getResponseCode());
        assertEquals("1", bean.faceLoginStatus);
    }
}
