package com.mivaro.mobile.epa.redpacket.activity;

import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;
import com.mivaro.mobile.epa.redpacket.hall.JoinResultFragment;

public class JoinResultInfoActivity extends BaseActivity {
    private boolean isJoined;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        JoinResultFragment fragment = new JoinResultFragment();
        fragment.activity = this;
        showFragment(fragment);
    }

    @Override
    protected void setupTitleView(TextView title) {

    }

    @Override
    protected void setupRightButton(Button rightButton) {

    }

}
