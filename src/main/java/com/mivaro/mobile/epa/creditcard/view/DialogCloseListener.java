package com.mivaro.mobile.epa.creditcard.view;

import android.view.View;

class DialogCloseListener implements View.OnClickListener {
    final CreditCardPresenter.CreditUpdateCallback outer;

    DialogCloseListener(CreditCardPresenter.CreditUpdateCallback outer) {
        this.outer = outer;
    }

    @Override
    public void onClick(View view) {
        if(this.outer.presenter.activity != null) {
            this.outer.presenter.activity.finish();
        }

    }
}
