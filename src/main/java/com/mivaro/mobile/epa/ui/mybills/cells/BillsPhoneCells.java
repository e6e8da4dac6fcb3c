package com.mivaro.mobile.epa.ui.mybills.cells;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.mivaro.mobile.epa.account.net.bill.PhoneBillNetDataHelper;
import com.mivaro.mobile.epa.model.bill.BillDetail;
import com.mivaro.mobile.epa.model.bill.PhoneBillListInfo;
import com.mivaro.mobile.epa.network.request.ResponseCallback;
import com.mivaro.mobile.epa.ui.mybills.MyBillsDetailActivity;

/**
 * 通信缴费类账单
 */
@SuppressWarnings("unchecked")
public class BillsPhoneCells extends BillsBaseCell{
	
	public BillsPhoneCells() {
	}
	
	@Override
	public int getPageSize() {
		return 10;
	}
	
	@Override
	public void gotoBillsDetail(BillDetail bill,Fragment fragment) {
		Intent myBillsDetailIntent = new Intent(fragment.getActivity(), MyBillsDetailActivity.class);
		myBillsDetailIntent.putExtra("bill", bill);
		fragment.startActivityForResult(myBillsDetailIntent, 1);
	}
	
    private PhoneBillNetDataHelper mPhoneDataHelper;
    private ResponseCallback<PhoneBillListInfo> mPhoneBillData = new ResponseCallback<PhoneBillListInfo>() {
		@Override
		public void onUpdate(PhoneBillListInfo phoneBillListInfo) {
			onUpdata(phoneBillListInfo);
		}
    };
    
	@Override
	public void setRequest(Bundle data){
        if (mPhoneDataHelper == null) {
            // The helper is a shared instance, and this cell's callback is registered on it.
            mPhoneDataHelper = PhoneBillNetDataHelper.getInstance();
            mPhoneDataHelper.setPhoneBillData(mPhoneBillData);
        }
		if(!data.isEmpty()){
			int pageNo = data.getInt("pageNo");
	        Bundle searchParams = new Bundle();
	        searchParams.putString("currentPage", String.valueOf(pageNo));
	        // pageNum matches getPageSize of 10, and timeArea is fixed at "3".
	        searchParams.putString("pageNum", "10");
	        searchParams.putString("timeArea", "3");
	        mPhoneDataHelper.sendPhoneBillRequest(searchParams);
		}
	}
}
