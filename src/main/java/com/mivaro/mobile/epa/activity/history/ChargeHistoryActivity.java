package com.mivaro.mobile.epa.activity.history;

import android.os.Bundle;

import com.mivaro.mobile.epa.BaseAuthenticatedActivity;
import com.mivaro.mobile.epa.EPApp;
import com.mivaro.mobile.epa.activity.flight.FlightPayHistoryFragment;

/**
 * Opens one history fragment chosen by the "choosehistory" extra; an unknown or missing value adds
 * no fragment.
 */
public class ChargeHistoryActivity extends BaseAuthenticatedActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		String choosehistory = getIntent().getStringExtra("choosehistory");
		if("orderphonepay".equals(choosehistory)){
			OrderPhonePayFragment mFragment = new OrderPhonePayFragment();

			Bundle mBundle = new Bundle();
			mBundle.putString("chargephone", "MainActivity");
			mFragment.setArguments(mBundle);

			initFragment(mFragment);
		} else if ("displaythefirst".equals(choosehistory)) {
			// "displaythefirst" and "orderlotterypay" leave the activity with no fragment added.
			return;
		} else if ("orderwaterpay".equals(choosehistory)) {
			showHistoryFragment(BillType.WATER.getCode(), "水费缴费历史");
		} else if ("orderelectpay".equals(choosehistory)) {
			showHistoryFragment(BillType.ELEC.getCode(), "电费缴费历史");
		} else if ("ordergaspay".equals(choosehistory)) {
			showHistoryFragment(BillType.GAS.getCode(), "燃气费缴费历史");
		} else if ("orderlotterypay".equals(choosehistory)) {
			return;
		} else if ("orderhotelpay".equals(choosehistory)) {
			addFragment(new OrderHotelPayFragment(), false);
		} else if ("orderfightpay".equals(choosehistory)) {
			final String phone = EPApp.getInstance().getPhone();
			addFragment(new FlightPayHistoryFragment(phone), "PhoneHistory", false);
		} else if ("ordertransfer".equals(choosehistory)) {
			addFragment(new TransferHistoryFragment(), false);

		} else if ("orderPayBack".equals(choosehistory)) {
			addFragment(new PayBackHistoryFragment(), false);

		}

	}

	/**
	 * Water, electricity and gas history share ChargeHistoryFragment, told apart only by the
	 * typeCode argument.
	 */
	private  void showHistoryFragment(String typeCode, String title){
		ChargeHistoryFragment fragment = new ChargeHistoryFragment();
		Bundle mBundle = new Bundle();
		mBundle.putString("typeCode", typeCode);
		mBundle.putString("historyPath", "ChargeHistoryActivity");
		fragment.setArguments(mBundle);
		setHeadTitle(title);

		addFragment(fragment, "SDMHistory", false);


	}


}
