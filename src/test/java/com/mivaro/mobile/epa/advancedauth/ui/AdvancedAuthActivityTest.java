package com.mivaro.mobile.epa.advancedauth.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.os.Looper;
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.widget.TextView;

import com.mivaro.mobile.epa.R;
import com.mivaro.mobile.epa.account.auth.AuthManager;
import com.mivaro.mobile.epa.advancedauth.fragment.AlbumAuthFragment;
import com.mivaro.mobile.epa.advancedauth.fragment.CheckingFragment;
import com.mivaro.mobile.epa.advancedauth.fragment.VerifyStatusFragment;
import com.mivaro.mobile.epa.kits.common.SourceConfig;

import com.mivaro.mobile.epa.kits.view.CustomAlertDialog;
import com.sensetime.liveness.silent.activity.STLivePreCheckActivity;
import com.sensetime.sample.common.idcard.STIDCardActivity;
import com.sensetime.sample.common.idcard.activity.STIDPreCheckActivity;

import localserver.LocalServer;
import localserver.RealNameHandlers;
import localserver.Reply;

import org.json.JSONObject;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;
import java.util.Vector;

/**
 * The advanced real-name check as AuthManager opens it: the server's status of the signed-on user
 * picks the page (the steps with those already done, or the review in progress), the steps page
 * opens the agreement and goes on to the next step (the ID card photos, then the face), and a user
 * the server does not know is sent back with a failure.
 */
@RunWith(RobolectricTestRunner.class)
public class AdvancedAuthActivityTest {

    private final AuthResult2[] result = new AuthResult2[1];

    @BeforeClass
    public static void server() {
        LocalServer.start();
    }

    @After
    public void signOff() {
        CookieManager.getInstance().removeAllCookies(null);
        LocalServer.start().store().table("sessions").remove("aa-session");
        LocalServer.start().store().table("identity").remove("u24a");
    }

    @Test
    public void stepsPageShowsDoneStepsAndOpensAgreement() throws Exception {
        signOn(new JSONObject().put("ocrStatus", "1"));
        AdvancedAuthActivity page = open();
        Fragment steps = waitForFragment(page);
        assertTrue(steps instanceof VerifyStatusFragment);
        TextView idStatus = steps.getView().findViewById(R.id.advan_id_auth).findViewById(R.id.advanced_auth_item_status);
        assertEquals("已认证", idStatus.getText().toString());
        assertEquals("继续认证", ((TextView) steps.getView().findViewById(R.id.advan_vertify)).getText().toString());

        steps.getView().findViewById(R.id.advan_protocal).performClick();
        Intent next = shadowOf(page).getNextStartedActivity();
        assertEquals(AdvancedAuthTreatyActivity.class.getName(), next.getComponent().getClassName());
        AdvancedAuthTreatyActivity treaty = Robolectric.buildActivity(AdvancedAuthTreatyActivity.class, next).setup().get();
        WebView web = treaty.findViewById(R.id.webView);
        assertTrue(shadowOf(web).getLastLoadedUrl().endsWith("/protocol/protocol.html"));
    }

    /** The ID card step offers the camera or the album; the album leads to the photo page. */
    @Test
    public void idStepOffersThePhotoSourcesAndTheAlbumPage() throws Exception {
        signOn(new JSONObject());
        AdvancedAuthActivity page = open();
        waitForFragment(page).getView().findViewById(R.id.advan_vertify).performClick();
        page.getFragmentManager().executePendingTransactions();
        Fragment pick = page.getFragmentManager().findFragmentByTag("AdvanedAuthIdOCRPickDialog");
        assertNotNull(pick);
        pick.getView().findViewById(R.id.advan_toalbum).performClick();
        page.getFragmentManager().executePendingTransactions();
        assertTrue(page.getFragmentManager().findFragmentByTag("ADVANCEAUTH_ALBUM") instanceof AlbumAuthFragment);
    }

