package com.mivaro.mobile.epa.utils;

import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;

import com.mivaro.mobile.epa.R;
import com.mivaro.mobile.epa.account.BankCardInfoCallback.BankCardInfo2;
import com.mivaro.mobile.epa.account.myaccount.bankcardmanage.view.SelectPopupWindow;
import com.mivaro.mobile.epa.account.myaccount.bankcardmanage.view.ServeNoBankTreatyPopWin;
import com.mivaro.mobile.epa.account.myaccount.bankcardmanage.view.ServeTreatyPopWin;
import com.mivaro.mobile.epa.config2.SigningDocUrls;
import com.mivaro.mobile.epa.kits.utils.StringUtil;
import com.mivaro.mobile.epa.pagerouter.PageRouterProxy;
import com.mivaro.mobile.epa.ui.base.BaseActivity;

/**
 * Picks and shows one of two popups for a card, depending on whether it has a deal URL.
 */
public class ServeTreatyPopupHelper {

	private SelectPopupWindow popupWindow;
	private BaseActivity activity;
	private BankCardInfo2 bankCardInfo;

	public ServeTreatyPopupHelper(BaseActivity activity, BankCardInfo2 bankCardInfo) {
		this.activity = activity;
		this.bankCardInfo = bankCardInfo;
	}

	public void openQuickPaymentPage() {
		StringBuilder sb = new StringBuilder();
		// The page name is appended with no separator, so the base URL must end where a path can
		// follow.
		sb.append(SigningDocUrls.getInstance().signingDocUrl);
		sb.append("EPPQuickPayment.htm");
		PageRouterProxy.getInstance().gotoPageRouter(activity, sb.toString(), null);
	}

	/**
	 * bankCardInfo must be non-null here. The activity's layout must contain card_info_relative to
	 * anchor the popup.
	 */
	public void showTreatyPopup() {
		String url = bankCardInfo.dealUrl;
		// A null or empty dealUrl gets the popup without the card agreement.
		if (url != null && !TextUtils.isEmpty(url)) {
			popupWindow = new ServeTreatyPopWin(activity, treatyClickListener);
		} else {
			popupWindow = new ServeNoBankTreatyPopWin(activity, noBankClickListener);
		}
		popupWindow.showAtLocation((View) activity.findViewById(R.id.card_info_relative), Gravity.CENTER, 0, 0);
	}

	// 快捷支付
	public View.OnClickListener treatyClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			// Dismiss first, so the popup is closed before any new page opens. This only works
			// after showTreatyPopup has set popupWindow.
			ServeTreatyPopupHelper.this.popupWindow.dismiss();
			switch (v.getId()) {
			case R.id.pop_btn_first:
				openQuickPaymentPage();
				break;
			case R.id.pop_btn_second:
				// Checked again because the card info can be absent when the listener is used.
				if (bankCardInfo != null && !StringUtil.isEmptyOrNull(bankCardInfo.dealUrl)) {
					PageRouterProxy.getInstance().gotoPageRouter(activity, bankCardInfo.dealUrl, null);
				}
				break;
			default:
				break;
			}
		}
	};

	public View.OnClickListener noBankClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// popupWindow must already be set by showTreatyPopup.
			popupWindow.dismiss();
			switch (v.getId()) {
			case R.id.pop_btn_first:
				openQuickPaymentPage();
				break;
			default:
				break;
			}
		}
	};
}
