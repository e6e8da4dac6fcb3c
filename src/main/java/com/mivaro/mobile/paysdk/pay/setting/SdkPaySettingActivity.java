package com.mivaro.mobile.paysdk.pay.setting;

import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.Switch;

import com.mivaro.mobile.epa.kits.utils.ToastUtil;
import com.mivaro.mobile.epa.voice.answer.VoiceUtils;
import com.mivaro.mobile.paysdk.kernel.paySwitch.RetrieveResultListener;
import com.mivaro.mobile.paysdk.pay.R;
import com.mivaro.mobile.paysdk.pay.common.BaseActivity;
import com.mivaro.mobile.paysdk.pay.common.view.LoadingDialog2;
import com.mivaro.mobile.paysdk.pay.password.jotpay.JotPaySettingRequest;

/**
 * Pay settings page of the cashier sheet: one switch for small-amount password-free pay (jot pay).
 * It starts from the state the cashier reported ("isOpenJotPay"); turning it sends the setting to
 * the server, and a refused setting turns the switch back.
 */
public class SdkPaySettingActivity extends BaseActivity implements CompoundButton.OnCheckedChangeListener {
    private Switch jotPaySwitch;
    private JotPaySettingRequest settingRequest;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHeadTitle(VoiceUtils.getPayString(R.string.paysdk2_pay_setting));
        getLayoutInflater().inflate(R.layout.paysdk2_pay_setting, (ViewGroup) findViewById(R.id.layout_fragment), true);
        jotPaySwitch = (Switch) findViewById(R.id.sdk2_setting_switch);
        jotPaySwitch.setChecked(getIntent().getBooleanExtra("isOpenJotPay", false));
        jotPaySwitch.setOnCheckedChangeListener(this);
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, final boolean isChecked) {
        LoadingDialog2.getInstance().showProgressModal(this, VoiceUtils.getPayString(R.string.paysdk_loading));
        settingRequest = new JotPaySettingRequest();
        settingRequest.callback = new RetrieveResultListener() {
            @Override
            public void onSuccess() {
                LoadingDialog2.getInstance().dismiss();
            }

            @Override
            public void onError(String errorInfo) {
                LoadingDialog2.getInstance().dismiss();
                if (isFinishing()) {
                    return;
                }
                ToastUtil.showMessage(errorInfo);
                jotPaySwitch.setOnCheckedChangeListener(null);
                jotPaySwitch.setChecked(!isChecked);
                jotPaySwitch.setOnCheckedChangeListener(SdkPaySettingActivity.this);
            }
        };
        Bundle params = new Bundle();
        params.putString("openJotPay", isChecked ? "1" : "0");
        settingRequest.setJotPay(params);
    }
}
