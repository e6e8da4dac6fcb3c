package com.mivaro.mobile.paysdk.kernel.password.retrieve_paypwd;

import android.text.TextUtils;
import android.view.View;

import text.CommonUtils2;
import com.mivaro.mobile.epa.kits.utils.ToastUtil;
import com.mivaro.mobile.epa.voice.answer.VoiceUtils;
import com.mivaro.mobile.paysdk.kernel.R;
import com.mivaro.mobile.paysdk.kernel.utils.DeviceStatisticsUtil;
import com.mivaro.mobile.paysdk.kernel.view.ProgressDialogHelper;

/**
 * 监听密码提交按钮
 */
class PwdSubmitClickListener implements View.OnClickListener {

    final RetrievePwdSetFragment owner;

    PwdSubmitClickListener(RetrievePwdSetFragment retrievepwdsetfragment) {
        super();
        owner = retrievepwdsetfragment;
    }

    @Override
    public void onClick(View view) {
        String s = owner.pwdEdit.getText().toString();
        // Accepted passwords are 6 to 20 characters of letters, digits or the listed symbols, with
        // no Chinese, not symbols only, not letters only, and not matched by isDigitsLength. For
        // example "abcdef" and "!!!!!!" are refused.
        if ((!TextUtils.isEmpty(s) && !TextUtils.isEmpty(s) && s.length() >= 6 && s.length() <= 20 && !DeviceStatisticsUtil.containsChinese(s) && s.equals(s))
                && (CommonUtils2.matchesPattern("[\u2022~!@#$%\\^\\&*()=\\-_+\\[\\]{}|;:,.<>? 0-9a-zA-Z\\\\/]{6,20}", s)
                && !CommonUtils2.matchesPattern("[\u2022~!@#$%\\^\\&*()=\\-_+\\[\\]{}|;:,.<>? \\\\/]{6,20}", s)
                && !DeviceStatisticsUtil.isDigitsLength(s) && !CommonUtils2.matchesPattern("[a-zA-Z]{6,20}", s))) {
            ProgressDialogHelper.getInstance().show(owner.getActivity(),
                    VoiceUtils.getKernelString(R.string.paysdk_loading));
            owner.pwdRequest.resetPwd(owner.pwdEdit.getText().toString(), "2");
        } else if (!DeviceStatisticsUtil.containsChinese(owner.pwdEdit.getText().toString()) &&
                CommonUtils2.matchesPattern("[\u2022~!@#$%\\^\\&*()=\\-_+\\[\\]{}|;:,.<>? 0-9a-zA-Z\\\\/]{6,20}", owner.pwdEdit.getText().toString())) {
            // The characters are allowed but the password is too simple, so the rule hint is
            // shown; any other input gets the complexity error.
            ToastUtil.showMessage(R.string.paysdk_register_pwd_rule);
        } else {
            ToastUtil.showMessage(R.string.paysdk_complex_pwd_error);
        }
    }
}
