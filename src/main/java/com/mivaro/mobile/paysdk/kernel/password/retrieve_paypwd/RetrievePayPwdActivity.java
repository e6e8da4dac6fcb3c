/*
 * Entry screen for retrieving a payment password: it reads the launch extras and picks the first
 * step. Quick-card users start at VerifyCardFragment to verify a bound card. Everyone else goes
 * straight to RetrievePwdSmsFragment with method "direct" and the SMS details. Back presses are
 * offered to SetPayPwdFragment first, so its confirm stage can step back to the first input.
 */
package com.mivaro.mobile.paysdk.kernel.password.retrieve_paypwd;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.mivaro.mobile.paysdk.kernel.base.BaseActivity;

import java.io.Serializable;

public class RetrievePayPwdActivity extends BaseActivity {

    @Override
    public void onBackPressed() {
        // The fragment is looked up by SetPayPwdFragment.TAG. If none is found, or it returns
        // false because it is not in its confirm stage, default back handling runs.
        SetPayPwdFragment payPwdFragment = (SetPayPwdFragment) fragmentManager.findFragmentByTag(SetPayPwdFragment.TAG);
        if (payPwdFragment == null || !payPwdFragment.onBackPressed()) {
            super.onBackPressed();
        }
    }

    private String[] merchantOrderIds;
    private boolean isSendSMS;
    private String findType;
    private String payOrderId;
    private boolean isQuickCard;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        dismissHeadLeftBtn();
        setHeadTitle("找回支付密码");

        Intent intent = getIntent();
        // The launching Intent must carry extras, since they are read without a null check. Absent
        // boolean keys read as false and absent strings as null.
        Bundle data = intent.getExtras();
        isQuickCard = data.getBoolean("isQuickCard");
        isSendSMS = data.getBoolean("isSendSMS");
        findType = data.getString("findType");
        payOrderId = data.getString("payOrderId");
        merchantOrderIds = data.getStringArray("merchantOrderIds");

        Fragment baseFragment;
        Bundle bundle;
        if (isQuickCard) {//快捷卡找回密码
            baseFragment = new VerifyCardFragment();
            bundle = new Bundle();
            // cardList is copied only when present; without it VerifyCardFragment lists no cards.
            if (intent.getExtras().get("cardList") != null) {
                bundle.putSerializable("cardList", (Serializable) intent.getExtras().get("cardList"));
            }
            bundle.putString("findType", findType);
            bundle.putString("payOrderId", payOrderId);
            bundle.putStringArray("merchantOrderIds", merchantOrderIds);
            baseFragment.setArguments(bundle);
            initFragment(baseFragment);
        } else {//直接短信找回密码
            baseFragment = new RetrievePwdSmsFragment();
            bundle = new Bundle();
            bundle.putString("method", "direct");
            bundle.putString("findType", findType);
            bundle.putBoolean("isSendSMS", isSendSMS);
            bundle.putString("hidePhone", data.getString("hidePhone"));
            bundle.putString("smsValidateType", data.getString("smsValidateType"));
            bundle.putString("payOrderId", payOrderId);
            bundle.putStringArray("merchantOrderIds",merchantOrderIds);
            baseFragment.setArguments(bundle);
            initFragment(baseFragment);
        }
    }

    public void setBackPressEnabled(boolean isEnabled) {
    }
}
