package com.mivaro.mobile.epa.redpacket.activity;

import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;
import com.mivaro.mobile.epa.redpacket.hall.PublishSuccessFragment;

public class CreateSuccessShardTwoActivity extends BaseActivity {


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PublishSuccessFragment fragment = new PublishSuccessFragment();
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
