package com.mivaro.mobile.epa.excharge;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import java.math.BigDecimal;

/**
 * 兑换侧金额变化时（用户在这一侧输入），按汇率算出目标侧金额，并交给汇兑牌价页。
 */
class ExchangeAmountInputWatcher implements TextWatcher {

    final ExchargeHomeActivity homeActivity;

    ExchangeAmountInputWatcher(ExchargeHomeActivity activity) {
        homeActivity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (homeActivity.activeSide != 1 || TextUtils.isEmpty(homeActivity.rate)) {
            return;
        }
        if (TextUtils.isEmpty(s)) {
            homeActivity.targetAmountView.setText("");
            return;
        }
        try {
            double amount = Double.parseDouble(homeActivity.converter.normalizeAmount(s.toString()));
            homeActivity.targetAmountView.setText(homeActivity.converter.formatAmount(amount * Double.parseDouble(homeActivity.rate)));
            homeActivity.pagerAdapter.updateAmount(BigDecimal.valueOf(amount).toPlainString());
        } catch (NumberFormatException e) {
            // 算式还没输完
        }
    }
}
