package com.mivaro.mobile.paysdk.kernel.wap;

import android.view.View;
import android.widget.ImageView;

import com.mivaro.mobile.paysdk.kernel.PayWapRouter;
import com.mivaro.mobile.paysdk.kernel.R;
import com.mivaro.mobile.paysdk.kernel.channel.KernelConfig;
import com.mivaro.mobile.paysdk.kernel.utils.ShakeDetector;

/**
 * 抽奖场景
 */
public class PayLotteryWapActivity extends PaySdkWapActivity {

    @Override protected void initView() {
        super.initView();
        // closeButton is looked up after super.initView, which sets the layout.
        closeButton = (ImageView) findViewById(R.id.imageView_close);
        closeButton.setVisibility(View.VISIBLE);
        // 关闭键，返回成功
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                    // The shake sensor is unregistered before SUCCESS is reported. Both close and
                    // back report SUCCESS, never ABORT.
                    if(goBackInWebView()){
                        //关闭传感器
                        ShakeDetector.getInstance(PayLotteryWapActivity.this).unregister();
                        PayWapRouter.getInstance().notifyResult(KernelConfig.PayResult.SUCCESS);
                    }
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Same path as the close button: stop the sensor, then report SUCCESS.
        if(goBackInWebView()){
            //关闭传感器
            ShakeDetector.getInstance(this).unregister();
            PayWapRouter.getInstance().notifyResult(KernelConfig.PayResult.SUCCESS);
        }
    }
}
