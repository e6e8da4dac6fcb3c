package com.mivaro.mobile.epa.transfermanager.ui.tocard;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.View;

import com.mivaro.mobile.epa.creditcard.helper.CreditCardHelper;
import com.mivaro.mobile.epa.creditcard.manager.PaySuccessFragment;
import com.mivaro.mobile.epa.transfermanager.widget.dialog.MyHintDialog;

import org.json.JSONException;
import org.json.JSONObject;

class BindCardClickListener implements View.OnClickListener {

    final TransferToCardFillInfoFragment.CardNoWatcher holder;
    final JSONObject cardInfo;

    public BindCardClickListener(TransferToCardFillInfoFragment.CardNoWatcher cardNoWatcher, JSONObject info) {
        holder = cardNoWatcher;
        cardInfo = info;
    }

    @Override
    public void onClick(View v) {
        try {
            String cardNo = holder.cardNumber.trim().replace(" ", "");
            //未绑定
            if (cardInfo.getString("hasBind").equals("0")) {
                FragmentActivity activity = holder.owner.getActivity();
                String holderName = holder.owner.holderNameInput.getText().toString().trim();
                PaySuccessFragment.getInstance().getBindCardProxy().bindCard(activity, cardNo, holderName);
            } else if (cardInfo.getString("hasBind").equals("1")) {
                //进入信用卡界面
                Bundle bundle = new Bundle();
                bundle.putString("cardNo", cardNo);
                if (!TextUtils.isEmpty(cardInfo.optString("remaindId"))) {
                    bundle.putString("remindId", cardInfo.optString("remaindId"));
                }
                if (!TextUtils.isEmpty(cardInfo.optString("remaindDay"))) {
                    if (cardInfo.optString("remaindDay").equals("null")) {
                        bundle.putString("remindDay", "");
                    } else {
                        bundle.putString("remindDay", cardInfo.optString("remaindDay"));
                    }
                } else {
                    bundle.putString("remindDay", "");
                }
                if (!TextUtils.isEmpty(cardInfo.optString("cardHolderName"))) {
                    bundle.putString("cardHolderName", cardInfo.optString("cardHolderName"));
                }
                bundle.putString("cardNoLast", cardNo.substring(cardNo.length() - 4));
                bundle.putString("bankName", cardInfo.optString("bankName"));
                bundle.putString("bankCode", cardInfo.optString("bankCode"));
                bundle.putString("productId", cardInfo.optString(""));
                bundle.putString("iconUrl", cardInfo.optString("iconUrl"));
                CreditCardHelper.openCreditCardPage(holder.owner.getActivity(), bundle);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        MyHintDialog.dismissDialog();
    }
}
