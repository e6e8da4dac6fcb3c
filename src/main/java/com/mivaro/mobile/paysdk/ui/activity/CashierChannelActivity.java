package com.mivaro.mobile.paysdk.ui.activity;

import android.content.Intent;
import android.os.Bundle;

import com.mivaro.mobile.paysdk.BaseDialogActivity;
import com.mivaro.mobile.paysdk.utils.log.Logger;
import com.mivaro.mobile.paysdk.utils.PayResultHandler;
import com.mivaro.mobile.paysdk.core.ResultCode;
import com.mivaro.mobile.paysdk.model.sdk.CashierPrepareResponseBean;
import com.mivaro.mobile.paysdk.model.sdk.EppAccountStampBean;
import com.mivaro.mobile.paysdk.ui.QPayFirstActivity;
import com.mivaro.mobile.paysdk.ui.fragment.CheckedFragment;
import com.mivaro.mobile.paysdk.ui.fragment.ListFragment;

import java.util.ArrayList;

/**
 * description:This activity decides to direct to a fragment according to
 * user selection.
 * 
 */
public class CashierChannelActivity extends BaseDialogActivity {

	private CashierPrepareResponseBean prepareBean;
	private ArrayList<EppAccountStampBean> payModeStamps;

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		Logger.info("tester", "oncreat Activity");

		try {
			// Any exception while reading the prepare data or routing is reported as a failed
			// payment instead of leaving an empty dialog.
			prepareBean = CashierPrepareResponseBean.getInstance();
			payModeStamps = prepareBean.getPayModeStamp();
			routeByStamps();
		} catch (Exception e) {
			Logger.error("sdk1.0_result", "CashierChannerAcctivity onCreate:"
					+ e.getMessage());
			PayResultHandler.handleResult(ResultCode.FAILURE);
		}
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Re-entering this activity always shows the full list, whatever was selected before.
		showListFragment();
	}

	/**
	 * route by user's selection
	 */
	private void routeByStamps() {
		// With no stored pay modes there is nothing to choose from, so the flow goes straight to
		// QPayFirstActivity.
		if (payModeStamps == null || payModeStamps.size() == 0) {
			startActivity(new Intent(this, QPayFirstActivity.class));
		} else {
			// The first stamp marked checked wins; its list index is passed on so the fragment can
			// pick that mode.
			for (int i = 0; i < payModeStamps.size(); i++) {
				if (payModeStamps.get(i).isIsChecked()) {
					Logger.info("支付加载");
					showCheckedFragment(i);
					return;
				}
			}

			// No stamp is checked, so the user has to choose from the full list.
			Logger.info("列表加载");
			showListFragment();
		}
	}

	public void showCheckedFragment(int i) {
		Bundle args = new Bundle();
		// The fragment reads this index back under the "checkedModel" key, so the key must match
		// there.
		args.putInt("checkedModel", i);
		CheckedFragment fm = new CheckedFragment();
		fm.setArguments(args);
		replaceFragment(fm, CheckedFragment.class.getSimpleName(), false);
	}

	public void showListFragment() {
		replaceFragment(new ListFragment(), ListFragment.class.getSimpleName(),
				false);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onBackPressed() {
		// Back first unwinds fragment history; only on an empty back stack is the payment reported
		// as aborted.
		if (getSupportFragmentManager().getBackStackEntryCount() != 0) {
			getSupportFragmentManager().popBackStack();
		} else {
			PayResultHandler.handleResult(ResultCode.ABORT);
		}
	}

}
