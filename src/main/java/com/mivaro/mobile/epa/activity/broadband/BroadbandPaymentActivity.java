package com.mivaro.mobile.epa.activity.broadband;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.mivaro.statistics.PageTracker;
import com.mivaro.mobile.epa.BaseAuthenticatedActivity;
import com.mivaro.mobile.epa.R;
import com.mivaro.mobile.epa.adapter.PaymentPagerAdapter;

import java.util.ArrayList;

public class BroadbandPaymentActivity extends BaseAuthenticatedActivity {
	private ArrayList fragments;
	private InputMethodManager inputMethodManager;
	
//	固话宽带手机账单
	private String serviceType; 
	private String fixedlineAccount;
	private String broadbandAccount;
	private String cellphoneAccount;
	private String fixedlineAmount;
	private String broadbandAmount;
	private String cellphoneAmount;
	
	PaymentFragment fixedlineFragment;
	PaymentFragment broadbandFragment;
	PaymentFragment cellphoneBillFragment;
	
	private FragmentManager fragmentManager;

	int selectedIndex = 0;
	int indicatorOffset = 0;
	ViewPager viewPager;
	TextView fixedlineTab;
	TextView broadbandTab;
	TextView cellphoneBillTab;
	int tabWidth;
	int doubleTabWidth;
	private int indicatorWidth; 

