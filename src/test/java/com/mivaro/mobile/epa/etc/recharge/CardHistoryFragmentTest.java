package com.mivaro.mobile.epa.etc.recharge;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.webkit.CookieManager;
import android.widget.EditText;
import android.widget.ListView;

import com.mivaro.mobile.epa.etc.EtcSdkHolder;
import com.mivaro.mobile.epa.etc.R;
import com.mivaro.mobile.epa.etc.activity.EtcContainerActivity;
import com.mivaro.mobile.epa.exchangerandomnum.api.ExchangeRmdNumBean;
import com.mivaro.mobile.epa.exchangerandomnum.session.RandomPassManager;

import localserver.EtcHandlers;
import localserver.LocalServer;
import localserver.Reply;

import org.json.JSONObject;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileWriter;
import java.time.Duration;

/**
 * The ETC recharge's card history, opened from the recharge screen's card list button: it lists
 * the cards the signed-on user recharged before (newest first), and a picked card goes back to
 * the recharge screen.
 */
@RunWith(RobolectricTestRunner.class)
public class CardHistoryFragmentTest {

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
        LocalServer.start().store().table("etcCards").clear();
        LocalServer.start().store().table("sessions").remove("etc-session");
        CookieManager.getInstance().removeAllCookies(null);
        RandomPassManager.setCurrentInfo(null);
    }

    @Test
    public void cardListButtonListsTheUsersCardsAndHandsOneBack() throws Exception {
        File obu = folder.newFile("juli-obu.properties");
        FileWriter out = new FileWriter(obu);
        out.write("scan=JL00012345\ndevice.name=JL00012345\ndevice.address=JL00012345\ndevice.sn=SN0001\n"
                + "card.id=20010000000000001234\ncard.type=16\ncard.version=40\ncard.balance=1000\n");
        out.close();
        System.setProperty("juli.obu.file", obu.getPath());
        EtcSdkHolder.getInstance().sdk.scanDevices();
        EtcSdkHolder.getInstance().sdk.connect();
        LocalServer server = LocalServer.start();
        server.store().put("sessions", "etc-session", new JSONObject().put("userId", "u29"))
                .put("etcCards", "1", new JSONObject().put("userId", "u29").put("id", 1)
                        .put("cardNo", "32010000000000000001").put("cardName", "Car A").put("createTime", 1000))
                .put("etcCards", "2", new JSONObject().put("userId", "u29").put("id", 2)
                        .put("cardNo", "32010000000000000002").put("cardName", "Car B").put("createTime", 2000))
                .put("etcCards", "3", new JSONObject().put("userId", "other").put("id", 3)
                        .put("cardNo", "32010000000000000003").put("cardName", "Car C").put("createTime", 3000));
        CookieManager.getInstance().setCookie(server.base(), "EPPTGC=etc-session");
        ExchangeRmdNumBean user = new ExchangeRmdNumBean();
        user.setAccountNo("6000000000002929");
        RandomPassManager.setCurrentInfo(user);

        Activity connect = Robolectric.buildActivity(Activity.class).setup().get();
        EtcContainerActivity.startContainer(connect, RechargeHomeFragment.class, null, 0);
        EtcContainerActivity recharge = Robolectric.buildActivity(EtcContainerActivity.class,
                shadowOf(connect).getNextStartedActivity()).setup().get();
        recharge.findViewById(R.id.img_card_list).performClick();
        ShadowActivity.IntentForResult request = shadowOf(recharge).getNextStartedActivityForResult();
        assertEquals(EtcContainerActivity.class.getName(), request.intent.getComponent().getClassName());

        EtcContainerActivity history = Robolectric.buildActivity(EtcContainerActivity.class, request.intent).setup().get();
        ListView list = history.findViewById(R.id.snetc_history_listView);
        for (int i = 0; i < 50 && (list.getAdapter() == null || list.getAdapter().getCount() < 2); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
        }
        assertEquals(2, list.getAdapter().getCount());
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        assertEquals(Activity.RESULT_OK, shadowOf(history).getResultCode());
        Intent picked = shadowOf(history).getResultIntent();
        assertEquals("32010000000000000002", picked.getStringExtra("cardNo"));

        shadowOf(recharge).receiveResult(request.intent, Activity.RESULT_OK, picked);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("32010000000000000002",
                ((EditText) recharge.findViewById(R.id.edt_card_no)).getText().toString().replace(" ", ""));
    }

    /** A query that fails on the network is told as a failure, not shown as an empty history. */
    @Test
    public void failedQueryShowsTheError() throws Exception {
        LocalServer.start().on("*/eppspfs/queryChargeHis.do", (r, s) -> Reply.status(500, "down"));
        try {
            RandomPassManager.setCurrentInfo(new ExchangeRmdNumBean());
            Activity recharge = Robolectric.buildActivity(Activity.class).setup().get();
            EtcContainerActivity.startContainer(recharge, CardHistoryFragment.class, null, 1);
            Robolectric.buildActivity(EtcContainerActivity.class, shadowOf(recharge).getNextStartedActivity()).setup();
            for (int i = 0; i < 30 && ShadowToast.getTextOfLatestToast() == null; i++) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                Thread.sleep(50);
            }
            assertEquals("系统繁忙，请稍后再试(N500)", ShadowToast.getTextOfLatestToast());
        } finally {
            EtcHandlers.register(LocalServer.start());
        }
    }
}
