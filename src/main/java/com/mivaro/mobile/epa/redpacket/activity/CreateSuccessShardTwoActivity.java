package com.mivaro.mobile.epa.redpacket.activity;

import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

/**
 * onCreate overrides BaseActivity's without calling it, so no layout or title bar is set up.
 */
public class CreateSuccessShardTwoActivity extends BaseActivity {


    @Override
    public void onCreate(Bundle savedInstanceState) {
    }

    @Override
    protected void setupTitleView(TextView title) {

    }

    @Override
    protected void setupRightButton(Button rightButton) {
    }
}
