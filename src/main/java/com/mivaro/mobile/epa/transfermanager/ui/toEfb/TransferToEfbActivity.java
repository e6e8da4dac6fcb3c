package com.mivaro.mobile.epa.transfermanager.ui.toEfb;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;

import com.mivaro.mobile.epa.transfermanager.R;
import com.mivaro.mobile.epa.transfermanager.base.BaseActivity;

public class TransferToEfbActivity extends BaseActivity {
	public String fromSource;

	@Override
	public void onBackPressed() {
		Fragment fragment = getSupportFragmentManager().findFragmentByTag(TransferToEfbFillInfoFragment.TAG5);
		if(fragment instanceof TransferToEfbFillInfoFragment){
			((TransferToEfbFillInfoFragment) fragment).onBackPressed();
			setHeadRightBtn("",null);
		}
		super.onBackPressed();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setHeadTitle("转账到易付宝");
		setHeadLeftBtn(R.drawable.transfer_manager_title_back, new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				onBackPressed();
			}
		}, "");
		hideHeadRightBtn();
		fromSource = getIntent().getStringExtra("from");
		if (getIntent().getExtras() != null && TextUtils.isEmpty(fromSource)) {
			Fragment fragment = new TransferToEfbFillInfoFragment();
			fragment.setArguments(getIntent().getExtras());
			initFragment(fragment, TransferToEfbFillInfoFragment.TAG5);
		} else {
			initFragment(new AccountTransferFragment(), AccountTransferFragment.TAG4);
		}
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();
	}
}
