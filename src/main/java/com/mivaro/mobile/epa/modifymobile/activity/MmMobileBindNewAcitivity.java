package com.mivaro.mobile.epa.modifymobile.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.mivaro.mobile.epa.NetworkKits.net.basic.UomBean;
import com.mivaro.mobile.epa.customsecuritykeyboard.safekeyboard.SafeKeyboardPopup;
import com.mivaro.mobile.epa.exchangerandomnum.api.ExchangeRmdNumBean;
import com.mivaro.mobile.epa.exchangerandomnum.info.RandomPassInfo;
import com.mivaro.mobile.epa.exchangerandomnum.session.RandomPassManager;
import com.mivaro.mobile.epa.kits.utils.ActivityLifeCycleUtil;
import com.mivaro.mobile.epa.kits.utils.EditTextUtils;
import com.mivaro.mobile.epa.kits.utils.ToastUtil;
import com.mivaro.mobile.epa.kits.view.CommEdit;
import com.mivaro.mobile.epa.kits.view.ProgressViewDialog;
import com.mivaro.mobile.epa.mobilerecharge.common.RechargeUtil;
import com.mivaro.mobile.epa.modifymobile.R;
import com.mivaro.mobile.epa.modifymobile.ModifyMobileProxy;
import com.mivaro.mobile.epa.modifymobile.request.BindRequest;
import com.mivaro.mobile.epa.modifymobile.support.CountdownButton;
import com.mivaro.mobile.epa.modifymobile.support.ModifySession;
import com.mivaro.mobile.epa.statistic.CustomStatisticsProxy;
import text.CommonUtils2;

import org.json.JSONException;
import org.json.JSONObject;

public class MmMobileBindNewAcitivity extends MmBaseActivity {

    private EditText newMobileInput;
    private EditText codeInput;
    private CountdownButton smsCountDown;
    private TextView getSmsView;
    private BindRequest bindRequest;
    private JSONObject sessionJson;
    private Button okButton;
    private String smsType;
    private SafeKeyboardPopup newMobileKeyboard;

    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            final int id = v.getId();
            if (id == R.id.mm_sdk_get_sms) {
                if (newMobileInput.getText().toString().trim().length() != 13) {
                    return;
                }
                smsType = "FTIS-M-007";
            } else if (id == R.id.mm_sdk_voice_sms) {
                CustomStatisticsProxy.setCustomEventOnClick("clickno", "");
                if (newMobileInput.getText().toString().trim().length() != 13) {
                    return;
                }
                smsType = "FTIS-Y-007";
            } else if (id == R.id.mm_sdk_ok) {
                CustomStatisticsProxy.setCustomEventOnClick("clickno", "");
                final String type;
                if (((ExchangeRmdNumBean) RandomPassManager.getCurrentInfo()).getLogonId().contains("@")) {
                    type = "email";
                } else {
                    type = "mobile";
                }
                requestVerifyCode(type);
                return;
            } else {
                return;
            }

