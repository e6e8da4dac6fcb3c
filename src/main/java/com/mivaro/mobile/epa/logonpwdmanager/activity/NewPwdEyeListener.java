package com.mivaro.mobile.epa.logonpwdmanager.activity;

import android.view.View;

final class NewPwdEyeListener implements View.OnClickListener {

    final RLPNewPwdActivity activity;

    NewPwdEyeListener(RLPNewPwdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // A selected icon means the text is shown, so each click flips the state.
        activity.setNewPwdVisible(v.isSelected());
    }
}
