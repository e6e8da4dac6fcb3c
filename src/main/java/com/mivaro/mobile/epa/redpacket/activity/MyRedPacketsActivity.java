package com.mivaro.mobile.epa.redpacket.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import com.mivaro.mobile.epa.redpacket.hall.MyRedPacketsPresenter;

/**
 * This is the screen that RedPacketsHomeActivity opens when a share-page return has isToHall
 * false.
 */
public class MyRedPacketsActivity extends BaseActivity {
    MyRedPacketsPresenter myRedPacketsPresenter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        myRedPacketsPresenter = new MyRedPacketsPresenter();
        myRedPacketsPresenter.hostActivity = this;
        showFragment(myRedPacketsPresenter);
    }

    @Override
    protected void setupTitleView(TextView title) {
    }

    @Override
    protected void setupRightButton(Button rightButton) {
    }

    /**
     * Empty override that does not call super, so BaseActivity's handler never sees these results.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }

}
