package com.mivaro.mobile.epa.excharge;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

/**
 * 目标侧金额变化时（用户在这一侧输入），按汇率反算兑换侧金额。
 */
class TargetAmountInputWatcher implements TextWatcher {

    final ExchargeHomeActivity homeActivity;

    TargetAmountInputWatcher(ExchargeHomeActivity activity) {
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
        if (homeActivity.activeSide != 2 || TextUtils.isEmpty(homeActivity.rate)) {
            return;
        }
        if (TextUtils.isEmpty(s)) {
            homeActivity.exchangeAmountView.setText("");
            return;
        }
        try {
            double amount = Double.parseDouble(homeActivity.converter.normalizeAmount(s.toString()));
            double rate = Double.parseDouble(homeActivity.rate);
            if (rate != 0) {
                homeActivity.exchangeAmountView.setText(homeActivity.converter.formatAmount(amount / rate));
            }
        } catch (NumberFormatException e) {
            // 算式还没输完
        }
    }
}
