package com.mivaro.mobile.epa.mobilerecharge.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.mivaro.mobile.epa.SignOn;
import com.mivaro.mobile.epa.mobilerecharge.MobileRechargeHelper;
import com.mivaro.mobile.epa.mobilerecharge.R;

import localserver.LocalServer;

import org.json.JSONObject;
import org.junit.After;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * The phone recharge page as the app's entry opens it: a full number that is no mobile number
 * (not starting with 1) is refused with a message; a touch on the number shows the user's recent
 * numbers, newest first, and picking one fills the number in. The goods of a number, the next
 * step, go out encrypted with the session key the exchange would hand over: the stand-in answers
 * that it can't read the number, and the page shows that (a stop).
 */
@RunWith(RobolectricTestRunner.class)
public class MobileChargeActivityTest {

    private static final String USER = "13900058004";

    @After
    public void tearDown() {
        LocalServer.start().store().table("rechargeHistory").clear();
    }

    private static MobileChargeActivity open() {
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        MobileRechargeHelper.getInstance().setDefaultChannel().launchMobileCharge(home, 1);
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(MobileChargeActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("01", intent.getStringExtra("channelCode"));
        return Robolectric.buildActivity(MobileChargeActivity.class, intent).setup().get();
    }

    @Test
    public void recentNumbersShowNewestFirstAndFillTheNumber() throws Exception {
        LocalServer.start().store().put("rechargeHistory", "h1", new JSONObject().put("userId", USER)
                .put("mobileNo", "13900058101").put("remark", "妈妈").put("time", "20240101120000"));
        LocalServer.start().store().put("rechargeHistory", "h2", new JSONObject().put("userId", USER)
                .put("mobileNo", "13900058102").put("remark", "爸爸").put("time", "20240301120000"));
        SignOn.user(USER);
        MobileChargeActivity page = open();
        for (int i = 0; i < 50 && (FastPayActivity2.recentContacts == null || FastPayActivity2.recentContacts.size() < 2); i++) {
            SignOn.idle();
        }
        EditText number = (EditText) page.findViewById(R.id.mobile_num);
        long now = SystemClock.uptimeMillis();
        number.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        ListView list = (ListView) shadowOf(page.getApplication()).getLatestPopupWindow().getContentView();
        assertEquals(2, list.getAdapter().getCount());
        View newest = list.getAdapter().getView(0, null, list);
        assertEquals("爸爸", ((TextView) newest.findViewById(R.id.tv_phone_provider)).getText().toString());
        newest.findViewById(R.id.item_layout).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("13900058102", number.getText().toString().replace(" ", ""));
        // the full number asks for its goods, which the stand-in can't read
        for (int i = 0; i < 50 && !ShadowToast.showedToast("手机号码无法读取"); i++) {
            SignOn.idle();
        }
        assertTrue(ShadowToast.showedToast("手机号码无法读取"));
    }

    @Test
    public void entryOpensThePageWhichRefusesANumberNotStartingWithOne() {
        MobileChargeActivity page = open();
        shadowOf(Looper.getMainLooper()).idle();
        EditText number = (EditText) page.findViewById(R.id.mobile_num);
        number.setText("");
        for (char digit : "23812345678".toCharArray()) {
            number.append(String.valueOf(digit));
        }
        shadowOf(Looper.getMainLooper()).idle();
        // the page's own queries go unanswered here, so their network toast may come later
        assertTrue(ShadowToast.showedToast("请输入正确的手机号"));
    }
}
