package com.mivaro.mobile.paysdk.pay.qpaysec;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import com.mivaro.mobile.epa.voice.answer.VoiceUtils;
import com.mivaro.mobile.paysdk.kernel.view.CustomDialog2;
import com.mivaro.mobile.paysdk.pay.R;
import com.mivaro.mobile.paysdk.pay.RenbeNix;
import com.mivaro.mobile.paysdk.pay.common.BaseActivity;
import com.mivaro.mobile.paysdk.pay.common.result.PayResultUtils;
import com.mivaro.mobile.paysdk.pay.common.result.AmountFormatter;
import com.mivaro.mobile.paysdk.pay.qpayfirst.QPayCreditFragment;
import com.mivaro.mobile.paysdk.pay.qpayfirst.ChangePhoneFragment;
import com.mivaro.mobile.paysdk.pay.qpayfirst.QuickPaySmsFragment;
import com.mivaro.mobile.paysdk.pay.qpayfirst.model.CardBinCheck;

/**
 * Hosts the quick-pay card steps. The first fragment shown depends on the propCheckResult extra.
 */
public class QPaySecActivity extends BaseActivity {
	private Bundle params;

	/**
	 * Asks whether to leave an unfinished payment. "No" only closes the dialog. "Yes" closes it
	 * and reports ABORT as the pay result.
	 */
	private void showNotCompleteDialog() {
		Bundle options = new Bundle();
		options.putString("content", VoiceUtils.getPayString(R.string.paysdk_pay_not_complete));
		options.putString("leftTxt", VoiceUtils.getPayString(R.string.paysdk_no));
		options.putString("rightTxt", VoiceUtils.getPayString(R.string.paysdk_yes));
		CustomDialog2.putLeftBtnText(options, VoiceUtils.getPayString(R.string.paysdk_no));
		options.putString("rightBtnTxt", VoiceUtils.getPayString(R.string.paysdk_yes));

		CustomDialog2.setLeftClickListener(new View.OnClickListener() {
			@Override public void onClick(View v) {
				CustomDialog2.dismissDialog();
			}
		});
		CustomDialog2.setRightClickListener(new View.OnClickListener() {
			@Override public void onClick(View v) {
				CustomDialog2.dismissDialog();
				PayResultUtils.exitSdk(RenbeNix.SDKResult.ABORT);

			}
		});
		CustomDialog2.showDialog(getSupportFragmentManager(), options);
	}

	@Override
	public void onBackPressed() {
		// With an empty back stack, or on the first SMS page, back asks for confirmation instead
		// of popping. On the second SMS page, back does nothing. Otherwise one fragment is popped.
		if (getSupportFragmentManager().getBackStackEntryCount() == 0) {
			showNotCompleteDialog();
		} else if (getSupportFragmentManager().findFragmentByTag("QPayBankSecondSMSFragment") != null) {
			return;
		} else if (getSupportFragmentManager().findFragmentByTag("QPayBankSMSFragment") != null) {
			showNotCompleteDialog();
		} else {
			getSupportFragmentManager().popBackStack();
		}
	}

	@Override protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// After recreation, the saved state replaces the intent extras, so only the keys written
		// in onSaveInstanceState are available here.
		if (savedInstanceState == null) {
			params = getIntent().getExtras();
		} else {
			params = savedInstanceState;
		}
		// "1" opens the SMS page, "2" the change-phone page and "3" the credit page. Any other
		// value adds no fragment.
		String checkResult = params.getString("propCheckResult", "");
		boolean isFrontCashier = params.getBoolean("isFrontCashier", false);
		if ("1".equals(checkResult)) {
			Fragment fragment = new QuickPaySmsFragment();
			// Result "1" needs a cardBinCheck parcelable, since its bank name and card type are
			// read right away.
			CardBinCheck cardBinCheck = params.getParcelable("cardBinCheck");

			// These keys are written into params itself, which then becomes the fragment's
			// arguments. The card number is copied from "cardNum" to "cardNo" and is "" when
			// absent.
			params.putString("smsType", "SVS");
			params.putString("bankName", cardBinCheck.getBankName());
			params.putString("cardType", cardBinCheck.getCardType());

			params.putString("cardNo", AmountFormatter.getStringOrDefault(params, "cardNum", ""));
			fragment.setArguments(params);
			// This tag must match the one onBackPressed looks up.
			replaceFragment(fragment, "QPayBankSMSFragment", false);
		} else if ("2".equals(checkResult)) {
			Fragment fragment = new ChangePhoneFragment();
			fragment.setArguments(params);
			initFragment(fragment);
		} else if ("3".equals(checkResult)) {
			CardBinCheck cardBinCheck = params.getParcelable("cardBinCheck");
			Fragment fragment = new QPayCreditFragment();
			fragment.setArguments(params);
			initFragment(fragment);
		}
		setHeadLeftBtn(null);
	}

	/**
	 * Only the listed keys are saved. The keys added in onCreate (smsType, bankName, cardType,
	 * cardNo) are not saved and are rebuilt there from these. A missing payMoney is saved as 0 and
	 * a missing isFrontCashier as false.
	 */
	@Override protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		if (params != null) {
			outState.putString("maskPhone", params.getString("maskPhone"));
			outState.putParcelable("cashierSms", params.getParcelable("cashierSms"));
			outState.putString("payOrderId", params.getString("payOrderId"));
			outState.putLong("payMoney", params.getLong("payMoney"));
			outState.putParcelable("cardBinCheck", params.getParcelable("cardBinCheck"));
			outState.putString("propCheckResult", params.getString("propCheckResult"));
			outState.putString("signScene", params.getString("signScene"));
			outState.putParcelable("cashierBean", params.getParcelable("cashierBean"));

			outState.putBoolean("isFrontCashier", params.getBoolean("isFrontCashier"));
			outState.putStringArray("merchantOrderIds", params.getStringArray("merchantOrderIds"));
			outState.putString("cardNum", params.getString("cardNum"));
			outState.putString("installment", params.getString("installment"));
			outState.putString("orderType", params.getString("orderType"));
			outState.putString("quickAuthId", params.getString("quickAuthId"));
			outState.putString("quickAuthType", params.getString("quickAuthType"));

			outState.putParcelableArrayList("salesModeStamp",params.getParcelableArrayList("salesModeStamp"));
			outState.putParcelableArrayList("selectedCoupons",params.getParcelableArrayList("selectedCoupons"));
			outState.putParcelableArrayList("otherCombPayInfo",params.getParcelableArrayList("otherCombPayInfo"));



		}
	}




}
