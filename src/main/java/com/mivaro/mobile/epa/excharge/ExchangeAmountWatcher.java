package com.mivaro.mobile.epa.excharge;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

class ExchangeAmountWatcher implements TextWatcher {

    final ExchargeHomeActivity homeActivity;

    ExchangeAmountWatcher(ExchargeHomeActivity exchange) {
        homeActivity = exchange;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (homeActivity.activeSide == 1) {
            if (homeActivity.inputBuffer.contains("+") || homeActivity.inputBuffer.contains("-")
                    || homeActivity.inputBuffer.contains("") || homeActivity.inputBuffer.contains("")) {
                homeActivity.exchangeEquationView.setVisibility(View.VISIBLE);
            } else {
                homeActivity.exchangeEquationView.setVisibility(View.INVISIBLE);
            }
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }
}
