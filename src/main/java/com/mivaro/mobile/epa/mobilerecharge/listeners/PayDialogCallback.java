package com.mivaro.mobile.epa.mobilerecharge.listeners;

import android.view.View;

import com.mivaro.mobile.epa.mobilerecharge.callback.ViewActionListener;
import com.mivaro.mobile.epa.mobilerecharge.common.ChargeHelper;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.openapi.fastpay.PaySdkFPQueryResult;

class PayDialogCallback implements ViewActionListener
{

	final PayQueryCallback queryCallback;

	final PaySdkFPQueryResult queryResult;

	PayDialogCallback(PayQueryCallback callback,
			PaySdkFPQueryResult queryResult)
	{
		this.queryCallback = callback;
		this.queryResult = queryResult;
	}

	@Override
	public void onFirstAction(View confirm)
	{
		ChargeHelper.dismissPopup(queryCallback.owner.getActivity(),
				queryCallback.owner.payPopup);
		queryCallback.owner.payOfferedGroupByFastPay(
				queryCallback.product, queryResult);
	}

	@Override
	public void onSecondAction(View confirm)
	{
		ChargeHelper.dismissPopup(queryCallback.owner.getActivity(),
				queryCallback.owner.payPopup);
		queryCallback.owner.payOfferedByFastPay(
				queryCallback.product, queryResult);
	}
}
