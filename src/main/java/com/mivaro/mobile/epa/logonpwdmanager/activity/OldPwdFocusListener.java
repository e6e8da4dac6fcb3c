package com.mivaro.mobile.epa.logonpwdmanager.activity;

import android.graphics.Color;
import android.view.View;

import com.mivaro.mobile.epa.logonpwdmanager.R;
import com.mivaro.mobile.epa.logonpwdmanager.input.LogonPwdState;

/**
 * Handles focus on the plain old field. Focus shows its popup; losing focus hides the popup,
 * refreshes the tip and hides the clear icon.
 */
final class OldPwdFocusListener implements View.OnFocusChangeListener {

    final RLPNewPwdActivity activity;

    OldPwdFocusListener(RLPNewPwdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (!hasFocus) {
            // The popup is dismissed before the tip is recomputed.
            activity.oldPwdKeyboard.dismiss(true);
            // 根据键盘判断密码是否合法
            if (activity.secureKeyboardEnabled) {
                if (activity.isPwdInvalid(activity.oldSnPwdEdit) || activity.isPwdInvalid(activity.newSnPwdEdit)) {//校验失败
                    activity.tipText.setTextColor(Color.parseColor("#F24949"));
                    activity.tipText.setText(R.string.rlp_new_tip2);
                } else {
                    activity.tipText.setTextColor(Color.parseColor("#999999"));
                    activity.tipText.setText(R.string.rlp_pwd_tip);
                }
            } else {
                // An empty field counts as valid here, so the tip turns red only when non-empty
                // text breaks the rules.
                if (activity.newPwdEdit.length() == 0 || LogonPwdState.isValidPassword(activity.newPwdEdit.getText().toString())) {
                    if (activity.oldPwdEdit.length() == 0 || LogonPwdState.isValidPassword(activity.oldPwdEdit.getText().toString())) {
                        activity.tipText.setTextColor(Color.parseColor("#999999"));
                        activity.tipText.setText(R.string.rlp_pwd_tip);
                    } else {
                        activity.tipText.setTextColor(Color.parseColor("#F24949"));
                        activity.tipText.setText(R.string.rlp_new_tip2);
                    }
                } else {
                    activity.tipText.setTextColor(Color.parseColor("#F24949"));
                    activity.tipText.setText(R.string.rlp_new_tip2);
                }
            }
            // Hidden on blur, and shown again on focus only if the field has text.
            activity.oldPwdClearIcon.setVisibility(View.GONE);
        } else {
            activity.oldPwdKeyboard.show();
            if (activity.oldPwdEdit.length() > 0) {
                activity.oldPwdClearIcon.setVisibility(View.VISIBLE);
            }
        }
    }
}
