package com.mivaro.mobile.epa.mobilerecharge.listeners;

import com.mivaro.mobile.epa.mobilerecharge.R;
import com.mivaro.mobile.epa.mobilerecharge.callback.FastPayQueryCallback;
import com.mivaro.mobile.epa.mobilerecharge.common.ChargeHelper;
import com.mivaro.mobile.epa.mobilerecharge.model.GroupProductDetail;
import com.mivaro.mobile.epa.mobilerecharge.model.PayQueryInfo;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.openapi.fastpay.PaySdkFPQueryResult;

class PayQueryCallback implements FastPayQueryCallback
{

	final SpellChargeFragment owner;

	final GroupProductDetail product;

	PayQueryCallback(
			SpellChargeFragment fragment,
			GroupProductDetail product)
	{
		this.owner = fragment;
		this.product = product;
	}

	@Override
	public void onQueryResult(PaySdkFPQueryResult result)
	{
		if (owner.payPopup != null && owner.payPopup.isShowing()
				&& owner.getActivity() != null)
		{
			ChargeHelper.dismissPopup(owner.getActivity(), owner.payPopup);
		}
		if (owner.getActivity() == null
				|| owner.getActivity().isFinishing())
		{
			return;
		}
		PayQueryInfo info = new PayQueryInfo();

		info.payStatus = product.facePrice;
		String cardPrice = product.salePrice;

		info.success = true;
		info.payTime = owner.groupInfo == null ? "" : owner.groupInfo.bubbleSwitch;
		info.orderNo = owner.groupInfo == null ? ""
				: owner.groupInfo.provName;
		info.payType = owner.groupInfo == null ? "" : owner.groupInfo.ispName;
		info.payAmount = owner.getPhoneNumber();
		info.queryResult = result;

		owner.payPopup = ChargeHelper.showAkeyPayPopup(
				owner.getActivity(),
				owner.rootView.findViewById(R.id.spell_root_view),
				info,
				new PayDialogCallback(this,
						result));
	}
}
