package com.mivaro.mobile.epa.transfermanager.ui.redpacket;

import android.os.Bundle;
import android.view.View;

import com.mivaro.mobile.epa.transfermanager.R;
import com.mivaro.mobile.epa.transfermanager.base.BaseActivity;

/**
 * Hosts the red packet transfer page with the extras it is started with (the recipient's phone or
 * e-mail under "redPacketNo").
 */
public class RedPacketsTransferActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHeadTitle(getString(R.string.my_bills_menu_red_packet));
        setHeadLeftBtn(R.drawable.transfer_manager_title_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        }, "");
        RedPacketsTransferFragment fragment = new RedPacketsTransferFragment();
        fragment.setArguments(getIntent().getExtras());
        initFragment(fragment, RedPacketsTransferFragment.TAG);
    }
}
