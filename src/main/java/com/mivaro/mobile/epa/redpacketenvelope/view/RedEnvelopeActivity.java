package com.mivaro.mobile.epa.redpacketenvelope.view;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import com.mivaro.mobile.epa.kits.utils.LogUtils;
import com.mivaro.mobile.epa.redpacketenvelope.R;
import com.mivaro.mobile.epa.redpacketenvelope.base.RedPacketEnvelopeBaseActivity;


/**
 * 红包Activity
 */
public class RedEnvelopeActivity extends RedPacketEnvelopeBaseActivity implements View.OnClickListener {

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

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);


		LogUtils.d("RedEnvelopeActivity", "onCreate");
		setContentView(R.layout.red_envelope_activity);

		// The header back button finishes directly and does not go through onClick.
		setHeadLeftBtn(R.drawable.rp_btn_webview_back, new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				RedEnvelopeActivity.this.finish();
			}
		}, "");

		// Extras are forwarded only when they carry faresAccountType; otherwise the fragment is
		// created without arguments.
		Fragment fragment = new RedEnvelopeMainFragment();
		Bundle intentExtras = this.getIntent().getExtras();
		if(intentExtras!=null&&intentExtras.containsKey("faresAccountType")) {
			fragment.setArguments(intentExtras);
		}

		initFragment(fragment, "RedEnvelopeActivity");
	}
}
