package com.mivaro.mobile.epa.primaryrealname.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.mivaro.mobile.epa.exchangerandomnum.api.ExchangeRmdNumBean;
import com.mivaro.mobile.epa.exchangerandomnum.session.RandomPassManager;
import com.mivaro.mobile.epa.kits.view.CustomAlertDialog;
import com.mivaro.mobile.epa.primaryrealname.PrimaryRealNameProxy;
import com.mivaro.mobile.epa.primaryrealname.R;
import com.mivaro.mobile.epa.primaryrealname.activity.PrnBankListActivity;
import com.mivaro.mobile.epa.primaryrealname.activity.PrnDegradeH5Activity;
import com.mivaro.mobile.epa.primaryrealname.activity.PrnH5Activity;
import com.mivaro.mobile.epa.primaryrealname.activity.PrnInfoChangeGuideActivity;
import com.mivaro.mobile.epa.primaryrealname.activity.PrnMainActivity;
import com.mivaro.mobile.epa.primaryrealname.util.PrnViewUtils;
import com.mivaro.mobile.epa.switchmodule.bean.ModuleSwitchBean;

import localserver.LocalServer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Collections;

/**
 * What the real-name flow's bank card page opens for an activated user: the banks whose cards can
 * be signed (credit and debit), the identity change guide behind the name's tip, and the card list
 * page for signing without a card at hand.
 */
@RunWith(RobolectricTestRunner.class)
public class PrnBankCardInputFragmentTest {

    @BeforeClass
    public static void server() {
        LocalServer.start();
    }

    @After
    public void signOff() {
        CookieManager.getInstance().removeAllCookies(null);
        LocalServer.start().store().table("sessions").remove("prn-session");
        LocalServer.start().store().table("idChangeApplies").remove("u24p");
        LocalServer.start().store().table("tiedCards").remove("prn-tied");
        LocalServer.start().store().table("rcsBanks").clear();
    }

    @Test
    public void bankListShowsTheSignableBanksOfEachKind() throws Exception {
        LocalServer.start().store().table("rcsBanks").clear();
        LocalServer.start().store().put("rcsBanks", "ABC", new JSONObject().put("bankNameCn", "Agri").put("kind", "credit").put("letter", "A"))
                .put("rcsBanks", "CMB", new JSONObject().put("bankNameCn", "Merchants").put("kind", "credit").put("letter", "C"))
                .put("rcsBanks", "BOC", new JSONObject().put("bankNameCn", "China").put("kind", "debit").put("letter", "B"));
        PrnMainActivity main = openBankCardPage();
        page(main).findViewById(R.id.tv_prn_support_bankcard_list).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(PrnBankListActivity.class.getName(), next.getComponent().getClassName());

        PrnBankListActivity list = Robolectric.buildActivity(PrnBankListActivity.class, next).setup().get();
        ListView banks = list.findViewById(R.id.ll_content);
        waitFor(() -> banks.getAdapter() != null && banks.getAdapter().getCount() > 0);
        assertEquals(3, banks.getAdapter().getCount()); // A, Agri, Merchants: the server lists each kind under "A"

        list.findViewById(R.id.tv_debit_card_list).performClick();
        waitFor(() -> banks.getAdapter().getCount() == 2);
        assertEquals(2, banks.getAdapter().getCount()); // A, China
    }

    @Test
    public void nameTipLeadsToTheIdentityChangePage() throws Exception {
        signOn();
        PrnInfoChangeGuideActivity guide = openGuide();
        guide.findViewById(R.id.prn_sdk_towap_change).performClick();
        waitFor(guide::isFinishing);
        Intent h5 = shadowOf(guide).getNextStartedActivity();
        assertEquals(PrnH5Activity.class.getName(), h5.getComponent().getClassName());
        assertTrue(h5.getStringExtra("url").endsWith("realName/changeIdInfo.htm?jrScene=jrScene"));
    }

    /** A change already under review is refused with the server's message; its button closes the guide. */
    @Test
    public void changeUnderReviewIsRefused() throws Exception {
        signOn();
        LocalServer.start().store().put("idChangeApplies", "u24p", new JSONObject().put("submittedAt", 1));
        PrnInfoChangeGuideActivity guide = openGuide();
        guide.findViewById(R.id.prn_sdk_towap_change).performClick();
        waitFor(() -> guide.getFragmentManager().findFragmentByTag("CustomAlertDialog") != null);
        CustomAlertDialog refused = (CustomAlertDialog) guide.getFragmentManager().findFragmentByTag("CustomAlertDialog");
        assertEquals("the identity change is already under review",
                ((TextView) refused.getView().findViewById(com.mivaro.mobile.epa.kits.R.id.kits_dialog_content)).getText().toString());
        assertFalse(guide.isFinishing());
        refused.getView().findViewById(com.mivaro.mobile.epa.kits.R.id.kits_dialog_right_btn).performClick();
        assertTrue(guide.isFinishing());
    }

