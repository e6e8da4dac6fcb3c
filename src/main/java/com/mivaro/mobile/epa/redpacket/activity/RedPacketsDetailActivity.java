package com.mivaro.mobile.epa.redpacket.activity;

import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import com.mivaro.mobile.epa.redpacket.hall.DetailController;

public class RedPacketsDetailActivity extends BaseActivity {

    private DetailController detailPresenter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        detailPresenter = new DetailController();
        detailPresenter.setArguments(getIntent().getExtras());
        showFragment(detailPresenter);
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
