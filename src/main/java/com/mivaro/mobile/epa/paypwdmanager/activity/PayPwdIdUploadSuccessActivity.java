package com.mivaro.mobile.epa.paypwdmanager.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivaro.mobile.epa.paypwdmanager.PayPwdManager;

/**
 * <p>
 * <b>身份证上传成功界面</b>
 * </p>
 */
public class PayPwdIdUploadSuccessActivity extends Activity implements
                                                              View.OnClickListener {
    // ui
    private Button button;
    private ImageView firstImageView;
    private ImageView secondImageView;
    private ImageView thirdImageView;
    private TextView textView;

    // 参数
    private Bundle extras;

    // 其他变量
    private int requestCode = 125;

    private native void a();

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
        PayPwdIdUploadSuccessActivity.this.finish();
        super.onBackPressed();
    }

}
