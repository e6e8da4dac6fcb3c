package com.mivaro.mobile.epa.ebuyredpacket.base;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.mivaro.mobile.epa.ebuyredpacket.R;
import com.mivaro.mobile.epa.kits.view.ProgressViewDialog;

public abstract class EbuyRedPacketBaseActivity extends EbuyRedPacketRootActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// This runs before setContentView, so overrides cannot reach any views yet.
		statisticsProcessor();
		setContentView(R.layout.erp_base_activity);
		getSupportFragmentManager();
	}
	@Override
	protected View getTopView() {
		return this.findViewById(R.id.layout_base);
	}
	@Override
	protected void onResume() {
		super.onResume();

	}

	@Override
	protected void onStop() {
		super.onStop();
	}


	public void setHeadTitle(String title) {
		((TextView) findViewById(R.id.title)).setText(title);

	}

	/**
	 * activity统计
	 */
	protected void statisticsProcessor(){

	}

	/**
	 * Returns false, meaning not handled, when the progress dialog's onKeyDown returns false. The
	 * root activity's onKeyDown repeats the same check.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean isKeyDown = ProgressViewDialog.getInstance().onKeyDown(keyCode,
				event);
		if (!isKeyDown) {
			return false;
		}
		return super.onKeyDown(keyCode, event);
	}
}
