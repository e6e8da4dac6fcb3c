package com.mivaro.mobile.epa.transfermanager.ui.tocard;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import com.mivaro.mobile.epa.transfermanager.R;
import com.mivaro.mobile.epa.transfermanager.base.BaseActivity;

public class TransferToCardProgressActivity extends BaseActivity {

    @Override
    public void onBackPressed() {
        // System back returns -1, the value of RESULT_OK; the title back button finishes without
        // setting a result.
        setResult(-1);
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setHeadTitle("转账进度");
        setHeadLeftBtn(R.drawable.transfer_manager_title_back, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                TransferToCardProgressActivity.this.finish();
            }
        }, "");

        ToBankcardProgressFragment progressFragment = new ToBankcardProgressFragment();
        if (getIntent() != null) {
            progressFragment.setArguments(getIntent().getExtras());
        }
        initFragment(progressFragment, ToBankcardProgressFragment.TAG7);
    }
}
