package com.mivaro.mobile.epa.activity.lottery.mylottery;

import android.os.Bundle;

import com.mivaro.mobile.epa.activity.lottery.BaseAllLotteryActivity;

/**
 * This activity hosts LotteryListFragment, showing the lottery title bar in place of the standard
 * one.
 */
public class MyLotteryActivity extends BaseAllLotteryActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// The refresh control and default title bar are hidden before the lottery title bar is
		// shown.
		hideRefresh();
		hideTitleBar();
		showLotteryTitleBar();
		LotteryListFragment lotteryListFragment = new LotteryListFragment();

		showFragment(lotteryListFragment);

	}
}