    /** The card number goes out sealed, so the next step shows that the card can't be read. */
    @Test
    public void nextStepShowsTheCardBinAnswer() throws Exception {
        signOn();
        PrnMainActivity main = openBankCardPage();
        ((com.mivaro.mobile.epa.kits.view.CommEdit) page(main).findViewById(R.id.cet_prn_bankcard_num)).getEditText()
                .setText("6222020200112233445");
        page(main).findViewById(R.id.btn_prn_next_step).performClick();
        waitFor(() -> "卡号无法读取".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("卡号无法读取", ShadowToast.getTextOfLatestToast());
    }

    /** The card list page is a web page; reaching the finance home ends it as done. */
    @Test
    public void signWithoutCardOpensTheCardListPage() throws Exception {
        signOn();
        LocalServer.start().store().put("tiedCards", "prn-tied", new JSONObject().put("userId", "u24p"));
        PrnMainActivity main = openBankCardPage();
        View signWithoutCard = page(main).findViewById(R.id.prn_nocard_sign);
        // the entry shows from the start; the tied-card check's reply makes it answer taps
        waitFor(signWithoutCard::hasOnClickListeners);
        signWithoutCard.performClick();
        ShadowActivity.IntentForResult next = shadowOf(main).getNextStartedActivityForResult();
        while (next != null && !PrnDegradeH5Activity.class.getName().equals(next.intent.getComponent().getClassName())) {
            next = shadowOf(main).getNextStartedActivityForResult();
        }
        assertEquals(PrnDegradeH5Activity.class.getName(), next.intent.getComponent().getClassName());
        assertEquals(2000, next.requestCode);

        PrnDegradeH5Activity cards = Robolectric.buildActivity(PrnDegradeH5Activity.class, next.intent).setup().get();
        WebView web = cards.findViewById(R.id.layout_prn_web);
        assertTrue(shadowOf(web).getLastLoadedUrl().endsWith("quickPayService/quickSignCardList.htm"));
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "https://finance.example/");
        assertTrue(cards.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(cards).getResultCode());
    }

    private static PrnMainActivity openBankCardPage() {
        ExchangeRmdNumBean user = new ExchangeRmdNumBean();
        user.setUserInfoFull(true);
        user.setUserName("*明");
        RandomPassManager.setCurrentInfo(user);
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        PrimaryRealNameProxy.start("app", null, "1.0", host, null, "bizType", "jrScene", false,
                (result, success, msg) -> { });
        Intent next = shadowOf(host).getNextStartedActivity();
        return Robolectric.buildActivity(PrnMainActivity.class, next).setup().get();
    }

    private static View page(PrnMainActivity main) {
        return main.getFragmentManager().findFragmentByTag("PrnBankCardInputFragment").getView();
    }

    /** The tip shows while the "PRNChangeInfo" switch is open (nothing in this tree loads the flow's switches). */
    private static PrnInfoChangeGuideActivity openGuide() throws Exception {
        PrnViewUtils.loadSwitches(Collections.singletonList(
                new ModuleSwitchBean(new JSONObject().put("k", "PRNChangeInfo").put("moduleStatus", "open"))));
        PrnMainActivity main = openBankCardPage();
        page(main).findViewById(R.id.iv_prn_name_tip).performClick();
        main.getFragmentManager().executePendingTransactions();
        CustomAlertDialog tip = (CustomAlertDialog) main.getFragmentManager().findFragmentByTag("CustomAlertDialog");
        tip.getView().findViewById(com.mivaro.mobile.epa.kits.R.id.kits_dialog_right_btn).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(PrnInfoChangeGuideActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(PrnInfoChangeGuideActivity.class, next).setup().get();
    }

    private static void signOn() throws Exception {
        LocalServer server = LocalServer.start();
        server.store().put("sessions", "prn-session", new JSONObject().put("userId", "u24p"));
        CookieManager.getInstance().setCookie(server.base(), "EPPTGC=prn-session");
    }

    private interface Condition {
        boolean holds();
    }

    private static void waitFor(Condition condition) throws InterruptedException {
        for (int i = 0; i < 50 && !condition.holds(); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }
}
