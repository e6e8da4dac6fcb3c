package com.mivaro.mobile.epa.activity.home;

import android.os.Bundle;
import android.support.v4.app.FragmentTabHost;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TabHost;
import android.widget.TabWidget;
import android.widget.TextView;

import com.mivaro.mobile.epa.BaseEpaFragment;
import com.mivaro.mobile.epa.EPApp;
import com.mivaro.mobile.epa.R;
import com.mivaro.mobile.epa.activity.account.MyAccountFragment;
import com.mivaro.mobile.epa.activity.order.OrderFragment;
import com.mivaro.mobile.epa.activity.moreinfo.SettingFragment;

/**
 * 
 * 用于存放四个Fragment的FragmentTabHost
 * 
 */
public class MainFragment extends BaseEpaFragment {

	private View mYFBView, mOrderView, mMyAccountView, mSettingView;
	private static final String TAB_YIFUBAO = "tab_yifubao";
	private static final String TAB_ORDER = "tab_order";
	private static final String TAB_MYACCOUNT = "tab_myaccount";
	private static final String TAB_SETTING = "tab_setting";
	public static final String TAG = "MainFragment";
	private FragmentTabHost mTabHost;
	private View mView;
	private LayoutInflater inflater;

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
				EPApp.getScreenWidth(), (EPApp.getScreenWidth() * 70) / 480);
		layoutParams.setMargins(0, 0, 0, 0);
		mTabHost = (FragmentTabHost) mView.findViewById(android.R.id.tabhost);
		mTabHost.setLayoutParams(layoutParams);
		// Must run before addTab; tab content goes into R.id.realtabcontent.
		mTabHost.setup(getActivity(), getFragmentManager(), R.id.realtabcontent);

		mYFBView = TabHostView();
		mOrderView = TabHostView();
		mMyAccountView = TabHostView();
		// Each tab gets its own indicator view, restyled later by changeTab.
		mSettingView = TabHostView();

		mTabHost.addTab(mTabHost.newTabSpec(TAB_YIFUBAO).setIndicator(mYFBView), MainYFBFragment.class, null);
		mTabHost.addTab(mTabHost.newTabSpec(TAB_ORDER).setIndicator(mOrderView), OrderFragment.class, null);
		
		mTabHost.addTab(mTabHost.newTabSpec(TAB_MYACCOUNT).setIndicator(mMyAccountView),
				MyAccountFragment.class, null);
		mTabHost.addTab(mTabHost.newTabSpec(TAB_SETTING).setIndicator(mSettingView), SettingFragment.class, null);

		mTabHost.setOnTabChangedListener(new TabHost.OnTabChangeListener() {

			@Override
			public void onTabChanged(String tabId) {
				changeTab(tabId);
			}
		});
		initTabWidgetBackground();
		// Applies the initial styling to the first tab added, since the listener does not fire for
		// it.
		changeTab(TAB_YIFUBAO);
	}


	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		this.inflater=inflater;
		mView = inflater.inflate(R.layout.fragment_main, container, false);
		return mView;
	}

	/**
	 * Uses the inflater saved in onCreateView, so this must run after onCreateView.
	 */
	private View TabHostView() {
		return inflater.inflate(R.layout.tabhost_itemview, null);
	}

	/**
	 * Every branch restyles all four tabs, so exactly one is highlighted. The first and last tabs
	 * use left and right pressed drawables, the middle ones a plain pressed drawable. An unknown
	 * tag changes nothing.
	 */
	final void changeTab(String tabTag) {
		if (tabTag.equals(TAB_YIFUBAO)) {
			notifyTab(mYFBView, R.drawable.tab_bg_press_left, "易付宝",
					R.drawable.bg_tabyifubao);

			notifyTab(mOrderView, R.drawable.tabhost_bg, "账单",
					R.drawable.bg_taborder);
			notifyTab(mMyAccountView, R.drawable.tabhost_bg, "我的账户",
					R.drawable.bg_tabmyaccount);
			notifyTab(mSettingView, R.drawable.tabhost_bg, "设置",
					R.drawable.bg_tabsetting);
		} else if (tabTag.equals(TAB_ORDER)) {
			notifyTab(mYFBView, R.drawable.tabhost_bg, "易付宝",
					R.drawable.bg_tabyifubao);

			notifyTab(mOrderView, R.drawable.tab_bg_press, "账单",
					R.drawable.bg_taborder);

			notifyTab(mMyAccountView, R.drawable.tabhost_bg, "我的账户",
					R.drawable.bg_tabmyaccount);
			notifyTab(mSettingView, R.drawable.tabhost_bg, "设置",
					R.drawable.bg_tabsetting);

		} else if (tabTag.equals(TAB_MYACCOUNT)) {
			notifyTab(mYFBView, R.drawable.tabhost_bg, "易付宝",
					R.drawable.bg_tabyifubao);

			notifyTab(mOrderView, R.drawable.tabhost_bg, "账单",
					R.drawable.bg_taborder);

			notifyTab(mMyAccountView, R.drawable.tab_bg_press, "我的账户",
					R.drawable.bg_tabmyaccount);
			notifyTab(mSettingView, R.drawable.tabhost_bg, "设置",
					R.drawable.bg_tabsetting);
		} else if (tabTag.equals(TAB_SETTING)) {
			notifyTab(mYFBView, R.drawable.tabhost_bg, "易付宝",
					R.drawable.bg_tabyifubao);

			notifyTab(mOrderView, R.drawable.tabhost_bg, "账单",
					R.drawable.bg_taborder);

			notifyTab(mMyAccountView, R.drawable.tabhost_bg, "我的账户",
					R.drawable.bg_tabmyaccount);
			notifyTab(mSettingView, R.drawable.tab_bg_press_right, "设置",
					R.drawable.bg_tabsetting);
		}
	}

	private void initTabWidgetBackground() {
		TabWidget tw = mTabHost.getTabWidget();
		tw.setStripEnabled(false);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(EPApp.getScreenWidth(),
				(EPApp.getScreenWidth() * 80) / 480);
		params.setMargins(0, 0, 0, 0);
		tw.setLayoutParams(params);
		int count = tw.getChildCount();
		for (int i = 0; i < count; i++) {
			View child = tw.getChildAt(i);
			child.setBackgroundDrawable(null);
		}
	}

	private void notifyTab(View tab, int resId, String title, int resImageId) {
		tab.setBackgroundResource(resId);

		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
				(EPApp.getScreenWidth() * 6) / 84, (EPApp.getScreenWidth() * 6) / 80);
		layoutParams.setMargins(0, (EPApp.getScreenWidth()) / 65, 0, 0);

		ImageView iv = (ImageView) tab.findViewById(R.id.tab_image);
		iv.setLayoutParams(layoutParams);
		iv.setScaleType(ImageView.ScaleType.FIT_XY);
		iv.setImageResource(resImageId);

		LinearLayout.LayoutParams textLayoutParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		textLayoutParams.bottomMargin = 8;

		TextView textView = (TextView) tab.findViewById(R.id.tab_text);
		textView.setLayoutParams(textLayoutParams);
		textView.setText(title);
		// Text color follows the background: only tabhost_bg gives gray text, any pressed drawable
		// gives white.
		if (resId == R.drawable.tabhost_bg) {
			textView.setTextColor(getResources()
					.getColor(R.color.divider_gray));
		} else {
			textView.setTextColor(getResources().getColor(R.color.white));
		}
	}

	/**
	 * 后退 易付宝。
	 */
	public boolean backYifubao() {

		boolean isHome = false;

		if (!mTabHost.getCurrentTabTag().equals(TAB_YIFUBAO)) {
			mTabHost.setCurrentTabByTag(TAB_YIFUBAO);

		} else {
			isHome = true;
		}

		return isHome;

	}

	/**
	 * 切换订单界面
	 */
	public void changeOrder() {

		// Selecting home first ensures the order tab selection is a real change, so the tab-change
		// listener always fires.
		mTabHost.setCurrentTabByTag(TAB_YIFUBAO);
		mTabHost.setCurrentTabByTag(TAB_ORDER);

	}

	/**
	 * 切换易付宝界面
	 */
	public void changeWallPaper(){
		
		mTabHost.setCurrentTabByTag(TAB_YIFUBAO);
	}
	
	public void changetoMyAccount(){
		mTabHost.setCurrentTabByTag(TAB_MYACCOUNT);
	}

}
