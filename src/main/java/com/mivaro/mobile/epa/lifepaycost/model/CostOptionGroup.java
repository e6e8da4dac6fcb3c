package com.mivaro.mobile.epa.lifepaycost.model;

import java.util.List;

/**
 * 各地缴费一级二级目录
 */
public class CostOptionGroup {
	/**
	 * Neither list is created here; both are null until assigned.
	 */
	public List<CostOption> primaryItems;
	public List<CostOption> secondaryItems;
}
