/*
 * Hosts the bank card list: it sets the title and back button, then shows BankCardListFragment
 * with the launching intent's extras as arguments. Every back press reports CANCEL with an empty
 * message through BankcardSession before the default back handling runs.
 */
package com.mivaro.mobile.epa.bankcard.view.activity;

import android.os.Bundle;
import android.view.View;

import com.mivaro.mobile.epa.bankcard.GoBankcardProxy;
import com.mivaro.mobile.epa.bankcard.R;
import com.mivaro.mobile.epa.bankcard.util.BankcardSession;
import com.mivaro.mobile.epa.bankcard.view.BCBaseActivity;
import com.mivaro.mobile.epa.bankcard.view.BCBaseFragment;
import com.mivaro.mobile.epa.bankcard.view.card.BankCardListFragment;

/**
 * 银行卡管理页
 */
public class BCBankCardManagerActivity extends BCBaseActivity implements View.OnClickListener {

    private BCBaseFragment fragment;

    @Override
    public void onBackPressed() {
        // Reported on every back press, whether from the hardware key or the header button.
        BankcardSession.notifyCallBack(GoBankcardProxy.ResultCode2.CANCEL, "");
        super.onBackPressed();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Only the btn_back id is handled; clicks from other views are ignored.
        if (id == R.id.btn_back) {
            onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleText(R.string.bc_my_bankcard);
        setLeftButton(R.drawable.bc_btn_back, this, "");
        fragment = new BankCardListFragment();
        // Both the intent and its extras are null-checked; without extras the fragment gets no
        // arguments.
        if (getIntent() != null && getIntent().getExtras() != null) {
            final Bundle args = getIntent().getExtras();
            fragment.setArguments(args);
        }
        replaceFragment(fragment);
    }
}