            ProgressViewDialog.getInstance().showProgressDialog(MmMobileBindNewAcitivity.this);
            bindRequest.sendSmsCode(smsType, CommonUtils2.replaceText(newMobileInput, "", ""),
                    sendSmsCallback, new UomBean("", "", MmMobileBindNewAcitivity.class.getName()));


        }
    };

    private BindRequest.BindCallback sendSmsCallback = new BindRequest.BindCallback() {
        @Override
        public void onSuccess() {
            if (ActivityLifeCycleUtil.isActivityDestory(MmMobileBindNewAcitivity.this)) {
                return;
            }
            ProgressViewDialog.getInstance().dismissProgressDialog();
            if (smsType.equals("FTIS-Y-007")) {
                Toast.makeText(MmMobileBindNewAcitivity.this, "\u7a0d\u540e\u60a8\u5c06\u63a5\u6536\u5230\u8bed\u97f3\u7535\u8bdd", Toast.LENGTH_LONG).show();
            } else {
                smsCountDown.startCountdown();
            }
        }

        @Override
        public void onError(String msg) {
            CommonUtils2.showToastDismiss(msg);
        }
    };

    private BindRequest.VerifyCallback bindCallback = new BindRequest.VerifyCallback() {
        @Override
        public void onSuccess() {
            if (ActivityLifeCycleUtil.isActivityDestory(MmMobileBindNewAcitivity.this)) {
                return;
            }
            ProgressViewDialog.getInstance().dismissProgressDialog();
            ToastUtil.showMessage("");

            RandomPassInfo temp = RandomPassManager.getCurrentInfo();
            String mobile = CommonUtils2.replaceText(newMobileInput, "", "");
            ((ExchangeRmdNumBean)temp).setBindMobile(mobile);

            ModifySession.getLogonHandler().onResult(ModifyMobileProxy.ResultCode2.SUCCESS, false, CommonUtils2.replaceText(newMobileInput, "", ""));

            Intent intent = new Intent("com.mivaro.mobile.epa.modifyMobileSuccess");
            LocalBroadcastManager.getInstance(MmMobileBindNewAcitivity.this).sendBroadcast(intent);

        }

        @Override
        public void onError(String msg) {
            CommonUtils2.showToastDismiss(msg);
        }

    };

    private TextWatcher okButtonWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            okButton.setEnabled(newMobileInput.getText().toString().trim().length() == 13 && codeInput.length() >= 4);
        }
    };

    private TextWatcher mobileWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            codeInput.getText().clear();
            getSmsView.setEnabled(RechargeUtil.isValidPhoneNumber(newMobileInput
                    .getEditableText().toString().trim().replaceAll(" ", "")) && (smsCountDown.getSecondsLeft() == 60));
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mm_sdk_activity_mobile_bind_new);
        findViewById(R.id.back_icon).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        if (!TextUtils.isEmpty(getIntent().getStringExtra("sessionJson"))) {
            try {
                sessionJson = new JSONObject(getIntent().getStringExtra("sessionJson"));
            } catch (JSONException ignore) {
            }
        } else {
            sessionJson = new JSONObject();
        }

        newMobileInput = ((CommEdit) findViewById(R.id.mm_sdk_mobie_new)).getEditText();
        codeInput = ((CommEdit) findViewById(R.id.mm_sdk_code_check)).getEditText();
        getSmsView = (TextView) findViewById(R.id.mm_sdk_get_sms);
        smsCountDown = new CountdownButton();
        smsCountDown.setCountdownView(getSmsView);
        getSmsView.setEnabled(true);
        getSmsView.setOnClickListener(clickListener);

        findViewById(R.id.mm_sdk_voice_sms).setOnClickListener(clickListener);
        okButton = (Button) findViewById(R.id.mm_sdk_ok);
        okButton.setOnClickListener(clickListener);
        codeInput.addTextChangedListener(okButtonWatcher);
        newMobileInput.addTextChangedListener(mobileWatcher);

        EditTextUtils.addMobileTextWatcher(newMobileInput);

        newMobileKeyboard = new SafeKeyboardPopup(this, newMobileInput, 4);
        new SafeKeyboardPopup(this, codeInput, 3);

        bindRequest = new BindRequest();
    }

    private void requestVerifyCode(String type) {
        ProgressViewDialog.getInstance().showProgressDialog(MmMobileBindNewAcitivity.this);
        bindRequest.bindNewMobile(type, CommonUtils2.replaceText(newMobileInput, "", ""),
                CommonUtils2.getTrimmedText(codeInput),
                sessionJson, bindCallback, smsType,
                new UomBean("", "", MmMobileBindNewAcitivity.class.getName()));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        smsCountDown.stopCountdown();
    }

    @Override
    protected void onResume() {
        super.onResume();
        newMobileInput.requestFocus();
        newMobileKeyboard.show();
    }
}
