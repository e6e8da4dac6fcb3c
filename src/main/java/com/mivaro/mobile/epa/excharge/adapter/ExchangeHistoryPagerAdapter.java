package com.mivaro.mobile.epa.excharge.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.mivaro.mobile.epa.excharge.model.BankPriceQuotes;
import com.mivaro.mobile.epa.excharge.model.BankPriceQuotes.ChannelPrice;
import com.mivaro.mobile.epa.excharge.q.ExchangeHistoryFragment;
import com.mivaro.mobile.epa.excharge.q.ExchangePriceDetailFragment;

import java.util.ArrayList;

/**
 * 	历史汇率与汇卖价、汇买价的FragmentPagerAdapter
 */
public class ExchangeHistoryPagerAdapter extends FragmentPagerAdapter {

	public String currencyCode;
	public String currencyName;
	/**
	 * Fragments are cached so the update methods can reach them. Null means the page has not been
	 * created yet.
	 */
	ExchangeHistoryFragment rateHistoryFragment;
	ExchangePriceDetailFragment buyFragment;
	ExchangePriceDetailFragment sellFragment;
	
	public ExchangeHistoryPagerAdapter(FragmentManager fm, String currencyCode, String currencyName) {
		super(fm);
		this.currencyCode = currencyCode;
		this.currencyName = currencyName;
	}

	@Override
	public CharSequence getPageTitle(int position) {
		if(position == 0) {
			return "历史汇率";
		} else if(position == 1) {
			return "汇卖价";
		} else if(position == 2) {
			return "汇买价";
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
			// Position 1 (汇卖价) is sellFragment and receives exchangePriceList. Position 2 receives
			// spotBidPriceList.
			if (sellFragment == null) {
				sellFragment = new ExchangePriceDetailFragment(
						"银行向客户卖出外币现汇的价格", new ArrayList<ChannelPrice>());
			}
			return sellFragment;
		} else if(position == 2) {
			if (buyFragment == null) {
				buyFragment = new ExchangePriceDetailFragment(
						"银行向客户买入外币现汇的价格", new ArrayList<ChannelPrice>());
			}
			return buyFragment;
		} else {
			return null;
		}
	}
	
	/**
	 * prices must be non-null once either price fragment exists. A null list inside it just
	 * empties that page. A fragment created after this call still starts with an empty list.
	 */
	public void updateRatePrices(BankPriceQuotes prices) {
		if(sellFragment != null) {
			sellFragment.adapter.prices = prices.exchangePriceList;
			sellFragment.adapter.notifyDataSetChanged();
		}
		if(buyFragment != null) {
			buyFragment.adapter.prices = prices.spotBidPriceList;
			buyFragment.adapter.notifyDataSetChanged();
		}
	}
	
	/**
	 * Also resets the history page to this adapter's stored currency, not a new one.
	 */
	public void refreshAll(BankPriceQuotes prices) {
		if(rateHistoryFragment != null) {
			rateHistoryFragment.setCurrencies(currencyCode, currencyName);
		}
		if(sellFragment != null) {
			sellFragment.adapter.prices = prices.exchangePriceList;
			sellFragment.adapter.notifyDataSetChanged();
		}
		if(buyFragment != null) {
			buyFragment.adapter.prices = prices.spotBidPriceList;
			buyFragment.adapter.notifyDataSetChanged();
		}
	}
	
	@Override
	public int getCount() {
		// Must match the branches of getPageTitle and getItem. Positions past 2 give an empty
		// title and null.
		return 3;
	}
}
