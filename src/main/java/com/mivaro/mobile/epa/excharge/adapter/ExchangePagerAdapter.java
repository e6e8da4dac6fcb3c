package com.mivaro.mobile.epa.excharge.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.mivaro.mobile.epa.excharge.q.ExchangeHistoryFragment;
import com.mivaro.mobile.epa.excharge.q.ExchangePriceFragment;

/**
 * 	汇兑价格、汇率使用的FragmentPagerAdapter
 */
public class ExchangePagerAdapter extends FragmentPagerAdapter {

	private String currencyCode;
	private String currencyName;
	/**
	 * Read only when rateCardFragment is first created. updateAmount does not change it.
	 */
	private float amount;
	ExchangeHistoryFragment rateHistoryFragment;
	ExchangePriceFragment rateCardFragment;
	
	public ExchangePagerAdapter(FragmentManager fm, String currencyCode, String currencyName, float amount) {
		super(fm);
		this.currencyCode = currencyCode;
		this.currencyName = currencyName;
		this.amount = amount;
	}
	
	/**
	 * Reaches only an existing rate card. Before that page is created, the call has no effect.
	 */
	public void updateAmount(String amount){
		if(rateCardFragment != null){
			rateCardFragment.setAmount(amount);
		}
	}

	@Override
	public CharSequence getPageTitle(int position) {
		if(position == 0) {
			return "历史汇率";
		} else if(position == 1) {
			return "汇兑牌价";
		} else {
			return "";
		}
	}
	
	@Override
	public Fragment getItem(int position) {
		if (position == 0) {// 历史汇率页
			if (rateHistoryFragment == null) {
				rateHistoryFragment = new ExchangeHistoryFragment(currencyCode, currencyName);
			}
			return rateHistoryFragment;
		} else if(position == 1) {
			if (rateCardFragment == null) {
				rateCardFragment = new ExchangePriceFragment(currencyCode, currencyName, amount);
			}
			return rateCardFragment;
		} else {
			return null;
		}
	}

	@Override
	public int getCount() {
		// Must match the branches of getPageTitle and getItem.
		return 2;
	}
	
	/**
	 * 更新被兑换货币数据
	 * @param currencyCode 被兑换货币code
	 * @param currencyName 被兑换货币名称
	 */
	public void updateCurrency(String currencyCode, String currencyName) {
		// The stored currencyCode and currencyName are not updated here, so a page created
		// afterwards still uses the constructor values.
		if(rateHistoryFragment != null) {
			rateHistoryFragment.setCurrencies(currencyCode, currencyName);
		}
		if(rateCardFragment != null) {
			rateCardFragment.updateCurrencies(currencyCode, currencyName);
		}
	}
}
