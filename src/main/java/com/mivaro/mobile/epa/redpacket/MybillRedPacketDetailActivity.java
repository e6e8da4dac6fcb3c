package com.mivaro.mobile.epa.redpacket;

import android.os.Bundle;

import com.mivaro.mobile.epa.ui.base.BaseActivity;

public class MybillRedPacketDetailActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.redpackets_fragment_rob_success);
        setNeedStatistic(false);
        // The activity link opens the red packet home screen.
        findViewById(R.id.tv_activity).setOnClickListener(new ActivityClickListener(this));
    }

}
