package com.mivaro.mobile.epa.creditcard.widget;

import android.view.View;

class DefaultClickListener implements View.OnClickListener {

    /**
     * The dialog argument is not kept; dismissal goes through the static method.
     */
    DefaultClickListener(MyHintDialog myHintDialog) {
    }

    @Override
    public void onClick(View v) {
        MyHintDialog.dismissHintDialog();
    }
}
