package com.mivaro.mobile.paysdk.kernel.businessdelegate;

import android.view.View;

import com.mivaro.mobile.paysdk.kernel.view.CustomDialog2;

/**
 * 客户端点击查询状态的对话框时，根据status按钮监听响应方法
 */
class  SigningResultClickListener implements View.OnClickListener {

    /**
     * The activity that receives the result and is finished.
     */
    final PayBankSigningActivity activity;
    /**
     * Only "2" and "3" are handled. Any other value only dismisses the dialog.
     */
    final String status;
    SigningResultClickListener(PayBankSigningActivity activity, String status) {
        this.activity = activity;
        this.status = status;
    }

    @Override
    public void onClick(View v) {
        // The dialog is dismissed before the activity finishes, for every status.
        CustomDialog2.dismissDialog();
        if ("2".equals(status)) {
            this.activity.setResult(2);
            this.activity.finish();

        } else if ("3".equals(status)) {
            this.activity.setResult(3);
            this.activity.finish();
        }

    }
}
