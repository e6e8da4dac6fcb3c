package com.mivaro.mobile.epa.heshenloan.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.EditText;

import com.mivaro.mobile.epa.NetworkKits.net.NetKitApplication;
import com.mivaro.mobile.epa.heshenloan.fragment.CheckingFragment;
import com.mivaro.mobile.epa.heshenloan.fragment.NoneCheckedFragment;
import com.mivaro.mobile.heshenloan.R;

import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

import localserver.LocalServer;
import localserver.Reply;

/**
 * The HS loan identity screen opens the step its status reply names: an unchecked user may go on
 * only while the treaty box is ticked, a pending review shows the checking page, and an unverified
 * user's submit of name and ID number takes its spinner down when it fails or is refused.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class HSLoanActivityTest {

    private static final String SUBMIT = "*/userService/completeUserInfoBySimplePsw";

    @BeforeClass
    public static void setUpClass() {
        LocalServer.start();
    }

    private static HSLoanActivity open(String data) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HSLoanActivity.class);
        intent.putExtra("data", data);
        HSLoanActivity activity = Robolectric.buildActivity(HSLoanActivity.class, intent).setup().get();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void anUncheckedUserGoesOnOnlyAfterAgreeingToTheTreaty() {
        HSLoanActivity activity = open("{\"responseCode\":\"0000\",\"ocrStatus\":\"0\",\"realityStatus\":\"0\"}");

        assertEquals(View.VISIBLE, activity.findViewById(R.id.layout_header).getVisibility());
        assertTrue(activity.getFragmentManager().findFragmentByTag("BACKGUIDE") instanceof NoneCheckedFragment);
        View next = activity.findViewById(R.id.toCardId);
        CheckBox agree = (CheckBox) activity.findViewById(R.id.checkBox);
        assertFalse(next.isEnabled());
        agree.setChecked(true);
        assertTrue(next.isEnabled());
        agree.setChecked(false);
        assertFalse(next.isEnabled());
    }

    @Test
    public void aFailedIdentitySubmitTakesTheSpinnerDown() throws Exception {
        LocalServer.start().on(SUBMIT, (r, s) -> Reply.status(503, "busy"));
        HSLoanActivity activity = submitIdentity();
        assertNull(activity.getFragmentManager().findFragmentByTag("ProgressDialog"));
    }

    @Test
    public void aRefusedIdentitySubmitShowsWhyWithoutTheSpinner() throws Exception {
        LocalServer.start().on(SUBMIT, (r, s) -> Reply.json(new JSONObject().put("responseCode", "7601").put("responseMsg", "该身份证已被占用")));
        HSLoanActivity activity = submitIdentity();
        assertNull(activity.getFragmentManager().findFragmentByTag("ProgressDialog"));
        assertNotNull(activity.getFragmentManager().findFragmentByTag("CustomAlertDialog"));
    }

    /** Fills the unverified user's form, submits it and waits at most 5 s for the spinner to go. */
    private static HSLoanActivity submitIdentity() throws Exception {
        NetKitApplication.getInstance().setContext(RuntimeEnvironment.getApplication());
        HSLoanActivity activity = open("{\"responseCode\":\"A501\"}");
        ((EditText) activity.findViewById(R.id.hsloan_edit_name)).setText("张三");
        ((EditText) activity.findViewById(R.id.hsloan_edit_id)).setText("11010519491231002X");
        activity.findViewById(R.id.hsloan_fillinfo).performClick();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        for (int i = 0; i < 100 && activity.getFragmentManager().findFragmentByTag("ProgressDialog") != null; i++) {
            Thread.sleep(50);
            Shadows.shadowOf(Looper.getMainLooper()).idle();
        }
        return activity;
    }

    @Test
    public void aPendingReviewShowsTheCheckingPage() {
        HSLoanActivity activity = open("{\"responseCode\":\"0000\",\"existUndoIdentityVerifyApplyFlag\":\"1\"}");

        assertTrue(activity.getFragmentManager().findFragmentByTag("ADVANCEAUTHRESULT") instanceof CheckingFragment);
    }

    @Test
    public void anIdCheckedUserOpensTheTreatyPage() {
        HSLoanActivity activity = open("{\"responseCode\":\"0000\",\"ocrStatus\":\"1\"}");

        activity.findViewById(R.id.treaty).performClick();
        Intent next = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(HSLoanTreatyActivity.class.getName(), next.getComponent().getClassName());
        HSLoanTreatyActivity treaty = Robolectric.buildActivity(HSLoanTreatyActivity.class, next).setup().get();
        WebView page = (WebView) treaty.findViewById(R.id.webView);
        assertTrue(Shadows.shadowOf(page).getLastLoadedUrl().endsWith("/protocol.html"));
    }
}
