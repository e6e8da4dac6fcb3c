package com.mivaro.mobile.epa.ui.mybills.cells;

/**
 * 线上购物类账单
 */

public class BillsShopingCells extends BillsAllCells{

	/**
	 * Reuses the all-bills request with source "1"; results are tagged type 0, and the page size
	 * stays 20.
	 */
	public BillsShopingCells() {
		orderSource = "1";
		billType = 0;
	}
}
