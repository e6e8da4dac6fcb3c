package com.mivaro.mobile.epa.account.myaccount.payment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import com.mivaro.mobile.epa.R;
import com.mivaro.mobile.epa.ui.base.BaseActivity;

public class PaymentDetailItemActivity extends BaseActivity {

    private PaymentDetailItemFragment mFragment;

    @Override
    public void addFragment(Fragment fragment, boolean addBackstack) {
        super.addFragment(fragment, addBackstack);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The header back arrow behaves like the system back key.
        setHeadLeftBtn(R.drawable.icon_back, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PaymentDetailItemActivity.this.onBackPressed();
            }
        }, "");

        // The extras from PaymentDetailFragment, including "mPaymentDetail", are handed on
        // unchanged as the fragment arguments.
        Bundle bundle = getIntent().getExtras();
        mFragment = new PaymentDetailItemFragment();
        mFragment.setArguments(bundle);
        initFragment(mFragment);
    }
}
