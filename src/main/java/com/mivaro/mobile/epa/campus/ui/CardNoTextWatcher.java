package com.mivaro.mobile.epa.campus.ui;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import ext.ui.widget.text.TextHelper;

/**
 * Enables the query's next button while the card number holds something other than blanks.
 */
class CardNoTextWatcher implements TextWatcher {
    final CampusQueryFragment owner;

    CardNoTextWatcher(CampusQueryFragment owner) {
        this.owner = owner;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        com.mivaro.mobile.epa.common.helper.CommonUtils2.setButtonWhiteText(owner.nextButton,
                !TextUtils.isEmpty(TextHelper.getTrimmedText(owner.cardNoEdit)));
    }
}
