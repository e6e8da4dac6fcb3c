/*
 * Hosts LotteryFragment for the lottery section and lets that fragment handle key presses first.
 */
package com.mivaro.mobile.epa.lottery;

import android.os.Bundle;
import android.view.KeyEvent;

import com.mivaro.mobile.epa.ui.base.BaseActivity;

/**
 * 类说明：彩票
 *
 */
public class LotteryHomeActivity extends BaseActivity {

    private LotteryFragment fragment;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        fragment = new LotteryFragment();
        initFragment(fragment, LotteryFragment.TAG);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // When the fragment reports a key as handled, returning true skips the activity's default
        // handling, such as back navigation.
        if (fragment.onKeyDown(keyCode, event)) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
