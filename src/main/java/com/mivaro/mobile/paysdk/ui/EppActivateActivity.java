package com.mivaro.mobile.paysdk.ui;

import android.os.Bundle;

import com.mivaro.mobile.paysdk.BaseActivity;
import com.mivaro.mobile.paysdk.PayDialog;
import com.mivaro.mobile.paysdk.StringIds;
import com.mivaro.mobile.paysdk.model.sdk.CashierPrepareResponseBean;
import com.mivaro.mobile.paysdk.model.sdk.EppAccountUserInfoBean;
import com.mivaro.mobile.paysdk.utils.ResUtil;

/**
 * Account activation screen. It picks the guide or the password fragment based on the first
 * account user name.
 */
public class EppActivateActivity extends BaseActivity {

    private String userName;

    CashierPrepareResponseBean responseBean;

    com.mivaro.mobile.paysdk.ui.helper.PayRequestHelper progressHelper;

    private Bundle extras;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        extras = getIntent().getExtras();
        responseBean = CashierPrepareResponseBean.getInstance();
        // This assumes the prepare response has at least one account user. An empty list throws
        // here.
        userName = ((EppAccountUserInfoBean) responseBean.getEppAccountUserInfoList().get(0)).getUserName();

        // The shared extras bundle is changed in place before being given to the fragment. The
        // retained phone number becomes "cellPhoneNum" and "code" starts empty.
        extras.putString("cellPhoneNum", extras.getString("retainPhoneNo"));
        extras.putString("code", "");

        // A user name containing "@" goes through the activation guide. Any other name goes
        // straight to setting the password.
        if (userName.contains("@")) {
            ActivateGuideFragment activateGuide = new ActivateGuideFragment();
            activateGuide.setArguments(extras);
            replaceFragment(activateGuide);
        } else {
            ActivatePasswordFragment activatePassword = new ActivatePasswordFragment();
            activatePassword.setArguments(extras);
            replaceFragment(activatePassword);
        }
        progressHelper = new com.mivaro.mobile.paysdk.ui.helper.PayRequestHelper();
        setNavigationListener(new EppActivateNavigationListener(this));
    }

    final void showExitDialog() {
        Bundle b = new Bundle();
        b.putString("content", ResUtil.getString(StringIds.activateExitContent));
        b.putString("leftTxt", ResUtil.getString(StringIds.dialogLeftText));
        b.putString("rightTxt", ResUtil.getString(StringIds.dialogRightText));
        // The button texts are set both as bundle keys and through PayDialog's setters, so
        // whichever the dialog reads is filled.
        PayDialog.setLeftText(b, ResUtil.getString(StringIds.dialogLeftText));
        PayDialog.setRightText(b, ResUtil.getString(StringIds.dialogRightText));
        PayDialog.setLeftClickListener(new EppActivateDialogLeftListener(this));
        PayDialog.setRightClickListener(new EppActivateDialogRightListener(this));
        PayDialog.show(getSupportFragmentManager(), b);
    }

    @Override
    public void onBackPressed() {
        // Back first unwinds fragments on the back stack. It asks for exit confirmation only on
        // the first fragment.
        if (getSupportFragmentManager().getBackStackEntryCount() != 0) {
            getSupportFragmentManager().popBackStack();
        } else {
            showExitDialog();
        }
    }

    @Override
    protected void onDestroy() {
        if (progressHelper != null) {
            progressHelper.cancelRequest();
        }
        super.onDestroy();
    }
}
