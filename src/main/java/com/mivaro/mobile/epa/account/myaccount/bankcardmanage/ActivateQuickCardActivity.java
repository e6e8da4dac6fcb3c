package com.mivaro.mobile.epa.account.myaccount.bankcardmanage;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.mivaro.mobile.epa.R;
import com.mivaro.mobile.epa.account.BankCardInfoCallback;
import com.mivaro.mobile.epa.account.auth.AuthDataListener;
import com.mivaro.mobile.epa.account.auth.AuthNetHelper;
import com.mivaro.mobile.epa.account.myaccount.bankcardmanage.bean.BankCardInfoBean;
import com.mivaro.mobile.epa.dialog.CrossProgressDialog;
import com.mivaro.mobile.epa.ui.base.BaseAuthenticatedActivity;

/**
 * Opens quick pay on a withdraw card that has none (from the card list and the withdraw page,
 * with the card under "bankcard_bundle_key"): the card number's bank data is looked up, then the
 * card information page of the add-card flow takes the holder's details and the SMS code. When
 * the flow's success page is showing, back returns result 1 so the caller reloads its cards.
 */
public class ActivateQuickCardActivity extends BaseAuthenticatedActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHeadTitle(R.string.cardmanage_add_card);
        final BankCardInfoBean.BankCardInfo card = getIntent().getExtras() == null ? null
                : (BankCardInfoBean.BankCardInfo) getIntent().getExtras().getSerializable("bankcard_bundle_key");
        if (card == null || card.cardFullNo == null) {
            finish();
            return;
        }
        CrossProgressDialog.show(getSupportFragmentManager());
        new AuthNetHelper().queryCardBin(card.cardFullNo, "", new BankCardInfoCallback(new AuthDataListener() {
            @Override
            public void onDataReceived(BankCardInfoCallback.BankCardInfo2 cardInfo) {
                if (isFinishing()) {
                    return;
                }
                cardInfo.cardKey = card.cardFullNo;
                cardInfo.cardTypeName = card.userName;
                Fragment fragment = new BankCardInfoFragment();
                Bundle bundle = new Bundle();
                bundle.putSerializable("auth_card_bin", cardInfo);
                fragment.setArguments(bundle);
                initFragment(fragment, BankCardInfoFragment.TAG);
            }
        }));
    }

    @Override
    public void onBackPressed() {
        if (getSupportFragmentManager().findFragmentByTag(AddShortCutCardActivity.SHORTCUT_SUCCESS) != null) {
            setResult(1);
            finish();
        }
        super.onBackPressed();
    }
}
