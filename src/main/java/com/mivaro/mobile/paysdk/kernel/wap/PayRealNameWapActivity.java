package com.mivaro.mobile.paysdk.kernel.wap;

import android.view.View;

import com.mivaro.mobile.paysdk.kernel.PayWapRouter;
import com.mivaro.mobile.paysdk.kernel.channel.KernelConfig.PayResult;

/**
 * description： WebView 实名认证WAP交易支持界面。
 */
public class PayRealNameWapActivity extends PaySdkWapActivity {

    /**
     * 默认重写
     */
    @Override
    protected void initView() {
        super.initView();
        backButton.setVisibility(View.VISIBLE);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (goBackInWebView()) {
                    PayWapRouter.getInstance().notifyResult(PayResult.ABORT);
                }
            }
        });
    }

    /**
     * 返回键
     */
    @Override
    public void onBackPressed() {
        if (goBackInWebView()) {
            PayWapRouter.getInstance().notifyResult(PayResult.ABORT);
        }
    }

    @Override
    public boolean isSuccessReturn() {
        return true;
    }


}
