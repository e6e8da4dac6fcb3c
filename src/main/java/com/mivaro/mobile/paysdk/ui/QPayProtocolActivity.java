package com.mivaro.mobile.paysdk.ui;

import android.os.Bundle;

import com.mivaro.mobile.paysdk.BaseActivity;

/**
 * Shows the quick-pay protocol and passes the intent extras to the fragment.
 */
public class QPayProtocolActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        QPayProtocolFragment qpayProtocol = new QPayProtocolFragment();
        qpayProtocol.setArguments(getIntent().getExtras());
        // An empty tag is passed, so this fragment is not found later by a specific tag.
        replaceFragment(qpayProtocol, "");
    }

}
