package com.mivaro.mobile.epa.register.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.mivaro.mobile.epa.NetworkKits.net.NetDataListener;
import com.mivaro.mobile.epa.NetworkKits.net.basic.NetworkBean;
import com.mivaro.mobile.epa.kits.utils.ResUtil;
import com.mivaro.mobile.epa.kits.utils.ToastUtil;
import com.mivaro.mobile.epa.kits.view.ProgressViewDialog;
import com.mivaro.mobile.epa.mobilerecharge.common.RechargeUtil;
import com.mivaro.mobile.epa.register.R;
import com.mivaro.mobile.epa.register.dialog.MyHintDialog;

/**
 * Handles the reply to the registration request for RmRegisterActivity.
 */
class RegisterNetListener implements NetDataListener {

    final RmRegisterActivity activity;

    RegisterNetListener(RmRegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onUpdate(Object obj) {
        NetworkBean resultVo = (NetworkBean) obj;
        // Dismissed before the closed-activity check, so the dialog never outlives a finished
        // activity.
        ProgressViewDialog.getInstance().dismissProgressDialog();
        if (RechargeUtil.isActivityClosed(activity)) {
            return;
        }

        if (resultVo != null) {
            if ("0000".equals(resultVo.getResponseCode())) {
                RmRegisterActivity.dismissLoading(activity);
                Intent intent = new Intent(activity, RmCheckSMSActivity.class);
                // The number is passed with all spaces removed, e.g. "123 4567 8901" becomes
                // "12345678901".
                intent.putExtra("mobileNo", activity.logonNameEdit.getEditableText().toString()
                        .trim().replaceAll(" ", ""));
                // The password comes from whichever input is in use. isSnSafeKeyBoard tells the
                // next screen which one that was.
                if (activity.useSnSafeKeyboard) {
                    intent.putExtra("logonPwd", activity.snSafePwdEdit.buildEncryptedPayload());
                } else {
                    intent.putExtra("logonPwd", activity.pwdEdit.getEditableText().toString()
                            .trim());
                }
                intent.putExtra("type", activity.headImageType);
                // Type 0 passes an avatar code and type 1 a local image path. Any other type
                // passes neither.
                if (activity.headImageType == 0) {
                    intent.putExtra("headImageCode", activity.headImageCode);
                } else if (activity.headImageType == 1) {
                    intent.putExtra("path", activity.headImagePath);
                }
                intent.putExtra("isSnSafeKeyBoard",
                        activity.useSnSafeKeyboard);
                // The result of the SMS screen comes back under request code 10003.
                activity.startActivityForResult(intent, 10003);
            } else if ("7403".equals(resultVo.getResponseCode())) {
                activity.showErrorMessage(resultVo.getResponseMsg());
            } else if ("01001".equals(resultVo.getResponseCode())) {
                Bundle bundle = new Bundle();
                MyHintDialog.putTitle(bundle, "更换手机号码");
                bundle.putInt("titleColor", ResUtil.getColor(activity, R.color.color_353d44));
                // Falls back to a fixed text when the server sends no message.
                if (!TextUtils.isEmpty(resultVo.getResponseMsg())) {
                    bundle.putString("content", resultVo.getResponseMsg());
                } else {
                    bundle.putString("content", "该手机号接收验证码过于频繁，请明天再试或更换手机号");
                }
                bundle.putString("leftBtnTxt", "好的");
                MyHintDialog.setLeftClickListener(new RegisterClickListener(this));
                MyHintDialog.showHintDialogWithCancel(activity.getFragmentManager(), bundle, false);
            } else {
                // Any other code just shows the server message.
                ToastUtil.showMessage(resultVo.getResponseMsg());
            }
        }
    }
}
