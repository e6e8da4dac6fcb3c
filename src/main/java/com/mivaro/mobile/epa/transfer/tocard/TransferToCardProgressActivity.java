package com.mivaro.mobile.epa.transfer.tocard;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import com.mivaro.mobile.epa.R;
import com.mivaro.mobile.epa.ui.base.BaseActivity;

/**
 * 转账到银行卡进度查询界面
 */
public class TransferToCardProgressActivity extends BaseActivity {

	@Override
	public void onBackPressed() {
		// System back reports RESULT_OK, but the title back button only finishes, so in that case
		// the caller gets the default result.
		setResult(RESULT_OK);
		TransferToCardProgressActivity.this.finish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setHeadTitle("转账进度");
		setHeadLeftBtn(R.drawable.title_back, new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				TransferToCardProgressActivity.this.finish();
			}
		}, "");
		Fragment transferToCardProgressFragment = new TransferToCardProgressFragment();
		if (getIntent() != null) {
			transferToCardProgressFragment.setArguments(getIntent().getExtras());
		}
		initFragment(transferToCardProgressFragment,TransferToCardProgressFragment.TAG);
	}



}
