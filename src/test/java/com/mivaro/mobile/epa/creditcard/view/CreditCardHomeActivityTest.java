package com.mivaro.mobile.epa.creditcard.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.webkit.CookieManager;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.mivaro.mobile.epa.NetworkKits.net.NetDataListener;
import com.mivaro.mobile.epa.NetworkKits.net.basic.EPABean;
import com.mivaro.mobile.epa.SignOn;
import com.mivaro.mobile.epa.creditcard.R;
import com.mivaro.mobile.epa.creditcard.helper.CreditCardHelper;
import com.mivaro.mobile.epa.creditcard.network.CreditCardRequestHelper;
import com.mivaro.mobile.epa.creditcard.widget.CreditAnnouncementDialog;

import localserver.LocalServer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.function.BooleanSupplier;

/**
 * The credit card repayment home as the page router's "xykhk" opens it (CreditCardHelper.open),
 * with its title bar (its more button opens the menu at the first tap), and the add page it leads
 * to, which keeps its confirm button off while the card number is too short or has changed since
 * its bank was looked up; a signed-on user's home lists the cards the server keeps for the user,
 * and shows no notice even when the user has one on the withdraw page.
 */
@RunWith(RobolectricTestRunner.class)
public class CreditCardHomeActivityTest {

    @BeforeClass
    public static void server() {
        LocalServer.start();
    }

    @After
    public void signOff() {
        CookieManager.getInstance().removeAllCookies(null);
        LocalServer.start().store().table("sessions").remove("cc-session");
        LocalServer.start().store().table("creditCards").clear();
        LocalServer.start().store().table("withdrawNotices").remove("u21c");
    }

    private static boolean waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 50; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            if (condition.getAsBoolean()) {
                return true;
            }
            Thread.sleep(100);
        }
        return false;
    }

    private static CreditCardHomeActivity openFromTheRouter() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        CreditCardHelper.open(host, 2, "01", null, null);
        Intent home = shadowOf(host).getNextStartedActivity();
        assertEquals(CreditCardHomeActivity.class.getName(), home.getComponent().getClassName());
        return Robolectric.buildActivity(CreditCardHomeActivity.class, home).setup().get();
    }

    @Test
    public void signedOnUsersCardsAreListed() throws Exception {
        LocalServer server = LocalServer.start();
        server.store().put("sessions", "cc-session", new JSONObject().put("userId", "u21c"));
        server.store().put("creditCards", "r1", new JSONObject().put("userId", "u21c").put("remindId", "r1")
                .put("cardNo", "4392260012345678").put("bankName", "Test Bank").put("cardHolderName", "Wang"));
        server.store().put("creditCards", "r2", new JSONObject().put("userId", "other").put("remindId", "r2")
                .put("cardNo", "4392260087654321").put("bankName", "Other Bank"));
        server.store().put("withdrawNotices", "u21c", new JSONObject().put("id", "n1").put("noticeTitle", "提现公告")
                .put("noticeContent", "提现手续费调整"));
        CookieManager.getInstance().setCookie(server.base(), "EPPTGC=cc-session");

        CreditCardHomeActivity activity = openFromTheRouter();
        final ListView cards = activity.findViewById(R.id.credit_card_list);
        assertTrue(waitFor(() -> cards.getAdapter().getCount() == 1));
        View item = cards.getAdapter().getView(0, null, cards);
        assertEquals("Test Bank(5678)", ((TextView) item.findViewById(R.id.bank_name)).getText().toString());
        item.findViewById(R.id.credit_card_item).performClick();
        assertEquals(RepaymentActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        SignOn.settle();
        SignOn.idle();
        for (Fragment shown : activity.getSupportFragmentManager().getFragments()) {
            assertFalse(shown instanceof CreditAnnouncementDialog);
        }
    }

    @Test
    public void homeOpensFromTheRouterAndLeadsToTheAddPage() throws Exception {
        CreditCardHomeActivity activity = openFromTheRouter();
        assertEquals(activity.getString(R.string.card_pay_title), ((TextView) activity.findViewById(R.id.title)).getText().toString());
        activity.findViewById(R.id.add_credit_card).performClick();
        Intent add = shadowOf(activity).getNextStartedActivity();
        assertEquals(AddCreditCardActivity.class.getName(), add.getComponent().getClassName());
        SignOn.settle();
    }

    @Test
    public void theMoreButtonShowsItsMenuAtTheFirstTap() throws Exception {
        CreditCardHomeActivity activity = openFromTheRouter();
        activity.findViewById(R.id.head_image_help).performClick();
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());
        SignOn.settle();
    }

    @Test
    public void addPageKeepsConfirmOffForAShortCardNumber() {
        AddCreditCardActivity activity = Robolectric.buildActivity(AddCreditCardActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        EditText cardNo = activity.findViewById(R.id.pcc_num_edit);
        cardNo.setText("6225 8800 12");
        assertFalse(activity.findViewById(R.id.pcc_add_confirm_btn).isEnabled());
    }

    @Test
    public void editingTheNumberAfterItsBankIsFoundDropsTheBank() throws Exception {
        AddCreditCardActivity activity = Robolectric.buildActivity(AddCreditCardActivity.class).setup().get();
        AddCreditCardFragment page = (AddCreditCardFragment) activity.getSupportFragmentManager()
                .findFragmentByTag(AddCreditCardFragment.TAG);
        page.cardNoEdit.setText("6225880012345678");
        ((EditText) activity.findViewById(R.id.pcc_add_card_name)).setText("Wang");
        // the bank lookup travels sealed with the session's key (README): its reply is handed over
        Field listener = CreditCardRequestHelper.class.getDeclaredField("matchListener");
        listener.setAccessible(true);
        ((NetDataListener) listener.get(page.cardInfoRequester)).onUpdate(new EPABean(new JSONObject()
                .put("responseCode", "0000").put("response", new JSONObject().put("isMatch", "0").put("cardBinInfo",
                        new JSONObject().put("bankName", "Test Bank").put("bankCode", "TB").put("iconUrl", "").put("productId", "p1")))));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.findViewById(R.id.pcc_add_confirm_btn).isEnabled());
        page.cardNoEdit.setText("6225880087654321");
        assertFalse(activity.findViewById(R.id.pcc_add_confirm_btn).isEnabled());
    }
}
