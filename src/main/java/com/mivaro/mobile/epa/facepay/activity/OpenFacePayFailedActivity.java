package com.mivaro.mobile.epa.facepay.activity;

import android.os.Bundle;

import com.mivaro.mobile.epa.R;
import com.mivaro.mobile.epa.facepay.open.FacePayOpenFailedFragment;
import com.mivaro.mobile.epa.ui.base.BaseActivity;

public class OpenFacePayFailedActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Uses the same layout as the review and result screens. Only the fragment placed in it
		// differs.
		setContentView(R.layout.activity_open_face_pay_result);
		replaceFragment(new FacePayOpenFailedFragment(),false);
	}
}
