package com.mivaro.mobile.epa.transfermanager.ui.tocard;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import com.mivaro.mobile.epa.transfermanager.R;
import com.mivaro.mobile.epa.transfermanager.base.BaseActivity;

public class TransferToCardProgressActivity extends BaseActivity {

    @Override
    public void onBackPressed() {
        // System back returns RESULT_OK; the title back button finishes without
        // setting a result.
        setResult(Activity.RESULT_OK);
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
