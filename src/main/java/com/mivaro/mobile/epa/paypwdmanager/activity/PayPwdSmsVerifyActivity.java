package com.mivaro.mobile.epa.paypwdmanager.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.mivaro.mobile.epa.NetworkKits.net.basic.UomBean;
import com.mivaro.mobile.epa.exchangerandomnum.session.RandomPassManager;
import com.mivaro.mobile.epa.kits.view.ProgressViewDialog;
import com.mivaro.mobile.epa.paypwdmanager.R;
import com.mivaro.mobile.epa.paypwdmanager.request.BindMobileSmsRequester;
import com.mivaro.mobile.epa.paypwdmanager.request.OcrIdCardApi;
import com.mivaro.mobile.epa.paypwdmanager.request.SmsCodeVerifier;

/**
 * The first step of the manual pay password reset: a code sent by SMS to the bound mobile number
 * proves the user; then the audit status decides whether the face or the id card verification
 * follows. Their RESULT_OK ends this screen with RESULT_OK.
 */
public class PayPwdSmsVerifyActivity extends Activity {

    /** The audit status that leads to the face verification; any other leads to the id card. */
    final String smsType = "1";

    private static final String SCENE_ID = "ppm_manual_reset";

    final int requestCode = 127;
    final Bundle argsBundle = new Bundle();
    final Handler handler = new Handler();
    final Runnable countdownTask = new SmsCountdownTask(this);

    String mobileNo;
    TextView countdownText;
    View errorLayout;
    TextView errorText;
    Button submitButton;
    private EditText codeEdit;

    private final UomBean pageUom = new UomBean("zfmm", "JR010505005100090058", PayPwdSmsVerifyActivity.class.getName());

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sms_verify);
        mobileNo = RandomPassManager.getCurrentInfo().getBindMobile();
        ((TextView) findViewById(R.id.mobile_no)).setText(mobileNo);
        countdownText = (TextView) findViewById(R.id.get_sms);
        errorLayout = findViewById(R.id.frame_count_down);
        errorText = (TextView) findViewById(R.id.count_tv);
        codeEdit = (EditText) findViewById(R.id.code_check);
        submitButton = (Button) findViewById(R.id.next_btn);
        submitButton.setEnabled(false);
        codeEdit.addTextChangedListener(new PayPwdInputWatcher(this));
        countdownText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendSms();
            }
        });
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ProgressViewDialog.getInstance().showProgressDialog(PayPwdSmsVerifyActivity.this);
                new SmsCodeVerifier().validateNewMobileSmsCode(mobileNo, codeEdit.getText().toString().trim(), SCENE_ID,
                        new SmsVerifyCallback(PayPwdSmsVerifyActivity.this), pageUom);
            }
        });
        sendSms();
    }

    /** Sends the code; the countdown starts when the server has sent it. */
    void sendSms() {
        if (TextUtils.isEmpty(mobileNo)) {
            return;
        }
        countdownText.setEnabled(false);
        ProgressViewDialog.getInstance().showProgressDialog(this);
        new BindMobileSmsRequester().sendBindMobileSmsCode(mobileNo, SCENE_ID, new SmsSendCallback(this), pageUom);
    }

    /** The code is right: the audit status picks the next verification. */
    void onSmsVerified() {
        new OcrIdCardApi().queryOcrIdCardStatus(new SmsVerifyNavCallback(this), pageUom);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == this.requestCode && resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        handler.removeCallbacks(countdownTask);
        ProgressViewDialog.getInstance().dismissProgressDialog();
        super.onDestroy();
    }
}
