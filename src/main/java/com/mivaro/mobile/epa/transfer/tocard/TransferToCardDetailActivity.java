package com.mivaro.mobile.epa.transfer.tocard;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import com.mivaro.mobile.epa.R;
import com.mivaro.mobile.epa.cardpay.deditcard.transferdetail.TransferDetailFragment;
import com.mivaro.mobile.epa.ui.base.BaseActivity;
import com.mivaro.mobile.epa.ui.mybills.BillShareHelper;
import com.mivaro.mobile.epa.common.helper.CommonUtils2;

/**
 * 转账付款交易记录详情页
 */

public class TransferToCardDetailActivity extends BaseActivity {

	Fragment fragment = null;

	@Override
	public void onBackPressed() {
		// Result code 103 is set only for the bank card detail fragment; other tags return the
		// default result.
		if (fragment instanceof TransferOrderDetailFragment) {
			setResult(103);
		}
		super.onBackPressed();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		String tag = null;
		if (getIntent().getExtras() != null) {
			tag = getIntent().getExtras().getString("fragment");
		}
		
		// The "fragment" extra picks the page, and a missing or unknown tag falls back to
		// TransferOrderStatusFragment.
		if ("efb".equals(tag)) {
			fragment = new TransferDetailFragment();
		} else if ("bankcard".equals(tag)) {
			// 银行卡的交易详情
			 fragment = new TransferOrderDetailFragment();
		} else if ("regular".equals(tag)) {
			// 定期的交易详情
			fragment = new TransferToCardOrderFragment();
		} else {
			fragment = new TransferOrderStatusFragment();
		}
		if (getIntent().getExtras() != null) {
			// All extras pass through unchanged as fragment arguments.
			fragment.setArguments(getIntent().getExtras());
		}
		initFragment(fragment);
		final BillShareHelper billShareHelper = new BillShareHelper(this);
		setHeadRightBtn(R.string.bill_share, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				CommonUtils2.trackCommonClick("billingdetail", "clickarea","share", null, null, null, null);
				billShareHelper.share();
			}
		});

		CommonUtils2.trackCommonExposure("billingdetail", "clickarea","share", null, null, null, null, null);

		setHeadLeftBtn(R.drawable.title_back, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The title back button goes through onBackPressed so the 103 result is set here
				// too.
				onBackPressed();
			}
		}, "");
	}


}
