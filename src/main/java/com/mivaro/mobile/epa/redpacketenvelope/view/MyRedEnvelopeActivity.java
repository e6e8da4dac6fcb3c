package com.mivaro.mobile.epa.redpacketenvelope.view;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import com.mivaro.mobile.epa.kits.utils.LogUtils;
import com.mivaro.mobile.epa.redpacketenvelope.R;
import com.mivaro.mobile.epa.redpacketenvelope.base.RedPacketEnvelopeBaseActivity;

/**
 * 我的红包页
 */
public class MyRedEnvelopeActivity extends RedPacketEnvelopeBaseActivity implements View.OnClickListener {

	@Override
	public void onClick(View v) {
		if(v!=null) {
			if(v.getId()==R.id.btn_back) {
				onBackPressed();
			}else {
				v.getId();
			}
		}
	}

	private Bundle intentExtras;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);


		LogUtils.d("MyRedEnvelopeActivity", "onCreate");
		setContentView(R.layout.red_envelope_activity);

		// The header back button finishes directly and does not go through onClick.
		setHeadLeftBtn(R.drawable.rp_btn_webview_back, new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				MyRedEnvelopeActivity.this.finish();
			}
		}, "");


		// MyCreditsFragment reads faresAccountType from its arguments. Extras are passed on only
		// when that key is present; otherwise the fragment gets no arguments and requests with a
		// null account type.
		Fragment fragment = new MyCreditsFragment();
		intentExtras = this.getIntent().getExtras();
		if(intentExtras!=null&&intentExtras.containsKey("faresAccountType")) {
			fragment.setArguments(intentExtras);
		}

		initFragment(fragment, "MyRedEnvelopeActivity");
	}
}
