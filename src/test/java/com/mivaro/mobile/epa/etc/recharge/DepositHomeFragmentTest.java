package com.mivaro.mobile.epa.etc.recharge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Bundle;
import android.os.Looper;
import android.webkit.CookieManager;
import android.widget.ListView;
import android.widget.TextView;

import com.mivaro.mobile.epa.etc.EtcSdkHolder;
import com.mivaro.mobile.epa.etc.R;
import com.mivaro.mobile.epa.etc.activity.EtcContainerActivity;
import com.mivaro.mobile.epa.etc.response.AccountDetail;
import com.mivaro.mobile.epa.etc.response.RaiseItem;

import localserver.LocalServer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileWriter;
import java.time.Duration;

/**
 * The ETC deposit home as the device connection screen opens it once the OBU is connected: it
 * shows the balance and number of the card read off the OBU (the juli stand-in's device file),
 * and a card the server says may not take a deposit shows the server's notice; a deposit waiting
 * for the card opens its detail.
 */
@RunWith(RobolectricTestRunner.class)
public class DepositHomeFragmentTest {

    @BeforeClass
    public static void server() {
        LocalServer.start();
    }

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @After
    public void tearDown() {
        EtcSdkHolder.getInstance().sdk.release();
        System.clearProperty("juli.obu.file");
        LocalServer.start().store().table("etcCardStates").clear();
        LocalServer.start().store().table("etcDeposits").clear();
        LocalServer.start().store().table("sessions").remove("deposit-session");
        CookieManager.getInstance().removeAllCookies(null);
    }

    /** The connected OBU, whose card the deposit home reads, and the signed-on user's session. */
    private void connectObu() throws Exception {
        connectObu("device.sn=SN0001\n");
    }

    private void connectObu(String serial) throws Exception {
        File obu = folder.newFile("juli-obu.properties");
        FileWriter out = new FileWriter(obu);
        out.write("scan=JL00012345\ndevice.name=JL00012345\ndevice.address=JL00012345\n" + serial
                + "card.id=20010000000000005678\ncard.type=16\ncard.version=40\ncard.vehicleNumber=A12345\n"
                + "card.balance=1234\n");
        out.close();
        System.setProperty("juli.obu.file", obu.getPath());
        EtcSdkHolder.getInstance().sdk.scanDevices();
        EtcSdkHolder.getInstance().sdk.connect();
        LocalServer server = LocalServer.start();
        server.store().put("sessions", "deposit-session", new JSONObject().put("userId", "u29"));
        CookieManager.getInstance().setCookie(server.base(), "EPPTGC=deposit-session");
    }

    /** The deposit home as the connection screen starts it. */
    private static EtcContainerActivity openDepositHome() {
        Activity connect = Robolectric.buildActivity(Activity.class).setup().get();
        EtcContainerActivity.startContainer(connect, DepositHomeFragment.class, null, 0);
        return Robolectric.buildActivity(EtcContainerActivity.class,
                shadowOf(connect).getNextStartedActivity()).setup().get();
    }

    @Test
    public void showsTheObuCardAndTheServersNoticeForALockedCard() throws Exception {
        connectObu();
        LocalServer.start().store().put("etcCardStates", "u29",
                new JSONObject().put("cardState", "2").put("alertStr", "card reported lost"));
        EtcContainerActivity screen = openDepositHome();
        TextView notice = screen.findViewById(R.id.snetc_deposit_home_fail);
        for (int i = 0; i < 50 && !"card reported lost".contentEquals(notice.getText()); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
        }
        assertEquals("card reported lost", notice.getText().toString());
        assertEquals("****5678", ((TextView) screen.findViewById(R.id.snetc_deposit_home_card_number)).getText().toString());
        assertEquals("¥12.34", ((TextView) screen.findViewById(R.id.snetc_deposit_home_card_amount)).getText().toString());
    }

    @Test
    public void waitingDepositOpensItsDetail() throws Exception {
        connectObu();
        LocalServer.start().store().put("etcDeposits", "C1", new JSONObject().put("userId", "u29").put("chargeNo", "C1")
                .put("transferNo", "T1").put("raiseValue", "5000").put("tradeTime", "2026-12-01 10:00:00").put("status", 0));
        EtcContainerActivity screen = openDepositHome();
        ListView orders = screen.findViewById(R.id.snetc_deposit_home_order_list);
        for (int i = 0; i < 50 && (orders.getAdapter() == null || orders.getAdapter().getCount() == 0); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
        }
        orders.getAdapter().getView(0, null, orders).findViewById(R.id.snetc_deposit_list_item).performClick();
        ShadowActivity.IntentForResult detail = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(1, detail.requestCode & 0xffff);

        EtcContainerActivity page = Robolectric.buildActivity(EtcContainerActivity.class, detail.intent).setup().get();
        assertEquals("C1", ((TextView) page.findViewById(R.id.snetc_deposit_detail_order_number)).getText().toString());
        assertEquals("2026-12-01 10:00:00", ((TextView) page.findViewById(R.id.snetc_deposit_detail_order_date)).getText().toString());
        assertEquals("****5678", ((TextView) page.findViewById(R.id.snetc_deposit_detail_card_number)).getText().toString());
    }

    @Test
    public void obuWithoutSerialNumberShowsTheReadFailure() throws Exception {
        connectObu("");
        EtcContainerActivity screen = openDepositHome();
        android.app.Fragment alert = null;
        for (int i = 0; i < 50 && alert == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
            alert = screen.getFragmentManager().findFragmentByTag("CustomAlertDialog");
        }
        assertEquals("读卡失败", ((TextView) alert.getView().findViewById(
                com.mivaro.mobile.epa.kits.R.id.kits_dialog_content)).getText().toString());
    }

    @Test
    public void orderDetailShowsTheCardBalanceAndClosesItsConfirmationWhenRecreated() throws Exception {
        AccountDetail card = new AccountDetail();
        card.setRetryCount(1234);
        card.setBankCode("A12345");
        card.setCardType("32010000000000005678");
        Bundle args = new Bundle();
        args.putSerializable("cardInfo", card);
        args.putSerializable("transferOrder", new RaiseItem(new JSONObject().put("chargeNo", "C1").put("raiseValue", "5000")));
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        EtcContainerActivity.startContainer(home, DepositDetailFragment2.class, args, 1);
        ActivityController<EtcContainerActivity> page = Robolectric.buildActivity(EtcContainerActivity.class,
                shadowOf(home).getNextStartedActivity()).setup();
        assertEquals("12.34", ((TextView) page.get().findViewById(R.id.snetc_deposit_detail_card_amount)).getText().toString());

        page.get().findViewById(R.id.snetc_deposit_detail_btn_deposit).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(page.get().getSupportFragmentManager().findFragmentByTag("DialogDeposit"));
        page.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(page.get().getSupportFragmentManager().findFragmentByTag("DialogDeposit"));
    }
}
