package com.mivaro.mobile.epa.bankcard.view.card;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.mivaro.mobile.epa.bankcard.R;

class CardNumWatcher implements TextWatcher {
    final AddBankcardFragment owner;

    CardNumWatcher(AddBankcardFragment owner) {
        this.owner = owner;
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
        owner.nonDigitPattern.matcher(charSequence).replaceFirst("").trim();
        // Text is being deleted: restore the bank support hint and hide the card info
        if (count > after) {
            if (owner.businessType.equals("quickpay") || owner.businessType.equals("withdraw")) {
                if (owner.rootView.findViewById(R.id.supportBankLayout) != null) {
                    owner.rootView.findViewById(R.id.supportBankLayout).setVisibility(View.VISIBLE);
                }

                if (owner.rootView.findViewById(R.id.fragment_carbin_container) != null) {
                    owner.rootView.findViewById(R.id.fragment_carbin_container).setVisibility(View.GONE);
                }

                if (owner.quickSignReady) {
                    owner.quickSignLayout.setVisibility(View.VISIBLE);
                }
            }
        }

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable charSequence) {
    }
}
