package com.mivaro.mobile.epa.account.liftloss;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.mivaro.mobile.epa.R;
import com.mivaro.mobile.epa.SignOn;
import com.mivaro.mobile.epa.account.BankCardInfoCallback;
import com.mivaro.mobile.epa.account.auth.AuthDataListener;
import com.mivaro.mobile.epa.account.view.CommEdit;
import com.mivaro.mobile.epa.account.myaccount.mybankcard.BankListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/**
 * The self-unfreeze's card way as the method chooser opens it: the card number page shows under
 * the card way's title, and its supported-bank link opens the bank list for the unfreeze. The
 * holder page of a card whose bank has no agreement of its own offers the quick pay agreement alone;
 * its SMS step (the holder check, or the bank's quick sign SMS) shows the stand-in's answer to the
 * sealed details.
 */
@RunWith(RobolectricTestRunner.class)
public class InputBankCardActivityTest {

    @Test
    public void cardPageShowsAndItsBankLinkOpensTheBankList() {
        ChooseUnFreezeMethodActivity chooser = Robolectric.buildActivity(ChooseUnFreezeMethodActivity.class).setup().get();
        chooser.findViewById(R.id.unfreeze_method_card).performClick();
        Intent card = shadowOf(chooser).getNextStartedActivityForResult().intent;

        InputBankCardActivity activity = Robolectric.buildActivity(InputBankCardActivity.class, card).setup().get();
        assertEquals(activity.getString(R.string.unfreeze_method_card), ((TextView) activity.findViewById(R.id.title)).getText().toString());

        activity.findViewById(R.id.support_verify_bank).performClick();
        Intent banks = shadowOf(activity).getNextStartedActivity();
        assertEquals(BankListActivity.class.getName(), banks.getComponent().getClassName());
        assertEquals("unfreeze", banks.getStringExtra("businessType"));
    }

    @Test
    public void holderPageOfACardWithoutBankAgreementOffersTheQuickPayAgreement() {
        InputBankCardActivity activity = holderPage(new BankCardInfoCallback.BankCardInfo2());

        activity.findViewById(R.id.cardinfo_link_content).performClick();
        PopupWindow popup = shadowOf(activity.getApplication()).getLatestPopupWindow();
        View content = popup.getContentView();
        assertEquals(activity.getString(R.string.yifb_shortcut_treaty), ((TextView) content.findViewById(R.id.pop_btn_first_txt)).getText().toString());
        assertEquals(View.GONE, content.findViewById(R.id.pop_btn_second).getVisibility());
        // its row opens the agreement through the page router's web route, native in the first commit
        content.findViewById(R.id.pop_btn_cancel).performClick();
        assertFalse(popup.isShowing());
    }

    @Test
    public void holderPageSmsStepShowsTheStandInsAnswer() throws Exception {
        SignOn.user("13900000071");
        // a card with quick pay bound: the holder check sends the unfreeze SMS
        BankCardInfoCallback.BankCardInfo2 bound = new BankCardInfoCallback.BankCardInfo2();
        bound.hasBindQuickpay = "1";
        nextWithHolderDetails(holderPage(bound));
        assertEquals("持卡人信息无法读取", ShadowToast.getTextOfLatestToast());
        // one without: the bank's quick sign SMS
        BankCardInfoCallback.BankCardInfo2 card = new BankCardInfoCallback.BankCardInfo2();
        card.hasFullName = card.hasCredentials = card.hasCellPhone = true;
        nextWithHolderDetails(holderPage(card));
        assertEquals("银行卡信息无法读取", ShadowToast.getTextOfLatestToast());
    }

    private static void nextWithHolderDetails(InputBankCardActivity activity) throws Exception {
        ((EditText) activity.findViewById(R.id.card_holder_name_edit)).setText("张三");
        ((EditText) activity.findViewById(R.id.card_holder_cert_edit)).setText("11010519491231002X");
        ((EditText) activity.findViewById(R.id.cardinfo_phonenum_edit)).setText("13900000071");
        activity.findViewById(R.id.cardinfo_next).performClick();
        SignOn.settle();
    }

    /** The holder page as the card page opens it once the card-bin query answers with the card. */
    private static InputBankCardActivity holderPage(BankCardInfoCallback.BankCardInfo2 card) {
        ChooseUnFreezeMethodActivity chooser = Robolectric.buildActivity(ChooseUnFreezeMethodActivity.class).setup().get();
        chooser.findViewById(R.id.unfreeze_method_card).performClick();
        InputBankCardActivity activity = Robolectric.buildActivity(InputBankCardActivity.class,
                shadowOf(chooser).getNextStartedActivityForResult().intent).setup().get();
        ((CommEdit) activity.findViewById(R.id.bankcardnum)).getInputEdit().setText("6222020200112233445");
        // the card-bin query's answer (the query carries the card number sealed: README, steps that stop at a key)
        card.bankName = "Bank D";
        card.cardType = "1";
        card.bankIconPath = System.getProperty("epa.server") + "/bank-d.png";
        AuthDataListener cardPage = ReflectionHelpers.getField(
                activity.getSupportFragmentManager().findFragmentById(R.id.layout_frament), "dataListener");
        cardPage.onDataReceived(card);
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }
}
