package com.mivaro.mobile.paysdk.kernel.wap;

import android.os.Bundle;
import android.view.View;

import com.mivaro.mobile.paysdk.kernel.NewAccountFreezeManager;
import com.mivaro.mobile.paysdk.kernel.PayWapRouter;
import com.mivaro.mobile.paysdk.kernel.R;
import com.mivaro.mobile.paysdk.kernel.channel.KernelConfig;
import com.mivaro.mobile.paysdk.kernel.view.CustomDialog2;

import text.CommonUtils2;

/**
 * <p>新版账户冻结场景，需要特殊处理弹窗</p>
 */
public class PayNewAccountFreezeWapActivity extends PaySdkWapActivity {
    /**
     * 打开对话框
     */
    private void openGallery() {
        // Non-cancelable exit dialog: the left button only dismisses it, while the right button
        // dismisses it and reports ABORT through PayWapRouter.
        Bundle bundle = CommonUtils2.createBooleanBundle("isCancelable", false);
        CustomDialog2.putTitle(bundle, R.string.paysdk_fundunfreeze_exit);
        CustomDialog2.putLeftBtnTxt(bundle, R.string.paysdk_cancel);
        CustomDialog2.putRightBtnTxt(bundle, R.string.paysdk_confrim);
        CustomDialog2.putContent(bundle, R.string.paysdk_fundunfreeze_trips);
        CustomDialog2.setLeftClickListener(new View.OnClickListener()

        {
            @Override
            public void onClick(View v) {
                CustomDialog2.dismissDialog();
            }
        }

        );
        CustomDialog2.setRightClickListener(new View.OnClickListener()

        {
            @Override
            public void onClick(View v) {
                CustomDialog2.dismissDialog();
                PayWapRouter.getInstance().notifyResult(KernelConfig.PayResult.ABORT);
            }
        }

        );
        CustomDialog2.showDialog(getSupportFragmentManager(),bundle);
    }

    @Override protected void initView ()
    {
        super.initView();
        backButton.setVisibility(View.VISIBLE);
        // 返回键，做逆向操作
        backButton.setOnClickListener(new View.OnClickListener()

        {
            @Override
            public void onClick(View v) {
                // With needShowAlert the user is asked first. Otherwise the page closes and ABORT
                // goes to NewAccountFreezeManager rather than PayWapRouter.
                if (goBackInWebView()) {
                    if (needShowAlert) {
                        openGallery();
                    } else {
                        finish();
                        NewAccountFreezeManager.getInstance().onResult(KernelConfig.PayResult.ABORT);
                    }
                }
            }
        }

        );
    }

    @Override
    public void onBackPressed() {
        // Unlike the back button, without the alert this reports ABORT to PayWapRouter and does
        // not call finish here.
        if(goBackInWebView()){
            if (needShowAlert){
                openGallery();
            }else{
                PayWapRouter.getInstance().notifyResult(KernelConfig.PayResult.ABORT);
            }

        }

    }



    @Override public boolean isSuccessReturn() {
        return true;
    }

}
