package com.mivaro.mobile.epa.ui.mybills.cells;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.mivaro.mobile.epa.account.net.bill.SDMBillNetDataHelper;
import com.mivaro.mobile.epa.model.bill.BillDetail;
import com.mivaro.mobile.epa.model.bill.BillListInfo;
import com.mivaro.mobile.epa.network.core.ResponseCallback;
import com.mivaro.mobile.epa.ui.mybills.MyBillsDetailActivity;

/**
 * 生活缴费类账单
 *
 */
@SuppressWarnings("unchecked")
public class BillsLifeFeeCells extends BillsBaseCell{
	
	/**
	 * Life-fee bills, ten per page; the detail screen receives the whole bill.
	 */
	public BillsLifeFeeCells() {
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
	
    private SDMBillNetDataHelper mSDMDataHelper;
    private ResponseCallback<BillListInfo> mSDMBillData = new ResponseCallback<BillListInfo>() {
		@Override
		public void onUpdate(BillListInfo billListInfo) {
			onUpdata(billListInfo);
		}
    };
    
	@Override
	public void setRequest(Bundle data){
        if (mSDMDataHelper == null) {
            // The helper is a shared instance, so registering a callback here may replace one set
            // elsewhere.
            mSDMDataHelper = SDMBillNetDataHelper.getInstance();
            mSDMDataHelper.setSDMBillData(mSDMBillData);
        }
		if(!data.isEmpty()){
			int pageNo = data.getInt("pageNo");
	        Bundle searchParams = new Bundle();
	        searchParams.putString("current_page", Integer.toString(pageNo));
	        // The page size sent matches getPageSize; change both together.
	        searchParams.putString("page_size", "10");
	        mSDMDataHelper.sendSDMBillRequest(searchParams);
		}
	}
}