	/**
	 * 获取屏幕尺寸，给各项赋值
	 */
	private void initScreenMetrics() {
		DisplayMetrics metrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metrics);
		int imageSize = metrics.widthPixels;
		// Centres the indicator in a quarter of the screen width, e.g. width 1080 and indicator 0
		// gives (270 - 0) / 2 = 135.
		indicatorOffset = (int) ((imageSize / 4.0 - indicatorWidth) / 2.0);
		// Each of the three tabs takes a third of the width, e.g. 1080 gives 360, and
		// doubleTabWidth is then 720.
		tabWidth = (int) (imageSize / 3.0);
		doubleTabWidth = tabWidth * 2;
	}

	/**
	 *	加载viewPager
	 */
	private void initViewPager() {
		viewPager = (ViewPager) findViewById(R.id.vPager);
		fragments = new ArrayList();
		// A limit of 3 keeps all three payment pages alive, so each fragment keeps its state while
		// the user switches tabs.
		viewPager.setOffscreenPageLimit(3);
		fixedlineFragment = PaymentFragment.newInstance(PaymentType.FIXEDLINE.getCode());
		broadbandFragment = PaymentFragment.newInstance(PaymentType.BROADBAND.getCode());
		cellphoneBillFragment = PaymentFragment.newInstance(PaymentType.CELLPHONEBILL.getCode());
		
		// List order sets the page index and must match the tab indices 0, 1 and 2 given in
		// initTabs.
		fragments.add(fixedlineFragment);
		fragments.add(broadbandFragment);
		fragments.add(cellphoneBillFragment);

		viewPager.setAdapter(new PaymentPagerAdapter(getSupportFragmentManager(), fragments));
		viewPager.setCurrentItem(0);
		viewPager.setOnPageChangeListener(new PageChangeListener(this));
	}

	/**
	 *	固话宽带选项
	 */
	private void initTabs() {
		fixedlineTab = (TextView) findViewById(R.id.fixedline);
		broadbandTab = (TextView) findViewById(R.id.broadband);
		cellphoneBillTab = (TextView) findViewById(R.id.cellphonebill);
		// Marks the first tab as selected to match the pager, which starts on item 0.
		fixedlineTab.setSelected(true);
		
		fixedlineTab.setOnClickListener(new TabClickListener(this, 0));
		broadbandTab.setOnClickListener(new TabClickListener(this, 1));
		cellphoneBillTab.setOnClickListener(new TabClickListener(this, 2));
	}

	public PaymentFragment getFixedlineFragment() {
		return fixedlineFragment;
	}
	
	/**
	 * Adds the fragment into the payment container; with isAddtoBackStack the back key removes it
	 * again.
	 */
	public void addFragment(Fragment fragment, String tag,
			boolean isAddtoBackStack) {
		FragmentTransaction fragmentTransation = fragmentManager
				.beginTransaction();
		fragmentTransation.add(R.id.fixedline_broadband_payment,
				fragment, tag);
		if (isAddtoBackStack) {
			fragmentTransation.addToBackStack(null);
		}
		fragmentTransation.commit();
	}

	public void addFragment(Fragment fragment, boolean isAddtoBackStack) {
		addFragment(fragment, null, isAddtoBackStack);
	}

	public void setServiceType(String serviceType) {
		this.serviceType = serviceType;
	}

	public PaymentFragment getBroadbandFragment() {
		return broadbandFragment;
	}
	
	public void setFixedlineAccount(String fixedlineAccount) {
		this.fixedlineAccount = fixedlineAccount;
	}

	public PaymentFragment getCellphoneBillFragment() {
		return cellphoneBillFragment;
	}

	public void setBroadbandAccount(String broadbandAccount) {
		this.broadbandAccount = broadbandAccount;
	}

	public String getServiceType() {
		return serviceType;
	}

	public void setCellphoneAccount(String cellphoneAccount) {
		this.cellphoneAccount = cellphoneAccount;
	}

	public String getFixedlineAccount() {
		return fixedlineAccount;
	}

	/**
	 * This setter writes fixedlineAmount, and setBroadbandAmount writes broadbandAmount, so each
	 * amount getter returns the value given to its own setter.
	 */
	public void setFixedlineAmount(String fixedlineAmount) {
		this.fixedlineAmount = fixedlineAmount;
	}

	public String getBroadbandAccount() {
		return broadbandAccount;
	}

	public void setBroadbandAmount(String broadbandAmount) {
		this.broadbandAmount = broadbandAmount;
	}

	public String getCellphoneAccount() {
		return cellphoneAccount;
	}

	public void setCellphoneAmount(String cellphoneAmount) {
		this.cellphoneAmount = cellphoneAmount;
	}

	public String getBroadbandAmount() {
		return broadbandAmount;
	}

	public String getFixedlineAmount() {
		return fixedlineAmount;
	}

	public String getCellphoneAmount() {
		return cellphoneAmount;
	}
	
	/**
	 * On RESULT_OK the "result" extra goes to the fragment for the current service type; data and
	 * its extras must be non-null here.
	 */
	@Override
	protected void onActivityResult(int arg0, int arg1, Intent data) {
		super.onActivityResult(arg0, arg1, data);
		if (arg1 == Activity.RESULT_OK) {
			if(getServiceType().equals(PaymentType.FIXEDLINE.getCode())) {
				getFixedlineFragment().setResultValue(data.getExtras().getString("result"));
			}
			
			if(getServiceType().equals(PaymentType.BROADBAND.getCode())) {
				getBroadbandFragment().setResultValue(data.getExtras().getString("result"));
			}
			
			if(getServiceType().equals(PaymentType.CELLPHONEBILL.getCode())) {
				getCellphoneBillFragment().setResultValue(
						data.getExtras().getString("result"));
			}
		}
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_broadband);
		inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		fragmentManager = getSupportFragmentManager();
		// Metrics must be computed before the tabs and pager that depend on them are set up.
		initScreenMetrics();
		initTabs();
		initViewPager();
		// The service type starts as fixed line to match the first page; onActivityResult needs it
		// to be non-null.
		setServiceType(PaymentType.FIXEDLINE.getCode());
	}
	
	@Override
	public void onPause() {
		PageTracker.onPageEnd(this);
		super.onPause();
	}

	@Override
	public void onResume() {
		PageTracker.onPageStart(this);
		super.onResume();
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// A touch that reaches the activity hides the soft keyboard of the focused view, if there
		// is one.
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			if (getCurrentFocus() != null && getCurrentFocus().getWindowToken() != null) {
				inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 2);
			}
		}
		return super.onTouchEvent(event);
	}
}
