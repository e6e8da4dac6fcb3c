package com.mivaro.mobile.paysdk.kernel.wap;

import android.view.View;

import com.mivaro.mobile.paysdk.kernel.PayWapRouter;
import com.mivaro.mobile.paysdk.kernel.channel.KernelConfig;

/**
 * 密码场景元界面
 */
public class PayPwdWapActivity extends PaySdkWapActivity {

    @Override
    protected void initView() {
        super.initView();
        backButton.setVisibility(View.VISIBLE);
        // 返回键，放弃当前操作
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both the back button and system back report ABORT when goBackInWebView returns
                // true; neither calls finish here.
                if (goBackInWebView()) {
                    PayWapRouter.getInstance().notifyResult(KernelConfig.PayResult.ABORT);
                }
            }
        });
    }


    @Override
    public void onBackPressed() {
        if (goBackInWebView()){
            PayWapRouter.getInstance().notifyResult(KernelConfig.PayResult.ABORT);
        }
    }

    @Override
    public boolean isSuccessReturn() {
        return true;
    }
}
