package com.mivaro.mobile.epa.logonpwdmanager.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import com.mivaro.mobile.ebuy.snsdk.util.EpaCommonUtils;
import com.mivaro.mobile.epa.kits.utils.LogUtils;
import com.mivaro.mobile.epa.kits.utils.ToastUtil;
import com.mivaro.mobile.epa.kits.view.ProgressViewDialog;
import com.mivaro.mobile.epa.logonpwdmanager.R;
import com.mivaro.mobile.epa.logonpwdmanager.input.LogonPwdState;

/**
 * Runs three stages in order: the rule check, the match check, then the request. Any failing stage
 * returns before the request is sent.
 */
final class ConfirmClickListener implements View.OnClickListener {

    final RLPNewPwdActivity activity;

    ConfirmClickListener(RLPNewPwdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The rule check sets the tip text either way. It is red with rlp_new_tip2 on failure and
        // grey with rlp_pwd_tip on success.
        boolean isValid = false;
        // 根据键盘判断密码是否合法
        if (activity.secureKeyboardEnabled) {
            //判断新密码是否合法
            if (activity.isPwdInvalid(activity.oldSnPwdEdit) || activity.isPwdInvalid(activity.newSnPwdEdit)) {//校验失败
                activity.tipText.setTextColor(Color.parseColor("#F24949"));
                activity.tipText.setText(R.string.rlp_new_tip2);
            } else {
                activity.tipText.setTextColor(Color.parseColor("#999999"));
                activity.tipText.setText(R.string.rlp_pwd_tip);
                isValid = true;
            }
        } else {
            //判断新密码是否合法
            if (activity.newPwdEdit.length() == 0 || LogonPwdState.isValidPassword(activity.newPwdEdit.getText().toString())) {
                // An empty field passes this stage. The button itself stays disabled until each
                // field has 8 characters.
                if (activity.oldPwdEdit.length() == 0 || LogonPwdState.isValidPassword(activity.oldPwdEdit.getText().toString())) {
                    activity.tipText.setTextColor(Color.parseColor("#999999"));
                    activity.tipText.setText(R.string.rlp_pwd_tip);
                    isValid = true;
                } else {
                    activity.tipText.setTextColor(Color.parseColor("#F24949"));
                    activity.tipText.setText(R.string.rlp_new_tip2);
                }
            } else {
                activity.tipText.setTextColor(Color.parseColor("#F24949"));
                activity.tipText.setText(R.string.rlp_new_tip2);
            }
        }
        // Stops here so the mismatch toast and the click track never follow a rule failure.
        if (!isValid) {
            return;
        }

        // 根据键盘判断新密码是否统一
        if (activity.secureKeyboardEnabled) {
            //判断两次密码是否一致
            if (!activity.newSnPwdEdit.isSameInputAs(activity.oldSnPwdEdit)) {
                // The secure fields are compared with isSameInputAs; their text is not read.
                ToastUtil.showMessage(activity, "新密码与确认登录密码不一致");
                return;
            }
        } else {
            if (!activity.newPwdEdit.getText().toString().equals(activity.oldPwdEdit.getText().toString())) {
                ToastUtil.showMessage(activity, "新密码与确认登录密码不一致");
                return;
            }
        }

        // Tracked only after both the rule check and the match check succeed.
        EpaCommonUtils.notifyClickTrack("clickno", "141001");

        // 根据键盘发送请求
        if (activity.secureKeyboardEnabled) {
            //验证新密码
            if (activity.newSnPwdEdit.matchesPattern("^[\\x21-\\x7E]{8,20}$")) {//新密码格式正确
                // Reached only when the new value is 8–20 characters in the range 0x21–0x7E, which
                // excludes spaces. Otherwise the click does nothing further and shows no message.
                ProgressViewDialog.getInstance().showProgressDialog(activity);
                Bundle bundle = new Bundle(activity.getIntent().getExtras());
                LogUtils.d("RLPNewPwdActivity", "finish reset password");
                // Sends the encrypted payload, not the text. The flag tells the service which form
                // it received.
                activity.resetPresenter.updatePassword(activity.newSnPwdEdit.buildEncryptedPayload(),
                        bundle, activity.resetCallback,
                        activity.uomInfo, activity.secureKeyboardEnabled);
            }
        } else {
            if (LogonPwdState.isValidPassword(activity.newPwdEdit.getText().toString())) {
                ProgressViewDialog.getInstance().showProgressDialog(activity);
                Bundle bundle = new Bundle(activity.getIntent().getExtras());
                LogUtils.d("RLPNewPwdActivity", "finish reset password");
                // The plain path sends the raw text of the new field.
                activity.resetPresenter.updatePassword(activity.newPwdEdit.getText().toString(),
                        bundle, activity.resetCallback,
                        activity.uomInfo, activity.secureKeyboardEnabled);
            }
        }
    }
}
