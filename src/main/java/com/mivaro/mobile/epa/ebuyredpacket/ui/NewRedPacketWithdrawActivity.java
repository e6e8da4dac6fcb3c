package com.mivaro.mobile.epa.ebuyredpacket.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.mivaro.mobile.epa.ebuyredpacket.R;
import com.mivaro.mobile.epa.ebuyredpacket.base.EbuyRedPacketBaseActivity;

/**
 * 新红包提现页面
 */

public class NewRedPacketWithdrawActivity extends EbuyRedPacketBaseActivity {

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 666 with RESULT_OK swaps in the success fragment. Any other result keeps the
        // withdraw form.
        if (requestCode == 666 && resultCode == RESULT_OK) {
            Fragment newFragment = new WithdrawSuccessFragment();
            getSupportFragmentManager().beginTransaction().replace(R.id.new_redpkg_withdraw_container, newFragment).commitAllowingStateLoss();
        }
    }

    @Override
    public void onBackPressed() {
        // Back always finishes the activity, skipping any fragment back stack.
        this.finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.erp_activity_redpacket_withdraw);

        if (savedInstanceState != null) {
            return;
        }

        Fragment fragment = new WithdrawFragment();
        // The launch extras, such as channelCode and faresAccountType, are passed straight to the
        // fragment.
        fragment.setArguments(getIntent().getExtras());
        getSupportFragmentManager().beginTransaction().replace(R.id.new_redpkg_withdraw_container, fragment).commitAllowingStateLoss();
    }

}
