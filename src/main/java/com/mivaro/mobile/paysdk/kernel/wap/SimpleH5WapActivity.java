package com.mivaro.mobile.paysdk.kernel.wap;

import android.view.View;

import com.mivaro.mobile.paysdk.kernel.PayWapRouter;
import com.mivaro.mobile.paysdk.kernel.channel.KernelConfig.PayResult;

/**
 * description： WebView 简单H5展示。
 */
public class SimpleH5WapActivity extends PaySdkWapActivity {

    /**
     * 顶部UI
     */
    @Override
    protected void initView() {
        super.initView();
        // 显示返回
        backButton.setVisibility(View.VISIBLE);
        // 绑定返回事件
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (goBackInWebView()) {
                    PayWapRouter.getInstance().notifyResult(PayResult.GOBACK);
                }
            }
        });
        // 绑定关闭事件
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PayWapRouter.getInstance().notifyResult(PayResult.ABORT);
            }
        });
    }

    /**
     * 系统返回键处理
     */
    @Override
    public void onBackPressed() {
        if (goBackInWebView()) {
            PayWapRouter.getInstance().notifyResult(PayResult.GOBACK);
        }
    }


    @Override
    public boolean isSuccessReturn() {
        return true;
    }

}
