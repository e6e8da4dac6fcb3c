package com.mivaro.mobile.epa.excharge;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

class TargetAmountWatcher implements TextWatcher {

    final ExchargeHomeActivity homeActivity;

    TargetAmountWatcher(ExchargeHomeActivity exchange) {
        homeActivity = exchange;
    }

    @Override
    public void  onTextChanged(CharSequence s, int start, int before, int count) {
        if (homeActivity.activeSide == 2) {
            if (homeActivity.inputBuffer.contains("+") || homeActivity.inputBuffer.contains("-")
                    || homeActivity.inputBuffer.contains("") || homeActivity.inputBuffer.contains("")) {
                homeActivity.targetEquationView.setVisibility(View.VISIBLE);
            } else {
                homeActivity.targetEquationView.setVisibility(View.INVISIBLE);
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
