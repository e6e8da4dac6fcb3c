package com.mivaro.mobile.epa.riskcheckmanager.clicktrack;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;

import com.mivaro.mobile.epa.mobilerecharge.common.RechargeUtil;
import com.mivaro.mobile.epa.riskcheckmanager.R;
import com.mivaro.mobile.epa.riskcheckmanager.activity.RcmAddBankCardActivity;
import com.mivaro.mobile.epa.riskcheckmanager.activity.RcmH5Activity;
import com.mivaro.mobile.epa.riskcheckmanager.logon.UrlConfig;
import com.mivaro.mobile.epa.riskcheckmanager.model.BankCardInfo2;
import com.mivaro.mobile.epa.account.myaccount.bankcardmanage.view.ServeTreatyPopWin;
import com.mivaro.mobile.epa.account.myaccount.bankcardmanage.view.ServeNoBankTreatyPopWin;
import com.mivaro.mobile.epa.account.myaccount.bankcardmanage.view.SelectPopupWindow;

/**
 * Shows the agreement popup for a card on the add-card screen and opens the chosen agreement page
 * in RcmH5Activity.
 */
public class RiskCheckPopupHelper {

    private SelectPopupWindow popup;
    private BankCardInfo2 cardInfo;
    private RcmAddBankCardActivity activity;

    public RiskCheckPopupHelper(RcmAddBankCardActivity activity, BankCardInfo2 cardInfo) {
        this.activity = activity;
        this.cardInfo = cardInfo;
    }

    /**
     * cardInfo must be non-null. A null or empty dealUrl leaves no bank agreement to link, so only
     * the quick-pay popup is offered; otherwise both agreements are.
     */
    public void show() {

        String dealUrl = cardInfo.dealUrl;
        if (dealUrl == null || TextUtils.isEmpty(dealUrl)) {
            popup = new ServeNoBankTreatyPopWin(activity, secondButtonListener);
        } else {
            popup = new ServeTreatyPopWin(activity, firstButtonListener);
        }

        // The view lookup needs the activity's layout to contain card_info_relative, so call this
        // only after the content view is set.
        popup.showAtLocation((View) activity.findViewById(R.id.card_info_relative), Gravity.CENTER, 0, 0);
    }


    /**
     * popup is only assigned in show(), so these listeners work only after show() has run.
     */
    public View.OnClickListener firstButtonListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            popup.dismiss();
            int id = v.getId();
            if (id == R.id.pop_btn_first) {
                openQuickPaymentTreaty();
            } else if (id == R.id.pop_btn_second) {
                openBankServeTreaty();
            }
        }
    };

    public View.OnClickListener secondButtonListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            popup.dismiss();
            // Any button other than pop_btn_first just closes the popup.
            if (v.getId() == R.id.pop_btn_first) {
                openQuickPaymentTreaty();
            }
        }
    };

    //快捷支付协议
    public void openQuickPaymentTreaty() {
        Bundle bundle = new Bundle();
        // The fixed file name is appended directly to signingDocUrl, so that value must already
        // end with the path separator.
        bundle.putString("load_url", UrlConfig.getInstance().signingDocUrl + "EPPQuickPayment.htm");
        bundle.putString("pageName", RechargeUtil.getStringResource(R.string.rcm_sdk_yifb_shortcut_treaty));
        Intent intent = new Intent(activity, RcmH5Activity.class);
        intent.putExtras(bundle);
        activity.startActivity(intent);

    }

    //银行服务协议
    private void openBankServeTreaty() {

        Bundle bundle = new Bundle();
        // Reached only from the two-button popup, which show() creates only when dealUrl is
        // non-empty.
        bundle.putString("load_url", cardInfo.dealUrl);
        bundle.putString("pageName", RechargeUtil.getStringResource(R.string.rcm_sdk_bank_serve_treaty_new));
        Intent intent = new Intent(activity, RcmH5Activity.class);
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }
}
