package com.mivaro.mobile.epa.excharge.model;

import java.util.ArrayList;
import java.util.List;

/**
 * Both lists start empty, not null, unless a caller reassigns them.
 */
public class CurrencyItemGroups {
	/** 热门货币列表 */
	public List<CurrencyItemInfo> hotCurrencies = new ArrayList<CurrencyItemInfo>();
	/** 全部货币列表 */
	public List<CurrencyItemInfo> allCurrencies = new ArrayList<CurrencyItemInfo>();
}
