package com.mivaro.mobile.epa.ui.mybills.cells;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.mivaro.mobile.epa.cardpay.creditcard.RepaymentHistoryDetailActivity;
import com.mivaro.mobile.epa.cardpay.creditcard.net.CreditCardBillNetHelper;
import com.mivaro.mobile.epa.model.NetResponse;
import com.mivaro.mobile.epa.model.bill.BillDetail;
import com.mivaro.mobile.epa.model.bill.CreditCardBillList;
import com.mivaro.mobile.epa.net.callback.ResponseCallback;

/**
 * 信用卡账单
 */
@SuppressWarnings("unchecked")
public class BillCreditCells extends BillsBaseCell{
	/**信用卡服务接口*/
	private CreditCardBillNetHelper manCreditCardNetHelper;
	
	/**
	 * Credit card repayment history, ten per page; only pageNo from the request bundle is used.
	 */
	public BillCreditCells() {
	}
	
	@Override
	public int getPageSize() {
		return 10;
	}
	
	@Override
	public void gotoBillsDetail(BillDetail bill,Fragment fragment) {
		Intent myBillsDetailIntent = new Intent(fragment.getActivity(), RepaymentHistoryDetailActivity.class);
		Bundle bundle = new Bundle();
		bundle.putString("orderNo", bill.getOrderNo());//订单号
		myBillsDetailIntent.putExtras(bundle);
		fragment.startActivityForResult(myBillsDetailIntent, 1);
	}
	
	private ResponseCallback<NetResponse> HistoryByCardNoListener = new ResponseCallback<NetResponse>() {

		@Override
		public void onUpdate(NetResponse response) {
			CreditCardBillList historyByCardNoBundle = null;
			// Null responses are passed on as null so the base cell sees the failure.
			if ( response != null) {
				historyByCardNoBundle = new CreditCardBillList(response.getData());
			}
			onUpdata(historyByCardNoBundle);
		}

	};
	
	@Override
	public void setRequest(Bundle data){
		if(manCreditCardNetHelper == null){
			manCreditCardNetHelper = new CreditCardBillNetHelper();
			manCreditCardNetHelper.setCallback(HistoryByCardNoListener);
		}
		if(!data.isEmpty()){
			int pageNo = data.getInt("pageNo");
			// pageNo defaults to 0 if missing; the second argument is always an empty string.
			manCreditCardNetHelper.requestRepaymentHistory(String.valueOf(pageNo),"");
		}
	}
	
}
