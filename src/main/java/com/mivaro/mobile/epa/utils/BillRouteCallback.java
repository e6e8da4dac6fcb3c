/*
 * Handles the outcome of a bill detail query for one activity. A failure shows the server message
 * as a toast, or a fixed prompt when the message is empty. A success opens the bill detail page.
 */
package com.mivaro.mobile.epa.utils;

import android.app.Activity;
import android.text.TextUtils;

import com.mivaro.mobile.epa.kits.utils.ToastUtil;
import com.mivaro.mobile.epa.model.bill.BillDetail;
import com.mivaro.mobile.epa.ui.mybills.cells.BillsAllCellsNew;
import com.mivaro.mobile.epa.ui.mybills.net.BillDetailRouterPresenter;

class BillRouteCallback implements BillDetailRouterPresenter.BillRouterQueryCallBack
{

	final Activity activity;

	BillRouteCallback(PageRouterUtil router, Activity activity)
	{
		this.activity = activity;
	}

	@Override
	public void queryFail(String code, String message)
	{
		String toastTip;
		if (TextUtils.isEmpty(message))
		{
			toastTip = "获取数据为空，请检查参数";
		} else
		{
			toastTip = message;
		}
		ToastUtil.showMessage(toastTip);
	}

	@Override
	public void querySuccess(BillDetail detail)
	{
		// A new cell object is created for each success and used only to start the detail page
		// from the held activity.
		BillsAllCellsNew billsAllCellsNew = new BillsAllCellsNew();
		billsAllCellsNew.gotoBillsDetail(detail, activity);
	}

}