    /** The camera option opens the ID card reader once the user allows the camera. */
    @Test
    public void cameraOptionOpensTheIdCardReader() throws Exception {
        signOn(new JSONObject());
        AdvancedAuthActivity page = open();
        waitForFragment(page).getView().findViewById(R.id.advan_vertify).performClick();
        page.getFragmentManager().executePendingTransactions();
        page.getFragmentManager().findFragmentByTag("AdvanedAuthIdOCRPickDialog").getView().findViewById(R.id.advan_toOcr).performClick();
        Intent next = shadowOf(page).getNextStartedActivity();
        assertEquals(STIDPreCheckActivity.class.getName(), next.getComponent().getClassName());

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        STIDPreCheckActivity check = Robolectric.buildActivity(STIDPreCheckActivity.class, next).setup().get();
        check.getFragmentManager().executePendingTransactions();
        CustomAlertDialog allow = (CustomAlertDialog) check.getFragmentManager().findFragmentByTag("CustomAlertDialog");
        allow.getView().findViewById(com.mivaro.mobile.epa.kits.R.id.kits_dialog_right_btn).performClick();
        Intent reader = shadowOf(check).getNextStartedActivity();
        assertEquals(STIDCardActivity.class.getName(), reader.getComponent().getClassName());
        assertTrue(check.isFinishing());
    }

    /** With the ID card done, the next step is the face: the liveness check's camera screen opens. */
    @Test
    public void faceStepOpensTheLivenessCheck() throws Exception {
        signOn(new JSONObject().put("ocrStatus", "1"));
        AdvancedAuthActivity page = open();
        waitForFragment(page).getView().findViewById(R.id.advan_vertify).performClick();
        Intent next = shadowOf(page).getNextStartedActivity();
        assertEquals(STLivePreCheckActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void pendingApplicationShowsReview() throws Exception {
        signOn(new JSONObject().put("isExistsAdvanced", "1"));
        assertTrue(waitForFragment(open()) instanceof CheckingFragment);
    }

    @Test
    public void signedOffUserIsSentBackWithFailure() throws Exception {
        AdvancedAuthActivity page = open();
        for (int i = 0; i < 50 && !page.isFinishing(); i++) {
            idle();
        }
        assertTrue(page.isFinishing());
        assertEquals(AuthResult2.FAILURE, result[0]);
    }

    /** The status query carries the source of the caller that opened the check, not the first one's. */
    @Test
    public void statusQueryCarriesTheCurrentCallersSource() throws Exception {
        List<String> sources = new Vector<>();
        LocalServer.start().on("*/advancedAuth/queryUserIdentityVerifyStatus.do", (r, s) -> {
            sources.add(r.header("terminalType"));
            return Reply.json(new JSONObject().put("responseCode", "5015"));
        });
        try {
            for (SourceConfig.SourceType source : new SourceConfig.SourceType[]{SourceConfig.SourceType.EPP_ANDROID, SourceConfig.SourceType.SN_ANDROID}) {
                AdvancedAuthActivity page = open(source);
                for (int i = 0; i < 50 && !page.isFinishing(); i++) {
                    idle();
                }
            }
            assertEquals(Arrays.asList("EPP_ANDROID", "SN_ANDROID"), sources);
        } finally {
            RealNameHandlers.register(LocalServer.start());
        }
    }

    private static void signOn(JSONObject identity) throws Exception {
        LocalServer server = LocalServer.start();
        server.store().put("sessions", "aa-session", new JSONObject().put("userId", "u24a"));
        server.store().put("identity", "u24a", identity);
        CookieManager.getInstance().setCookie(server.base(), "EPPTGC=aa-session");
    }

    private AdvancedAuthActivity open() {
        return open(SourceConfig.SourceType.EPP_ANDROID);
    }

    private AdvancedAuthActivity open(SourceConfig.SourceType source) {
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        AuthManager.startAdvancedAuth(home, source, "2", null, r -> result[0] = r);
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(AdvancedAuthActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(AdvancedAuthActivity.class, next).setup().get();
    }

    private static Fragment waitForFragment(AdvancedAuthActivity page) throws Exception {
        Fragment shown = null;
        for (int i = 0; i < 50 && shown == null; i++) {
            idle();
            shown = page.getFragmentManager().findFragmentById(R.id.layout_frament);
        }
        assertNotNull(shown);
        return shown;
    }

    private static void idle() throws InterruptedException {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        Thread.sleep(100);
    }
}
