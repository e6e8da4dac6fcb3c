package com.mivaro.mobile.epa.ebuyredpacket.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.mivaro.mobile.epa.ebuyredpacket.R;
import com.mivaro.mobile.epa.ebuyredpacket.base.EbuyRedPacketBaseActivity;

/**
 * 新红包明细页面
 */
public class NewRedPacketDetailListActivity extends EbuyRedPacketBaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.erp_activity_redpacket_detail_list);

        Fragment fragment = new RedPacketDetailFragment();
        fragment.setArguments(getIntent().getExtras());
        getSupportFragmentManager().beginTransaction().replace(R.id.new_redpkg_detail_list_container, fragment).commitAllowingStateLoss();
    }

}
