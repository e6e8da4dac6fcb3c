package com.mivaro.mobile.epa.account.myaccount.bankcardmanage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.mivaro.mobile.epa.R;
import com.mivaro.mobile.epa.SignOn;
import com.mivaro.mobile.epa.account.BankCardInfoCallback;
import com.mivaro.mobile.epa.account.auth.AuthDataListener;
import com.mivaro.mobile.epa.account.auth.AuthNetHelper;
import com.mivaro.mobile.epa.account.view.CommEdit;
import com.mivaro.mobile.epa.utils.safekeyboard.NewSafeKeyboard;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWindowManagerImpl;
import org.robolectric.util.ReflectionHelpers;

import java.util.HashMap;
import java.util.Map;

/**
 * The add-quick-card page as the bank card page opens it: tapping the card number field shows the
 * safe keyboard (its sign rows are filled from the arrays as it inflates), and its number keys type
 * the card number. The card number's bin reply brings the card details step, whose agreement link
 * offers the quick pay agreement and the bank's. The query itself is sealed: confirmed on the
 * keyboard, it gets the stand-in's answer that the card can't be read.
 */
@RunWith(RobolectricTestRunner.class)
public class AddShortCutCardActivityTest {

    private static void press(View view, int action) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, 1, 1, 0));
    }

    /** Taps the card number field and gives the safe keyboard it shows. */
    private static NewSafeKeyboard keyboard(AddShortCutCardActivity page, EditText number) throws Exception {
        press(number, MotionEvent.ACTION_DOWN);
        press(number, MotionEvent.ACTION_UP);
        SignOn.idle();
        NewSafeKeyboard keyboard = null;
        ShadowWindowManagerImpl windows = Shadow.extract(page.getSystemService(Context.WINDOW_SERVICE));
        for (View view : windows.getViews()) {
            if (view instanceof NewSafeKeyboard) {
                keyboard = (NewSafeKeyboard) view;
            }
        }
        assertNotNull(keyboard);
        return keyboard;
    }

    @Test
    public void cardNumberIsTypedOnTheSafeKeyboard() throws Exception {
        SignOn.user("13800005701");
        AddShortCutCardActivity page = Robolectric.buildActivity(AddShortCutCardActivity.class).setup().get();
        EditText number = ((CommEdit) page.findViewById(R.id.bankcardnum)).getInputEdit();
        NewSafeKeyboard keyboard = keyboard(page, number);
        ViewGroup row = keyboard.findViewById(R.id.keyboard_number_row_one);
        for (int i = 0; i < 3; i++) {
            press(row.getChildAt(i), MotionEvent.ACTION_DOWN);
            press(row.getChildAt(i), MotionEvent.ACTION_UP);
        }
        assertEquals("123", number.getText().toString());
    }

    @Test
    public void confirmedCardNumberGetsTheStandInsAnswerToTheSealedQuery() throws Exception {
        SignOn.user("13800005703");
        AddShortCutCardActivity page = Robolectric.buildActivity(AddShortCutCardActivity.class).setup().get();
        EditText number = ((CommEdit) page.findViewById(R.id.bankcardnum)).getInputEdit();
        View enter = keyboard(page, number).findViewById(R.id.keyboard_number_button_enter);
        number.setText("6222020200112233445");
        press(enter, MotionEvent.ACTION_DOWN);
        press(enter, MotionEvent.ACTION_UP);
        for (int i = 0; i < 50 && ShadowToast.getTextOfLatestToast() == null; i++) {
            SignOn.idle();
        }
        assertEquals("卡号无法读取", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void binReplyShowsTheCardDetailsAndBothAgreements() throws Exception {
        SignOn.user("13800005702");
        AddShortCutCardActivity page = Robolectric.buildActivity(AddShortCutCardActivity.class).setup().get();
        ((CommEdit) page.findViewById(R.id.bankcardnum)).getInputEdit().setText("6222020200112233445");
        // the card-bin query's answer (the query carries the card number sealed: README, steps that stop at a key)
        BankCardInfoCallback.BankCardInfo2 card = new BankCardInfoCallback.BankCardInfo2();
        card.bankName = "Bank E";
        card.cardType = "1";
        card.bankIconPath = System.getProperty("epa.server") + "/bank-e.png";
        card.dealUrl = "https://bank-e.example/deal.htm";
        AddShortCutCardFragment cardPage = (AddShortCutCardFragment) page.getSupportFragmentManager().findFragmentById(R.id.layout_frament);
        ((AuthDataListener) ReflectionHelpers.getField(cardPage, "dataListener")).onDataReceived(card);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(View.VISIBLE, page.findViewById(R.id.fragment_carbin_container).getVisibility());
        assertEquals("Bank E", ((TextView) page.findViewById(R.id.cardinfo_bankname)).getText().toString());
        page.findViewById(R.id.cardinfo_link_content).performClick();
        View content = ((PopupWindow) shadowOf(page.getApplication()).getLatestPopupWindow()).getContentView();
        assertEquals("《快捷支付服务协议》", ((TextView) content.findViewById(R.id.pop_btn_first_txt)).getText().toString());
        assertEquals(page.getString(R.string.rcm_sdk_bank_serve_treaty_new),
                ((TextView) content.findViewById(R.id.pop_btn_second_txt)).getText().toString());
    }

    @Test
    public void cardDetailsSendTheCardNumberForTheQuickSignSms() throws Exception {
        SignOn.user("13800005704");
        final Map<String, String> sent = new HashMap<>();
        // the page's request helper, recording the quick sign SMS's fields before it seals them
        ReflectionHelpers.setStaticField(AuthNetHelper.class, "instance", new AuthNetHelper() {
            @Override
            protected String builderJsonPBEParam(Map<String, String> map) {
                sent.putAll(map);
                return super.builderJsonPBEParam(map);
            }
        });
        try {
            AddShortCutCardActivity page = Robolectric.buildActivity(AddShortCutCardActivity.class).setup().get();
            ((CommEdit) page.findViewById(R.id.bankcardnum)).getInputEdit().setText("6222020200112233445");
            BankCardInfoCallback.BankCardInfo2 card = new BankCardInfoCallback.BankCardInfo2();
            card.bankName = "Bank E";
            card.bankCode = "BE";
            card.cardType = "1";
            AddShortCutCardFragment cardPage = (AddShortCutCardFragment) page.getSupportFragmentManager().findFragmentById(R.id.layout_frament);
            ((AuthDataListener) ReflectionHelpers.getField(cardPage, "dataListener")).onDataReceived(card);
            shadowOf(Looper.getMainLooper()).idle();
            page.findViewById(R.id.cardinfo_next).performClick();

            assertEquals("6222020200112233445", sent.get("cardNo"));
        } finally {
            ReflectionHelpers.setStaticField(AuthNetHelper.class, "instance", null);
        }
    }
}
