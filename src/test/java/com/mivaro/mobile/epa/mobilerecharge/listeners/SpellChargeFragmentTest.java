package com.mivaro.mobile.epa.mobilerecharge.listeners;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.provider.ContactsContract;
import android.webkit.CookieManager;
import android.widget.TextView;

import com.mivaro.mobile.epa.SignOn;
import com.mivaro.mobile.epa.kits.view.CustomAlertDialog;
import com.mivaro.mobile.epa.mobilerecharge.MobileRechargeHelper;
import com.mivaro.mobile.epa.mobilerecharge.R;
import com.mivaro.mobile.epa.mobilerecharge.activity.SpellChargeActivity;
import com.mivaro.mobile.epa.mobilerecharge.activity.SpellChargePaySuccessActivity;
import com.mivaro.mobile.epa.mobilerecharge.activity.SpellQuickTourListActivity;
import com.mivaro.mobile.epa.mobilerecharge.model.GroupProductDetail;
import com.mivaro.mobile.epa.mobilerecharge.model.KeyValueItem;
import com.mivaro.mobile.epa.mobilerecharge.view.UpdateDialog;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.openapi.fastpay.PaySdkFPQueryResult;

import localserver.LocalServer;
import localserver.Reply;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * The group recharge's contacts button, after the user agrees to the contacts use, opens the
 * device's contact picker; a picked contact's mobile number fills the number field, and a picked
 * landline is answered with the wrong-format word and leaves the field as it was. The data
 * group's quick list offers its groups in megabytes, and still closes after a paid order's page
 * reloads it.
 */
@RunWith(RobolectricTestRunner.class)
public class SpellChargeFragmentTest {

    /** The device's contacts: row N of content://com.android.contacts/data/N, or all rows. */
    public static class Contacts extends ContentProvider {
        static final String[][] ROWS = {{"1", "Li Lei", "+86 138-0000-1234"}, {"2", "Office", "010 8888 9999"}};

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            String[] columns = projection != null ? projection : new String[]{"_id", "contact_id", "display_name", "data1"};
            MatrixCursor cursor = new MatrixCursor(columns);
            for (String[] row : ROWS) {
                if (uri.getLastPathSegment().matches("\\d+") && !uri.getLastPathSegment().equals(row[0])) {
                    continue;
                }
                Object[] values = new Object[columns.length];
                for (int i = 0; i < columns.length; i++) {
                    values[i] = columns[i].equals("display_name") ? row[1] : columns[i].equals("data1") ? row[2] : row[0];
                }
                cursor.addRow(values);
            }
            return cursor;
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @BeforeClass
    public static void server() {
        // The quick list's face values: one data group of 1024 M.
        LocalServer.start().on("*/queryGroupfacePriceList.do", (request, store) -> Reply.json(new JSONObject()
                .put("responseCode", "0000").put("responseMsg", "").put("responseData",
                        new JSONObject().put("facePriceList", new JSONArray().put("1024")))));
    }

    @After
    public void signOff() {
        CookieManager.getInstance().removeAllCookies(null);
        LocalServer.start().store().table("sessions").remove("pick-session");
    }

    @Test
    public void pickedContactFillsTheNumberAndALandlineIsRefused() throws Exception {
        // The page's own user: without a session the group list's reply asks for a log-on.
        LocalServer server = LocalServer.start();
        server.store().put("sessions", "pick-session", new JSONObject().put("userId", "u17p"));
        CookieManager.getInstance().setCookie(server.base(), "EPPTGC=pick-session");
        Robolectric.setupContentProvider(Contacts.class, ContactsContract.AUTHORITY);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS);
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        MobileRechargeHelper.getInstance().setDefaultChannel().launchSpellCharge(host, 0, "com.mivaro.jr://?key=sjpc");
        SpellChargeActivity page = Robolectric.buildActivity(SpellChargeActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        page.findViewById(R.id.mobile_list).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Found by its tag: the page's own requests may show another dialog after it.
        CustomAlertDialog agree = (CustomAlertDialog) page.getFragmentManager().findFragmentByTag("CustomAlertDialog");
        agree.getView().findViewById(R.id.kits_dialog_right_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent pick = shadowOf(page).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        assertEquals(ContactsContract.CommonDataKinds.Phone.CONTENT_TYPE, pick.getType());

        TextView number = page.findViewById(R.id.mobile_num);
        shadowOf(page).receiveResult(pick, Activity.RESULT_OK,
                new Intent().setData(Uri.parse("content://com.android.contacts/data/1")));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("138 0000 1234", number.getText().toString());

        page.findViewById(R.id.mobile_list).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        pick = shadowOf(page).getNextStartedActivityForResult().intent;
        shadowOf(page).receiveResult(pick, Activity.RESULT_OK,
                new Intent().setData(Uri.parse("content://com.android.contacts/data/2")));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ShadowToast.showedToast("请选择正确格式的手机号码"));
        assertEquals("138 0000 1234", number.getText().toString());
        SignOn.settle();
    }

