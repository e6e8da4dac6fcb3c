package com.mivaro.mobile.epa.excharge;

import android.view.View;

class EmptyClickListener implements View.OnClickListener {

    EmptyClickListener(CurrencyTypesCallback currencyTypesCallback) {

    }

    @Override
    public void onClick(View v) {
    }

}
