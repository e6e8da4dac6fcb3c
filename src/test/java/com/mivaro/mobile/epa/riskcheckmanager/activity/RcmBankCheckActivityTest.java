package com.mivaro.mobile.epa.riskcheckmanager.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.CookieManager;
import android.widget.TextView;

import com.mivaro.mobile.epa.logonpwdmanager.LogonPwdManager;
import com.mivaro.mobile.epa.logonpwdmanager.activity.RLPCheckMethodsActivity;
import com.mivaro.mobile.epa.logonpwdmanager.model.SupportTypeItem;
import com.mivaro.mobile.epa.riskcheckmanager.R;
import com.mivaro.mobile.epa.riskcheckmanager.view.CommEdit;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;
import java.util.ArrayList;

import localserver.LocalServer;

/**
 * The bank card check as the log-on password reset of a signed-on user opens it (its one way of
 * proving the user is the bank card): the check offers the user's first signed card, and with more
 * than one usable card it opens its list with the user's cards (not another user's; the list stops
 * at its adapter's colours, which the first commit hides: BankCheckAdapter.java:31-39); a card
 * other than the signed one is refused on the page.
 */
@RunWith(RobolectricTestRunner.class)
public class RcmBankCheckActivityTest {

    @After
    public void signOff() {
        LocalServer.start().store().table("sessions").remove("rcm-session");
        CookieManager.getInstance().removeAllCookies(null);
    }

    @Test
    public void resetPasswordByBankCardOffersTheSignedCards() throws Exception {
        LocalServer server = LocalServer.start();
        server.store().put("sessions", "rcm-session", new JSONObject().put("userId", "13800002301"));
        CookieManager.getInstance().setCookie(server.base(), "EPPTGC=rcm-session");
        server.store().put("checkCards", "6222000011112222", new JSONObject().put("cardNo", "6222000011112222")
                .put("userId", "13800002301").put("cardDisplayName", "Bank A debit 2222").put("usable", true));
        server.store().put("checkCards", "6222000033334444", new JSONObject().put("cardNo", "6222000033334444")
                .put("userId", "13800002301").put("cardDisplayName", "Bank B debit 4444").put("usable", true));
        server.store().put("checkCards", "6222000055556666", new JSONObject().put("cardNo", "6222000055556666")
                .put("userId", "13800002302").put("cardDisplayName", "Bank C debit 6666").put("usable", true));
        // the reset's method query stores the account mark and token before it opens the methods
        LogonPwdManager.getInstance().setAccountInfo("1", "rlp-token");
        ArrayList<SupportTypeItem> methods = new ArrayList<>();
        methods.add(new SupportTypeItem(new JSONObject().put("code", "0000100").put("msg", "bank card")));
        RLPCheckMethodsActivity reset = Robolectric.buildActivity(RLPCheckMethodsActivity.class,
                new Intent().putParcelableArrayListExtra("methods", methods)).setup().get();
        Intent opened = shadowOf(reset).getNextStartedActivity();
        assertEquals(RcmBankCheckActivity.class.getName(), opened.getComponent().getClassName());

        RcmBankCheckActivity check = Robolectric.buildActivity(RcmBankCheckActivity.class, opened).setup().get();
        TextView tip = check.findViewById(R.id.tip2);
        for (int i = 0; i < 50 && !tip.getText().toString().contains("Bank"); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        assertTrue(tip.getText().toString(), tip.getText().toString().contains("Bank A debit 2222"));
        View list = check.findViewById(R.id.bank_check_list);
        assertEquals(View.VISIBLE, list.getVisibility());

        list.performClick();
        ShadowActivity.IntentForResult cards = shadowOf(check).getNextStartedActivityForResult();
        assertEquals(RcmBankCheckListActivity.class.getName(), cards.intent.getComponent().getClassName());
        assertEquals(2, cards.intent.getParcelableArrayListExtra("Usable").size());

        // a card other than the signed one is refused on the page, before any request
        ((CommEdit) check.findViewById(R.id.name_check)).getInputEdit().setText("Zhang San");
        ((CommEdit) check.findViewById(R.id.id_No)).getInputEdit().setText("11010519491231002X");
        ((CommEdit) check.findViewById(R.id.bankcardnum)).getInputEdit().setText("6222000099998888");
        ((CommEdit) check.findViewById(R.id.bank_mobile)).getInputEdit().setText("13800138000");
        View ok = check.findViewById(R.id.ok);
        assertTrue(ok.isEnabled());
        ok.performClick();
        assertEquals(View.VISIBLE, check.errorTip1.getVisibility());
        assertEquals("身份信息验证不通过", check.errorTip1.getText().toString());
    }
}
