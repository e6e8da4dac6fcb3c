package com.mivaro.mobile.epa.ui.mybills.cells;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.mivaro.mobile.epa.account.net.bill.BillsListNetHelper;
import com.mivaro.mobile.epa.cardpay.deditcard.tocard.TransferToCardDetailActivity;
import com.mivaro.mobile.epa.cardpay.deditcard.tocard.TransferToCardFragment;
import com.mivaro.mobile.epa.model.NetResponse;
import com.mivaro.mobile.epa.model.bill.BillDetail;
import com.mivaro.mobile.epa.model.bill.ShoppingBillListModel;
import com.mivaro.mobile.epa.net.callback.ResponseCallback;
import com.mivaro.mobile.epa.transfer.ui.TransferFragment;
import com.mivaro.mobile.epa.ui.mybills.MyBillsDetailActivity;

/**
 * 全部账单
 */
public class BillsAllCells extends BillsBaseCell{

	/**全购物账单服务接口*/
	protected BillsListNetHelper shoppingAllNetHelper;
	protected String orderSource;
	protected int billType;
	/**
	 * Defaults for all bills: 20 per page, source "0", type 7. Subclasses override orderSource and
	 * billType.
	 */
	public BillsAllCells() {
		pageSize = 20;
		orderSource = "0";
		billType = 7;
	}
	
	@Override
	public void gotoBillsDetail(BillDetail bill,Fragment fragment) {
		
		// Goods type "021033" opens the transfer detail with the payee as payerUserNo. Type
		// "021017" opens the to-card detail. Anything else opens the generic detail with the whole
		// bill.
		if("021033".equals(bill.getGoodsType())){
			Intent myBillsDetailIntent = new Intent(fragment.getActivity(), TransferToCardDetailActivity.class);
			Bundle bundle = new Bundle();
			bundle.putString("fragment", TransferFragment.class.getSimpleName());
			bundle.putString("payerUserNo", bill.getPayeeUserNo());
			bundle.putString("orderNo", bill.getMerOrderNo());
			bundle.putString("payStatusName",
					bill.getPayStatusName());
			myBillsDetailIntent.putExtras(bundle);
			fragment.startActivityForResult(myBillsDetailIntent, 1);
		}else if ("021017".equals(bill.getGoodsType())) {
			Intent myBillsDetailIntent = new Intent(fragment.getActivity(), TransferToCardDetailActivity.class);
			Bundle bundle = new Bundle();
			// These extras are applied again after the bundle is filled, so the values set
			// afterwards still reach the intent.
			myBillsDetailIntent.putExtras(bundle);
			bundle.putString("fragment", TransferToCardFragment.class.getSimpleName());
			bundle.putString("orderNo", bill.getMerOrderNo());
			bundle.putString("payStatus", bill.getPayStatus());
			bundle.putString("payStatusName",
					bill.getPayStatusName());
			myBillsDetailIntent.putExtras(bundle);
			fragment.startActivityForResult(myBillsDetailIntent, 1);
		}else {
			Intent myBillsDetailIntent = new Intent(fragment.getActivity(), MyBillsDetailActivity.class);
			myBillsDetailIntent.putExtra("bill", bill);
			fragment.startActivityForResult(myBillsDetailIntent, 1);
		}
	}

	@Override
	public void setRequest(Bundle data){
		if(shoppingAllNetHelper == null){
			shoppingAllNetHelper = new BillsListNetHelper();
			shoppingAllNetHelper.setCallbackListener(shoppingTrad);
		}
		// An empty bundle sends no request. seasonFlag may be null when absent.
		if(!data.isEmpty()){
			int pageNo = data.getInt("pageNo");
			String seasonFlag = data.getString("seasonFlag");
			shoppingAllNetHelper.requestShoppingBill(""+pageNo, orderSource, seasonFlag);
		}
	}
	
	/**
	 * Each result is tagged with this cell's billType, so subclasses get their own type; null
	 * responses pass through as null.
	 */
	protected ResponseCallback<NetResponse> shoppingTrad = new ResponseCallback<NetResponse>() {

		@Override
		public void onUpdate(NetResponse response) {
			ShoppingBillListModel list = null;
			if(null != response){
				list = new ShoppingBillListModel();
				list.setType(billType);
				list.setJson(response.getData());
			}
			onUpdata(list);
		}
	};
}
