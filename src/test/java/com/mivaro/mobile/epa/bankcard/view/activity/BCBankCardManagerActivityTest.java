package com.mivaro.mobile.epa.bankcard.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.webkit.CookieManager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.mivaro.mobile.epa.SignOn;
import com.mivaro.mobile.epa.bankcard.GoBankcardProxy;
import com.mivaro.mobile.epa.bankcard.R;
import com.mivaro.mobile.epa.kits.common.SourceConfig;
import com.mivaro.mobile.epa.launcher.home.icon.Icon;
import com.mivaro.mobile.epa.launcher.home.icon.IconUtil;
import com.mivaro.mobile.epa.launcher.home.icon.iconaction.BankCardAction;

import localserver.LocalServer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/**
 * The bank card manager as the home's bank card icon opens it (BankCardAction through
 * GoBankcardProxy): it lists the signed-on user's cards from the server, a card opens its
 * details, and it shows its error page when the server refuses the list; a user without cards is
 * offered the add page (BCAddShortCutCardActivity) for quick pay.
 */
@RunWith(RobolectricTestRunner.class)
public class BCBankCardManagerActivityTest {

    @BeforeClass
    public static void server() {
        LocalServer.start();
    }

    @After
    public void signOff() {
        CookieManager.getInstance().removeAllCookies(null);
        LocalServer.start().store().table("sessions").remove("bc-session");
        LocalServer.start().store().table("bankCards").clear();
    }

    private static BCBankCardManagerActivity openFromTheHomeIcon() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        Icon icon = new Icon();
        icon.setJoinType("0");
        icon.setActionName(BankCardAction.class.getName());
        IconUtil.onIconClick(host, icon);
        Intent next = shadowOf(host).getNextStartedActivity();
        assertEquals(BCBankCardManagerActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(BCBankCardManagerActivity.class, next).setup().get();
    }

    static boolean waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 50; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            if (condition.getAsBoolean()) {
                return true;
            }
            Thread.sleep(100);
        }
        return false;
    }

    @Test
    public void listsTheSignedOnUsersCards() throws Exception {
        LocalServer server = LocalServer.start();
        server.store().put("sessions", "bc-session", new JSONObject().put("userId", "u21"));
        server.store().put("bankCards", "q1", new JSONObject().put("userId", "u21").put("quickAuthId", "q1")
                .put("cardNo", "622588******5678").put("cardHideNo", "5678").put("bankName", "Test Bank")
                .put("cardType", "0").put("cardHolderName", "Li"));
        // the session cookie the app sends (EPApp hands its requests the web view cookies)
        CookieManager.getInstance().setCookie(server.base(), "EPPTGC=bc-session");

        BCBankCardManagerActivity activity = openFromTheHomeIcon();
        final ListView cards = activity.findViewById(R.id.listview_deposit_card);
        assertTrue(waitFor(() -> cards.getAdapter() != null && cards.getAdapter().getCount() == 1));
        assertTrue(cards.isShown());

        // a card opens its details
        cards.performItemClick(cards.getAdapter().getView(0, null, cards), 0, 0);
        Intent details = shadowOf(activity).getNextStartedActivity();
        assertEquals(BCBankCardDetailsActivity.class.getName(), details.getComponent().getClassName());
        BCBankCardDetailsActivity page = Robolectric.buildActivity(BCBankCardDetailsActivity.class, details).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Test Bank", ((TextView) page.findViewById(R.id.card_details_cardname)).getText().toString());
        assertEquals("5678", ((TextView) page.findViewById(R.id.card_details_tailnum)).getText().toString());
    }

    @Test
    public void userWithoutCardsOpensTheAddPage() throws Exception {
        LocalServer server = LocalServer.start();
        server.store().put("sessions", "bc-session", new JSONObject().put("userId", "u21n"));
        CookieManager.getInstance().setCookie(server.base(), "EPPTGC=bc-session");

        BCBankCardManagerActivity activity = openFromTheHomeIcon();
        final View add = activity.findViewById(R.id.framelayout_bankcard_add);
        assertTrue(waitFor(add::isShown));
        activity.findViewById(R.id.cardmanage_add_card).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(BCAddShortCutCardActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("quickpay", next.getStringExtra("businessType"));

        BCAddShortCutCardActivity page = Robolectric.buildActivity(BCAddShortCutCardActivity.class, next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(page.getString(R.string.bc_cardmanage_add_card), ((TextView) page.findViewById(R.id.title)).getText().toString());
        assertTrue(page.findViewById(R.id.bankcardnum).isShown());
        SignOn.settle();
    }

    @Test
    public void opensFromTheApplicationContext() {
        // as a caller that holds no activity asks for the cards
        android.app.Application app = RuntimeEnvironment.getApplication();
        GoBankcardProxy.goBankcard("", SourceConfig.SourceType.EPP_ANDROID, "1.0", app, null, false, "", null, null);
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(BCBankCardManagerActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void refusedListShowsTheErrorPage() throws Exception {
        BCBankCardManagerActivity activity = openFromTheHomeIcon();
        final View error = activity.findViewById(R.id.neterror_layout);
        assertTrue(waitFor(() -> error.getVisibility() == View.VISIBLE));
        assertEquals(View.GONE, activity.findViewById(R.id.framelayout_bankcard_list).getVisibility());
    }
}
