package com.mivaro.mobile.epa.facepay.open;

import android.view.View;

class ClearInputListener implements View.OnClickListener {

    final FacePayPwdInput owner;

    ClearInputListener(FacePayPwdInput owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        // clearButton is static, while the field belongs to the owner. Hides the button, empties
        // the field and refocuses it.
        FacePayPwdInput.clearButton.setVisibility(View.GONE);
        owner.passwordEditText.getText().clear();
        owner.passwordEditText.requestFocus();
    }
}
