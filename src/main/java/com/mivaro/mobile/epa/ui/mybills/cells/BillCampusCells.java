package com.mivaro.mobile.epa.ui.mybills.cells;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.mivaro.mobile.epa.campus.net.CampusBillNetHelper;
import com.mivaro.mobile.epa.campus.ui.CampusRecordInfoActivity;
import com.mivaro.mobile.epa.model.bill.BillDetail;
import com.mivaro.mobile.epa.model.bill.CampusBillList;
import com.mivaro.mobile.epa.model.campus.CampusRechargeRecordModel;
import com.mivaro.mobile.epa.net.callback.ResponseCallback;

/**
 * 校园卡账单
 */
@SuppressWarnings("unchecked")
public class BillCampusCells extends BillsBaseCell{
	
	/**
	 * Campus card bills are shown ten per page, and details open by order number.
	 */
	public BillCampusCells() {
	}

	@Override
	public void gotoBillsDetail(BillDetail bill, Fragment fragment) {

		Intent intent = new Intent(fragment.getActivity(), CampusRecordInfoActivity.class);
		Bundle bundle = new Bundle();
		bundle.putCharSequence("orderNo", bill.getOrderNo());
		intent.putExtras(bundle);
		fragment.startActivityForResult(intent, 1);
	}

    private CampusBillNetHelper<CampusRechargeRecordModel> mCampusNetDateHalper;
    /**
     * A null record still calls onUpdata with null, so the list can handle the failure itself.
     */
    private class CampusBillObserver implements ResponseCallback<CampusRechargeRecordModel> {

        @Override
        public void onUpdate(CampusRechargeRecordModel recordInfo) {
            CampusBillList billList = null;
            if (null != recordInfo) {
                billList = new CampusBillList(recordInfo);
            }
            onUpdata(billList);
        }
    }
    @Override
    public int getPageSize() {
        return 10;
    }
	@Override
	public void setRequest(Bundle data){
		// The helper is created once and reused. An empty bundle only initialises it and sends no
		// request.
		if(mCampusNetDateHalper == null){
            mCampusNetDateHalper = new CampusBillNetHelper<>();
            mCampusNetDateHalper.setModelClass(CampusRechargeRecordModel.class);
            mCampusNetDateHalper.setCallback(new CampusBillObserver());
		}
		
		if(!data.isEmpty()){
            mCampusNetDateHalper.sendRequest(data);
		}
	}
	
}
