package com.mivaro.mobile.epa.bankcard.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.mivaro.mobile.epa.bankcard.R;
import com.mivaro.mobile.epa.bankcard.util.BankcardSession;
import com.mivaro.mobile.epa.exchangerandomnum.api.ExchangeRmdNumBean;
import com.mivaro.mobile.epa.exchangerandomnum.session.RandomPassManager;
import com.mivaro.mobile.epa.kits.common.SourceConfig;

import localserver.LocalServer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/**
 * The add-card page as the bank card manager opens it for quick pay: its link to the supported
 * banks opens the bank list (credit and debit banks from the server), and a user whose bank holds a
 * card ready to be tied is offered the quick tie, which opens the card list page in BCH5Activity.
 * A scanned card number that is too short is refused before the card-bin query, whose request
 * travels encrypted (the job stops there).
 */
@RunWith(RobolectricTestRunner.class)
public class BCAddShortCutCardActivityTest {

    @Before
    public void signOn() throws Exception {
        LocalServer server = LocalServer.start();
        server.store().put("sessions", "sc-session", new JSONObject().put("userId", "u21s"));
        CookieManager.getInstance().setCookie(server.base(), "EPPTGC=sc-session");
        ExchangeRmdNumBean user = new ExchangeRmdNumBean();
        user.setAccountNo("6000000000002121");
        RandomPassManager.setCurrentInfo(user);
    }

    @After
    public void signOff() {
        CookieManager.getInstance().removeAllCookies(null);
        RandomPassManager.setCurrentInfo(null);
        BankcardSession.init(null, null, null, false, null, null);
        LocalServer.start().store().table("sessions").remove("sc-session");
        LocalServer.start().store().table("quickPayBanks").clear();
        LocalServer.start().store().table("tiedCards").clear();
    }

    private static BCAddShortCutCardActivity openAddPage() {
        Intent intent = new Intent().putExtra("businessType", "quickpay");
        return Robolectric.buildActivity(BCAddShortCutCardActivity.class, intent).setup().get();
    }

    private static Intent next(android.app.Activity activity, Class<?> expected) {
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(expected.getName(), next.getComponent().getClassName());
        return next;
    }

    @Test
    public void supportedBanksListsCreditThenDebitBanks() throws Exception {
        LocalServer.start().store()
                .put("quickPayBanks", "CMB", new JSONObject().put("type", "credit").put("bankCode", "CMB")
                        .put("bankNameCn", "Credit Bank").put("transactionLimit", "5000").put("dayLimit", "20000"))
                .put("quickPayBanks", "ICBC", new JSONObject().put("type", "debit").put("bankCode", "ICBC")
                        .put("bankNameCn", "Debit Bank").put("transactionLimit", "5000").put("dayLimit", "20000"));
        BCAddShortCutCardActivity add = openAddPage();
        add.findViewById(R.id.supportBank).performClick();
        Intent list = next(add, BCBankListActivity.class);
        assertEquals("quickpay", list.getStringExtra("businessType"));

        BCBankListActivity page = Robolectric.buildActivity(BCBankListActivity.class, list).setup().get();
        ListView banks = page.findViewById(R.id.letterlistview).findViewById(R.id.ll_content);
        assertTrue(BCBankCardManagerActivityTest.waitFor(() -> banks.getAdapter() != null && banks.getAdapter().getCount() == 1));
        ListAdapter adapter = banks.getAdapter();
        assertEquals("Credit Bank", ((TextView) adapter.getView(0, null, banks).findViewById(R.id.bankname)).getText().toString());

        page.findViewById(R.id.bank_debit_list).performClick();
        assertTrue(BCBankCardManagerActivityTest.waitFor(() -> "Debit Bank".equals(((TextView) banks.getAdapter()
                .getView(0, null, banks).findViewById(R.id.bankname)).getText().toString())));
    }

    @Test
    public void cardReadyToBeTiedOpensTheCardListPage() throws Exception {
        LocalServer.start().store().put("tiedCards", "t1", new JSONObject().put("userId", "u21s"));
        BCAddShortCutCardActivity add = openAddPage();
        assertTrue(BCBankCardManagerActivityTest.waitFor(() -> add.findViewById(R.id.layout_quicksign).isShown()));
        add.findViewById(R.id.layout_quicksign).performClick();
        Intent h5 = next(add, BCH5Activity.class);

        BCH5Activity page = Robolectric.buildActivity(BCH5Activity.class, h5).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        WebView web = page.findViewById(R.id.layout_bc_web);
        assertEquals(h5.getStringExtra("url"), shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void scannedNumberTooShortIsRefused() {
        BankcardSession.init("", SourceConfig.SourceType.EPP_ANDROID, "", false, "quickpay", null);
        BCAddShortCutCardActivity add = openAddPage();
        View scan = add.findViewById(R.id.btnScan);
        assertTrue(scan.isShown());
        scan.performClick();
        ShadowActivity.IntentForResult ocr = shadowOf(add).getNextStartedActivityForResult();
        assertEquals("com.mivaro.mobile.epa.ui.ocr.SDKOcrTransferActivity", ocr.intent.getComponent().getClassName());

        shadowOf(add).receiveResult(ocr.intent, Activity.RESULT_OK, new Intent().putExtra("ocr_result", "622202123456"));
        shadowOf(Looper.getMainLooper()).idle();
        android.app.Fragment dialog = add.getFragmentManager().findFragmentByTag("CustomAlertDialog");
        assertEquals("卡号位数不正确", ((TextView) dialog.getView().findViewById(
                com.mivaro.mobile.epa.kits.R.id.kits_dialog_content)).getText().toString());
    }
}
