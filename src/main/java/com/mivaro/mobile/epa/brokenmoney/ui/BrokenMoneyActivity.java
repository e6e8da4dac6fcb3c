package com.mivaro.mobile.epa.brokenmoney.ui;

import android.os.Bundle;

import com.mivaro.mobile.epa.R;
import com.mivaro.mobile.epa.brokenmoney.net.BrokenMoneyNetHelper;
import com.mivaro.mobile.epa.model.brokenmoney.FundAccount;
import com.mivaro.mobile.epa.ui.dialog.LoadingDialog;
import com.mivaro.mobile.epa.ui.base.BaseAuthenticatedActivity;
import com.mivaro.mobile.epa.utils.ResourceUtils;
import com.mivaro.mobile.epa.utils.statistics.StatisticsUtils;

/**
 * Shows the loading dialog, queries broken-money data, then shows either the benefit or the home
 * fragment. Pending requests are cancelled when the activity is destroyed.
 */
public class BrokenMoneyActivity extends BaseAuthenticatedActivity {
	BrokenMoneyNetHelper request;
	private BrokenMoneyCallback listener;

	private void initHeader() {
		setHeadTitle(ResourceUtils.getString(R.string.brokenmoney));
		setHeadRightImageBtn(R.drawable.help_btn_icon, new HelpClickListener(this));
	}

	/**
	 * The two benefit strings go to the fragment under the keys "guangfaBenefit" and "htfBenefit",
	 * and a reader must use exactly these keys.
	 */
	final void showBenefitFragment(String guangfaBenefit, String htfBenefit) {
		BenefitFragment fragment = new BenefitFragment();
		Bundle bundle = new Bundle();
		bundle.putString("guangfaBenefit", guangfaBenefit);
		bundle.putString("htfBenefit",htfBenefit);
		fragment.setArguments(bundle);
		replaceFragment(fragment,false);
	}

	public void showBrokenMoneyHome(FundAccount guangfaAccount, FundAccount htfAccount, String brokenFund, String hasNotOpen) {
		BrokenMoneyHomeFragment fragment = new BrokenMoneyHomeFragment();
		Bundle bundle = new Bundle();
		bundle.putSerializable("Guangfa", guangfaAccount);
		bundle.putSerializable("Htf", htfAccount);
		bundle.putString("brokenFund", brokenFund);
		bundle.putString("hasNotOpen", hasNotOpen);
		fragment.setArguments(bundle);
		// The "BrokenMoneyHomeFragment" tag lets later code find this fragment by name.
		replaceFragment(fragment,"BrokenMoneyHomeFragment",false);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		StatisticsUtils.onEvent("clickno", getString(R.string.statistics_brokenmoney));
		initHeader();
		// The loading dialog is shown before the request starts, so the callback is expected to
		// dismiss it.
		LoadingDialog.show(getSupportFragmentManager());
		listener = new BrokenMoneyCallback(this);
		request = new BrokenMoneyNetHelper();
		request.setCallback(listener);
		request.queryBrokenMoney("");
	}

	@Override
	protected void onDestroy() {
		// Cancelling before super.onDestroy keeps the callback from touching a destroyed activity.
		if (request != null) {
			request.cancelPendingRequests();
		}
		super.onDestroy();
	}
}
