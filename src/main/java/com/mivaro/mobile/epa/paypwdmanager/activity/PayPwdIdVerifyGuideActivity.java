package com.mivaro.mobile.epa.paypwdmanager.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.mivaro.mobile.epa.NetworkKits.net.basic.UomBean;
import com.mivaro.mobile.epa.paypwdmanager.PayPwdManager;
import com.mivaro.mobile.epa.paypwdmanager.request.IdCardVerifier;

import java.util.Map;

/**
 * <p>
 * <b>身份证验证引导界面</b>
 * </p>
 */
public class PayPwdIdVerifyGuideActivity extends Activity implements View.OnClickListener {

    // ui
    private ImageView guideImage;
    private Button nextButton;

    // 参数
    Bundle extras;
    Map<String, String> paramsMap;
    String verifyToken;
    private String verifyType = "1";

    // 其他变量
    private int requestCode = 120;
    /**
     * Page tracking identity for this screen.
     */
    UomBean pageUom = new UomBean(
            "zfmm",
            "JR010505005100090056",
            PayPwdIdVerifyGuideActivity.class.getName());

    // 业务类
    IdCardVerifier verifyHelper;
    /**
     * Created with the field, so the callback exists before onCreate runs and keeps a reference to
     * this activity.
     */
    IdCardVerifier.IdCardCallback verifyCallback = new IdCardValidateCallback(this);

    final native void uploadIdCardImages();

    private native void b();

    private native void c();

    private native void d();

    final native void onIdCardVerified();

    /**
     * 界面点击事件处理代码块
     */
    @Override
    public native void onClick(View v);

    /**
     * 界面跳转回调处理
     */
    @Override
    protected native void onActivityResult(int requestCode, int resultCode, Intent data);

    @Override
    protected native void onCreate(Bundle savedInstanceState);

    /**
     * Back reports CANCEL when a listener is set and returns result code 1025, which the guide
     * screens treat as a cancelled flow. The result is set before finishing so it reaches the
     * caller.
     */
    @Override
    public void onBackPressed() {
        PayPwdManager.SetPayPwdListener listener = PayPwdManager.getInstance()
                .getSetPayPwdListener();
        if (listener != null) {
            listener.callBack(PayPwdManager.SetPayPwdResult.CANCEL, "");
        }
        setResult(1025);
        PayPwdIdVerifyGuideActivity.this.finish();
        super.onBackPressed();
    }

}
