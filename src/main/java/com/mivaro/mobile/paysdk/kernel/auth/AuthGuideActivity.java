package com.mivaro.mobile.paysdk.kernel.auth;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.mivaro.mobile.paysdk.kernel.AuthManager;
import com.mivaro.mobile.paysdk.kernel.PayWapRouter;
import com.mivaro.mobile.paysdk.kernel.R;
import com.mivaro.mobile.paysdk.kernel.base.BaseActivity;
import com.mivaro.mobile.paysdk.kernel.channel.KernelConfig;
import com.mivaro.mobile.paysdk.kernel.channel.UrlConfig;
import com.mivaro.mobile.paysdk.kernel.view.CustomDialog2;

import text.CommonUtils2;

public class AuthGuideActivity extends BaseActivity {


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 1 && resultCode == Activity.RESULT_CANCELED) {
            super.onActivityResult(requestCode, resultCode, data);
            return;
        }
        if (resultCode == 2) {
            setResult(2);
            finish();
        } else if (resultCode == 3) {
            AuthManager.getInstance().setAuthInProgress(true);
            PayWapRouter.getInstance().openAml(this, UrlConfig.getInstance().identityPhotoUrl, new PayWapRouter.PayPageCallback() {

                @Override
                public void onPayResult(KernelConfig.PayResult result) {
                    AuthManager.getInstance().onAuthResult(result);
                }
            });
        }
    }

    @Override
    public void onBackPressed() {
        if (getSupportFragmentManager().getBackStackEntryCount() != 0) {
            getSupportFragmentManager().popBackStack();
        } else if (getIntent().getBooleanExtra("isVerifying", false)) {
            setResult(2);
            finish();
        } else {
            Bundle bundle = CommonUtils2.createBooleanBundle("isCancelable", false);
            CustomDialog2.putLeftBtnTxt(bundle, R.string.paysdk_cancel);
            CustomDialog2.putRightBtnTxt(bundle, R.string.paysdk_confrim);
            bundle.putString("content", "尚未完善信息，确定放弃当前操作？");
            CustomDialog2.setLeftClickListener(new DismissDialogListener(this));
            CustomDialog2.setRightClickListener(new AuthGuideCancelListener(this));
            CustomDialog2.showDialog(getSupportFragmentManager(), bundle);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHeadTitle(R.string.paysdk_app_title_sdk);
        AuthGuideFragment fragment = new AuthGuideFragment();
        initFragment(fragment, AuthGuideFragment.class.getSimpleName());
    }
}
