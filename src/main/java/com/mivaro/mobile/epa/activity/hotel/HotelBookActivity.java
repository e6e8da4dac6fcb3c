package com.mivaro.mobile.epa.activity.hotel;

import android.os.Bundle;

import com.mivaro.mobile.epa.BaseAuthenticatedActivity;
import com.mivaro.mobile.epa.R;

public class HotelBookActivity extends BaseAuthenticatedActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initFragment(new HotelBookFragment());
		// The header's right icon opens phone help, and the listener holds this activity as its
		// context.
		setHeadRightImageView(R.drawable.hotel_phone_help,
				new HotelPhoneHelpListener(this));

	}
}
