package com.mivaro.mobile.epa.transfermanager.ui;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.mivaro.mobile.epa.SignOn;
import com.mivaro.mobile.epa.transfermanager.R;
import com.mivaro.mobile.epa.transfermanager.ui.toAddressBook.TransferToAddressBookActivity;
import com.mivaro.mobile.epa.transfermanager.ui.tocard.TransferToCardActivity;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import localserver.LocalServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The transfer home: the ways to transfer over the signed-on user's recent payees, which it asks
 * the server for (a card payee and an address-book payee here; an account payee stops at the
 * adapter's hidden type name, README), under the server's notice for transfers.
 */
@RunWith(RobolectricTestRunner.class)
public class TransferMainActivityTest {

    @BeforeClass
    public static void setUpClass() throws Exception {
        LocalServer.start().store().put("transferPayees", "13800001802", new JSONObject().put("historyContact", new JSONArray()
                .put(new JSONObject().put("transferToCard", new JSONObject().put("cardHoldName", "张三")
                        .put("cardNo", "6222020012345678").put("bankName", "工商银行")))
                .put(new JSONObject().put("transferToContact", new JSONObject().put("cardHoldName", "李四")
                        .put("mobileNum", "13900001234")))));
    }

    @After
    public void tearDown() {
        LocalServer.start().store().table("functionNotices").clear();
    }

    @Test
    public void transferHomeListsTheRecentPayeesAndOpensTransferToCard() throws Exception {
        SignOn.user("13800001802");
        TransferMainActivity activity = Robolectric.buildActivity(TransferMainActivity.class).setup().get();
        assertTrue(activity.findViewById(R.id.to_efb_layout).isShown());
        assertTrue(activity.findViewById(R.id.layout_to_addressBook).isShown());
        ListView list = (ListView) activity.transferFragment.getView();
        for (int i = 0; i < 50 && list.getAdapter().getCount() < 3; i++) {
            SignOn.idle();
        }
        // the head, then one row a payee
        View card = list.getAdapter().getView(1, null, list);
        assertEquals("工商银行", ((TextView) card.findViewById(R.id.bank_name)).getText().toString());
        assertEquals("*三", ((TextView) card.findViewById(R.id.holder_name)).getText().toString());
        assertEquals("****5678", ((TextView) card.findViewById(R.id.last_num)).getText().toString());
        View contact = list.getAdapter().getView(2, null, list);
        assertEquals("*四", ((TextView) contact.findViewById(R.id.holder_name)).getText().toString());

        activity.findViewById(R.id.to_bankCard_layout).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(TransferToCardActivity.class.getName(), next.getComponent().getClassName());
        SignOn.settle();
    }

    @Test
    public void transferHomeShowsTheNoticeOfTransfers() throws Exception {
        LocalServer.start().store().put("functionNotices", "transfer", new JSONObject().put("noticeInfo", "银行系统升级，跨行转账延迟到账"))
                .put("functionNotices", "campus", new JSONObject().put("noticeInfo", "一卡通充值暂停"));
        TransferMainActivity activity = Robolectric.buildActivity(TransferMainActivity.class).setup().get();
        TextView notice = null;
        for (int i = 0; i < 50 && notice == null; i++) {
            SignOn.idle();
            notice = activity.findViewById(R.id.textview_notice);
        }
        assertEquals("银行系统升级，跨行转账延迟到账", notice.getText().toString());
        SignOn.settle();
    }

    @Test
    public void addressBookRowOpensTheFillInPageWithoutAContact() throws Exception {
        TransferMainActivity activity = Robolectric.buildActivity(TransferMainActivity.class).setup().get();
        activity.findViewById(R.id.layout_to_addressBook).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(TransferToAddressBookActivity.class.getName(), next.getComponent().getClassName());

        TransferToAddressBookActivity page = Robolectric.buildActivity(TransferToAddressBookActivity.class, next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(page.findViewById(R.id.transfer_addressbook_commit_btn).isShown());
        SignOn.settle();
        // its limit text, sealed, gets an answer: no 404 toast
        assertFalse(ShadowToast.showedToast("系统繁忙，请稍后再试(N404)"));
    }
}
