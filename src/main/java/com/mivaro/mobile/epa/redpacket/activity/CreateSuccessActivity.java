package com.mivaro.mobile.epa.redpacket.activity;

import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;
import com.mivaro.mobile.epa.redpacket.hall.CreateSuccessFragment;

public class CreateSuccessActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CreateSuccessFragment fragment = new CreateSuccessFragment();
        fragment.publishActivity = this;
        showFragment(fragment);
    }


    @Override
    protected void setupTitleView(TextView title) {

    }

    @Override
    protected void setupRightButton(Button rightButton) {
    }
}
