package com.mivaro.mobile.paysdk.kernel.wap;

import android.view.View;

/**
 * 带返回键的WebView页面，网页无法后退时关闭页面
 */
public class PayAmlWapActivity extends PaySdkWapActivity {

    @Override protected void initView() {
        super.initView();
        backButton.setVisibility(View.VISIBLE);
        // 返回键，做逆向操作
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only a true result from goBackInWebView closes the page; on false nothing else
                // happens here.
                if(goBackInWebView()){
                    finish();
                }
            }
        });
    }

    @Override
    public void onBackPressed() {
        if(goBackInWebView()){
            finish();
        }

    }



    @Override public boolean isSuccessReturn() {
        return true;
    }

}