    @Test
    public void aGroupAlreadyRechargedShowsTheNumberAndAmount() throws Exception {
        LocalServer server = LocalServer.start();
        server.store().put("sessions", "pick-session", new JSONObject().put("userId", "u17p"));
        CookieManager.getInstance().setCookie(server.base(), "EPPTGC=pick-session");
        // The group status "8007": this number's recharge of 10 yuan (in fen) is already ordered.
        server.on("*/checkGroupActivityStatus.do", (request, store) -> Reply.json(new JSONObject()
                .put("responseCode", "8007").put("responseMsg", "已下单").put("responseData", new JSONObject()
                        .put("mobileNo", "13800001234").put("facePrice", "1000").put("businessType", "0"))));
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        MobileRechargeHelper.getInstance().setDefaultChannel().launchSpellCharge(host, 0, "com.mivaro.jr://?key=sjpc");
        SpellChargeActivity page = Robolectric.buildActivity(SpellChargeActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();
        SignOn.settle();
        SpellChargeFragment fragment = null;
        for (android.support.v4.app.Fragment f : page.getSupportFragmentManager().getFragments()) {
            if (f instanceof SpellChargeFragment) {
                fragment = (SpellChargeFragment) f;
            }
        }

        fragment.presenter.queryPayResult("0", "13800001234", "1000", "");
        SignOn.settle();
        UpdateDialog result = (UpdateDialog) fragment.getFragmentManager().findFragmentByTag("UpdateDialog");
        assertEquals("13800001234", ((TextView) result.getView().findViewById(R.id.dialog_update_phone)).getText().toString());
        assertEquals("10.00", ((TextView) result.getView().findViewById(R.id.dialog_update_content)).getText().toString());
    }

    @Test
    public void theDataGroupsQuickListPaysInMegabytes() throws Exception {
        KeyValueItem city = new KeyValueItem();
        city.value = "北京";
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // As the data group's page opens it: business type "1".
        SpellQuickTourListActivity.start(host, "13800001234", "1", city, "");
        SpellQuickTourListActivity page = Robolectric.buildActivity(SpellQuickTourListActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();
        SignOn.settle();
        SpellQuickFragment fragment = (SpellQuickFragment) page.getSupportFragmentManager().getFragments().get(0);

        PaySdkFPQueryResult fastPay = new PaySdkFPQueryResult();
        fastPay.setStatus("-1");
        SpellQuickFragment.showPayWindow(fragment, fastPay, new GroupProductDetail(new JSONObject()));
        assertEquals("【北京 M】", ((TextView) fragment.popupWindow.getContentView().findViewById(R.id.tv_phone_info)).getText().toString());
        SignOn.settle();
    }

    @Test
    public void theQuickListStillClosesAfterThePaidOrdersPage() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        SpellQuickTourListActivity.start(host, "13800001234", "1", new KeyValueItem(), "");
        SpellQuickTourListActivity page = Robolectric.buildActivity(SpellQuickTourListActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();
        SignOn.settle();

        // Back from the paid order's page reloads the list.
        SpellChargePaySuccessActivity.start(page, "U1", "quickPage");
        shadowOf(page).receiveResult(shadowOf(page).getNextStartedActivityForResult().intent, Activity.RESULT_OK, null);
        SignOn.settle();
        page.onBackPressed();
        assertTrue(page.isFinishing());
    }
}
