package com.mivaro.mobile.epa.logonpwdmanager.activity;

import android.view.View;

final class OldPwdEyeListener implements View.OnClickListener {

    final RLPNewPwdActivity activity;

    OldPwdEyeListener(RLPNewPwdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // A selected icon means the text is shown, so each click flips the state.
        activity.setOldPwdVisible(v.isSelected());
    }
}
