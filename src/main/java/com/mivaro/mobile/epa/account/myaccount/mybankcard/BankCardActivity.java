package com.mivaro.mobile.epa.account.myaccount.mybankcard;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import com.mivaro.mobile.epa.R;
import com.mivaro.mobile.epa.ui.base.BaseActivity;
import com.mivaro.mobile.epa.ui.view.ProgressDialogManager;

public class BankCardActivity extends BaseActivity {

    private BankCardFragment fragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        fragment = new BankCardFragment();
        // The extras are passed unchanged as the fragment's arguments, and are null if the intent
        // carried none.
        Bundle bundle = getIntent().getExtras();
        fragment.setArguments(bundle);

        initFragment(fragment, BankCardFragment.TAG);
        setHeadLeftBtn(R.drawable.icon_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        }, "");
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // When onKeyBack returns false, the key is reported unhandled and nothing below runs.
        if (!ProgressDialogManager.getInstance().onKeyBack(keyCode)) {
            return false;
        }
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // The back key calls backOnSingleCard before finishing; the head left button finishes
            // without it.
            fragment.backOnSingleCard();
            finish();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }
}
