package com.mivaro.mobile.epa.redpacket.activity;

import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;
import com.mivaro.mobile.epa.redpacket.hall.PlayHelpFragment;

public class PlayHelpActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PlayHelpFragment fragment = new PlayHelpFragment();
        fragment.activity = this;
        showFragment(fragment);
    }

    /**
     * Empty override, so the back key does not close this screen.
     */
    @Override
    public void onBackPressed() {

    }

    @Override
    protected void setupTitleView(TextView title) {
    }

    @Override
    protected void setupRightButton(Button rightButton) {

    }

}
