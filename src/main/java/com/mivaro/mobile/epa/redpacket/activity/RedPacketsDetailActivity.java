package com.mivaro.mobile.epa.redpacket.activity;

import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import com.mivaro.mobile.epa.redpacket.hall.DetailController;

/**
 * onCreate is empty, so the base layout and title bar are not built here.
 */
public class RedPacketsDetailActivity extends BaseActivity {

    private DetailController detailPresenter;

    @Override
    public void onCreate(Bundle savedInstanceState) {

    }

    @Override
    protected void setupTitleView(TextView title) {
    }

    @Override
    protected void setupRightButton(Button rightButton) {
    }

    /**
     * Empty override, so the back key does not close this screen.
     */
    @Override
    public void onBackPressed() {

    }
}
