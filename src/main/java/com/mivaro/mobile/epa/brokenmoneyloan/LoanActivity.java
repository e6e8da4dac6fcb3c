package com.mivaro.mobile.epa.brokenmoneyloan;

import android.content.Intent;
import android.os.Bundle;

import com.mivaro.mobile.epa.EPApp;
import com.mivaro.mobile.epa.R;
import com.mivaro.mobile.epa.brokenmoneyloan.net.LoanNetHelper;
import com.mivaro.mobile.epa.model.brokenmoney.LoanBean;
import com.mivaro.mobile.epa.ui.dialog.LoadingDialog;
import com.mivaro.mobile.epa.ui.base.BaseAuthenticatedActivity;
import com.mivaro.mobile.epa.utils.statistics.StatisticsUtils;

/**
 * The loan screen loads only for a logged-in user. Otherwise it waits for a login result with
 * request code 3 and result code 100.
 */
public class LoanActivity extends BaseAuthenticatedActivity {
	
	private LoanNetHelper loanRequest = new LoanNetHelper();
	private LoanCallback loanCallback;
	LoanBean loanInfo;	
	/**
	 * Codes 3 and 100 must match those used by the login flow and by LoanOpenActivity.
	 */
	private final int loginRequestCode = 3;//登录requestCode
	private final int loginResultCode = 100;

	final void showLoanHome() {
		replaceFragment(new LoanHomeFragment(), LoanHomeFragment.TAG, false);
	}

	private void initLoan() {
		// 获取借款信息
		LoadingDialog.show(getSupportFragmentManager());
		loanCallback = new LoanCallback(LoanActivity.this);
		loanRequest.setCallback(loanCallback);
		loanRequest.queryLoanInfo();
	}

	public void showLoanDetail(LoanBean loanBean) {
		LoanDetailFragment fragment = new LoanDetailFragment();
		Bundle bundle = new Bundle();
		bundle.putSerializable("bean", loanBean);
		fragment.setArguments(bundle);
		replaceFragment(fragment,LoanDetailFragment.TAG,false);
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The login state is checked again, because the result code alone does not prove a valid
		// session.
		if (requestCode == loginRequestCode && resultCode == loginResultCode &&
				EPApp.getInstance().isLogin()) {//登录返回且登录有效
			initLoan();
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		StatisticsUtils.onEvent("clickno", getString(R.string.statistics_brokenloan));
		setHeadTitle(R.string.loan);
		if (EPApp.getInstance().isLogin()) {
			initLoan();
		}
	}

	@Override
	public void onDestroy() {
		// Pending loan queries are cancelled so the callback cannot reach a destroyed activity.
		if (loanRequest != null) {
			loanRequest.cancelPendingRequests();
		}
		super.onDestroy();
	}
}
