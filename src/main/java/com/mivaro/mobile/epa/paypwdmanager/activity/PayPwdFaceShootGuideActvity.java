package com.mivaro.mobile.epa.paypwdmanager.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.mivaro.mobile.epa.NetworkKits.net.basic.UomBean;
import com.mivaro.mobile.epa.paypwdmanager.PayPwdManager;
import com.mivaro.mobile.epa.paypwdmanager.request.FacePicUploader;
import com.mivaro.mobile.epa.paypwdmanager.request.PayPwdChangeRequester;

/**
 * <p>
 * <b>人脸拍摄引导页面</b>
 * </p>
 */
public class PayPwdFaceShootGuideActvity extends Activity implements View.OnClickListener {

    // ui
    private ImageView guideImage;

    // 参数
    Bundle params;
    String sessionId;

    private boolean hasChecked;

    // 其他变量
    int verifyRequestCode = 520;
    /**
     * verifyRequestCode returns the new password for the change request. faceRequestCode ends this
     * screen with RESULT_OK.
     */
    int faceRequestCode = 126;
    UomBean pageUom = new UomBean(
            "zfmm",
            "JR010505005100090057",
            PayPwdFaceShootGuideActvity.class.getName());
    String secureKeyboardKey = "useSecureKeyboard";

    private RelativeLayout rootLayout;

    // 业务类
    private PayPwdChangeRequester payHelper;
    FacePicUploader faceHelper;

    /**
     * 人脸识别回调
     */
    FacePicUploader.FaceUploadCallback keyboardCallback = new FaceValidateCallback(this);

    /**
     * 重置密码回调
     */
    PayPwdChangeRequester.ChangePwdCallback payCallback = new FaceSubmitCallback(this);

    private native void a();

    private native void b();

    private native void c();

    final native void startFaceCheck();

    /**
     * 界面点击事件处理代码块
     */
    @Override
    public native void onClick(View v);

    /**
     * 界面跳转回调处理
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (Activity.RESULT_OK == resultCode && requestCode == verifyRequestCode) {
            // On RESULT_OK the verify screen must return extras holding payPwd, and params must
            // already hold contactPhone.
            Bundle bundle = data.getExtras();
            String pwdNew = bundle.getString("payPwd");
            String phoneNum = params.getString("contactPhone");
            // The loading dialog is shown before the change request. The outcome goes to
            // payCallback.
            com.mivaro.bankcardocr.ui.view.LoadingDialogHelper.getInstance().show(this);
            payHelper.changePayPwdApply(phoneNum, pwdNew, payCallback,
                                           pageUom);
        } else if (requestCode == faceRequestCode && Activity.RESULT_OK == resultCode) {
            setResult(Activity.RESULT_OK);
            finish();
        }

        // Result code 1025 is what these guide screens set on back press. A child returning it
        // cancels the flow here too, checked apart from the branches above. This screen then
        // returns RESULT_OK, not 1025.
        if (resultCode == 1025) {
            PayPwdManager.SetPayPwdListener listener = PayPwdManager.getInstance()
                    .getSetPayPwdListener();
            if (listener != null) {
                listener.callBack(PayPwdManager.SetPayPwdResult.CANCEL, "");
            }
            setResult(Activity.RESULT_OK);
            PayPwdFaceShootGuideActvity.this.finish();
        }
    }

    @Override
    protected native void onCreate(Bundle savedInstanceState);

    /**
     * Back reports CANCEL when a listener is set and returns 1025. The result is set before
     * finishing so the caller receives it.
     */
    @Override
    public void onBackPressed() {
        PayPwdManager.SetPayPwdListener listener = PayPwdManager.getInstance()
                .getSetPayPwdListener();
        if (listener != null) {
            listener.callBack(PayPwdManager.SetPayPwdResult.CANCEL, "");
        }

        setResult(1025);
        PayPwdFaceShootGuideActvity.this.finish();
        super.onBackPressed();
    }

}
