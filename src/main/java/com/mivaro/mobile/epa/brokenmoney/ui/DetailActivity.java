package com.mivaro.mobile.epa.brokenmoney.ui;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.mivaro.mobile.epa.R;
import com.mivaro.mobile.epa.adapter.DetailPagerAdapter;
import com.mivaro.mobile.epa.ui.base.BaseAuthenticatedActivity;
import com.mivaro.mobile.epa.utils.ArgumentUtils;

import java.util.ArrayList;

/**
 * Hosts income, in and out detail pages, plus a fourth broken-fund page only when "isBrokenFund"
 * is true.
 */
public class DetailActivity extends BaseAuthenticatedActivity {
	ViewPager viewPager;
	private FragmentManager fragmentManager;
	private ArrayList<Fragment> fragments;
	TextView incomeTab;
	TextView inTab;
	TextView outTab;
	TextView freezeTab;
	private DetailFragment incomeFragment;
	private DetailFragment inFragment;
	private DetailFragment outFragment;
	private BrokenFundFragment brokenFundFragment;
	int currentIndex = 0;
	private int indicatorWidth;
	int indicatorOffset = 0;
	int twoThirdsWidth;
	int thirdWidth;
	private InputMethodManager inputMethodManager;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_detail);
		setHeadTitle(R.string.detail_title);
		inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		fragmentManager = getSupportFragmentManager();

		// Indicator sizes come from the screen width. For a 1080 px screen, thirdWidth is 360 and
		// twoThirdsWidth is 720.
		initIndicator();
		initTabs();
		initViewPager();
	}

	private void initTabs() {
		incomeTab = (TextView) findViewById(R.id.income_detail);
		inTab = (TextView) findViewById(R.id.in_detail);
		outTab = (TextView) findViewById(R.id.out_detail);
		freezeTab = (TextView) findViewById(R.id.freeze_detail);
		// A non-null "choiceItem" extra selects the "in" tab, which is index 1. This must match
		// the pager's starting item.
		if (getIntent() != null && getIntent().getStringExtra("choiceItem") != null) {
			inTab.setSelected(true);
		} else {
			incomeTab.setSelected(true);
		}
		incomeTab.setOnClickListener(new TabClickListener(this, 0));
		inTab.setOnClickListener(new TabClickListener(this, 1));
		outTab.setOnClickListener(new TabClickListener(this, 2));
		freezeTab.setOnClickListener(new TabClickListener(this, 3));
	}

	private void initViewPager() {
		viewPager = (ViewPager) findViewById(R.id.vPager);
		fragments = new ArrayList<Fragment>();
		// A limit of 4 keeps every page alive, so switching tabs does not rebuild any fragment.
		viewPager.setOffscreenPageLimit(4);
		Bundle bundle = getIntent().getExtras();
		// With no extras the three detail fragments stay null, but null entries are still added to
		// the list.
		if (bundle != null) {
			String productId= ArgumentUtils.getString(bundle, "productId", "");
			incomeFragment = createFragment(DetailType.INCOME.getValue(), productId);
			inFragment = createFragment(DetailType.IN.getValue(), productId);
			outFragment = createFragment(DetailType.OUT.getValue(), productId);
		}
		brokenFundFragment = new BrokenFundFragment();
		fragments.add(incomeFragment);
		fragments.add(inFragment);
		fragments.add(outFragment);
		boolean isBrokenFund = false;
		if (getIntent() != null && getIntent().getBooleanExtra("isBrokenFund", false)) {
			isBrokenFund = true;
		}
		if (isBrokenFund) {
			fragments.add(brokenFundFragment);
		} else {
			// Without the fourth page the freeze tab is hidden, and the out tab takes the
			// background of the last tab.
			freezeTab.setVisibility(View.GONE);
			outTab.setBackgroundResource(R.drawable.hotel_sort_star);
		}
		DetailPagerAdapter pagerAdapter = new DetailPagerAdapter(getSupportFragmentManager(), fragments);
		viewPager.setAdapter(pagerAdapter);
		if (getIntent() != null && getIntent().getStringExtra("choiceItem") != null) {
			viewPager.setCurrentItem(1);
		} else {
			viewPager.setCurrentItem(0);
		}
		viewPager.setOnPageChangeListener(new PageChangeListener(this));
	}

	private void initIndicator() {
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		int screenW = dm.widthPixels;
		// indicatorWidth is still 0 here, so the offset is half a quarter screen. For 1080 px that
		// is (270 - 0) / 2 = 135.
		indicatorOffset = (int) (((double) screenW / 4 - indicatorWidth) / 2);
		thirdWidth = (int) (((double) screenW / 3));
		twoThirdsWidth = thirdWidth * 2;
	}

	DetailFragment createFragment(String detailType, String productId) {
		DetailFragment fragment = new DetailFragment();
		Bundle b = new Bundle();
		b.putString("newdetailfragment", detailType);
		b.putString("productId", productId);
		fragment.setArguments(b);
		return fragment;
	}


	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		return super.onKeyDown(keyCode, event);
	}
	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Touching outside an input hides the soft keyboard. The window token is checked first
		// because hiding needs an attached window.
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			// 当前焦点
			View vFocus = getCurrentFocus();
			if (null != vFocus) {
				if (vFocus.getWindowToken() != null) {
					inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),InputMethodManager.HIDE_NOT_ALWAYS);
				}
			}
		}
		return super.onTouchEvent(event);
	}
}
