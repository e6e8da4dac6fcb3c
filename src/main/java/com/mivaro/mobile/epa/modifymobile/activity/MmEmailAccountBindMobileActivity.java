package com.mivaro.mobile.epa.modifymobile.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.mivaro.mobile.epa.NetworkKits.net.basic.UomBean;
import com.mivaro.mobile.epa.customsecuritykeyboard.safekeyboard.SafeKeyboardPopup;
import com.mivaro.mobile.epa.kits.EpaKitsApplication;
import com.mivaro.mobile.epa.kits.utils.EditTextUtils;
import com.mivaro.mobile.epa.kits.utils.ToastUtil;
import com.mivaro.mobile.epa.kits.view.CommEdit;
import com.mivaro.mobile.epa.kits.view.ProgressViewDialog;
import com.mivaro.mobile.epa.mobilerecharge.common.RechargeUtil;
import com.mivaro.mobile.epa.modifymobile.R;
import com.mivaro.mobile.epa.modifymobile.request.ModifyMobileRequest;
import com.mivaro.mobile.epa.modifymobile.support.CountdownButton;
import com.mivaro.mobile.epa.statistic.CustomStatisticsProxy;

import text.CommonUtils2;

/**
 * 邮箱账户的短信绑定手机号信息界面
 */
public class MmEmailAccountBindMobileActivity extends MmBaseActivity {

    EditText mobileEdit, codeEdit;
    CountdownButton countDown;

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
        // The number field may contain spaces, and every read strips them before use. The
        // 13-character cap matches the exact-length check in afterTextChanged, which counts
        // spaces, e.g. 11 digits plus two spaces.
        mobileEdit = ((CommEdit) findViewById(R.id.mm_sdk_mobie_new)).getEditText();
        EditTextUtils.addMobileTextWatcher(mobileEdit);
        codeEdit = ((CommEdit) findViewById(R.id.mm_sdk_code_check)).getEditText();
        mobileEdit.addTextChangedListener(textWatcher);
        mobileEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(13)});
        mobileEdit.setInputType(InputType.TYPE_CLASS_PHONE);

        codeEdit.addTextChangedListener(textWatcher);

        getSmsView = (TextView) findViewById(R.id.mm_sdk_get_sms);
        getSmsView.setOnClickListener(clickListener);

        modifyService = new ModifyMobileRequest();
        countDown = new CountdownButton();
        countDown.setCountdownView(getSmsView);
        countDown.setPendingAction("重新获取");

        okButton = (Button) findViewById(R.id.mm_sdk_ok);
        okButton.setOnClickListener(clickListener);
        okButton.setEnabled(false);
        okButton.setTextColor(EpaKitsApplication.getInstance().getResources().getColor(R.color.mm_sdk_white));

        findViewById(R.id.mm_sdk_voice_sms).setVisibility(View.GONE);

        // csk
        new SafeKeyboardPopup(this, mobileEdit, 4);

        new SafeKeyboardPopup(this, codeEdit, 3);
    }

    private ModifyMobileRequest modifyService;
    private TextView getSmsView;
    private Button okButton;

    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            final int id = v.getId();
            // The number is validated without spaces, and an invalid number stops here before any
            // request is sent.
            if (id == R.id.mm_sdk_get_sms) {// 获取验证码
                final String mobileNo = mobileEdit.getEditableText().toString().trim().replaceAll(" ", "");
                if (!RechargeUtil.isValidPhoneNumber(mobileNo)) {
                    ToastUtil.showMessage(R.string.mm_sdk_error_input_right_mobile_no);
                    return;
                }
                CustomStatisticsProxy.setCustomEventOnClick("clickno",
                        RechargeUtil.getStringRes(R.string.mm_sdk_statistics_email_bind_mobile_getsms));
                // The code field is enabled before the request starts, so it stays editable even
                // if sending the code fails.
                codeEdit.setEnabled(true);

                ProgressViewDialog.getInstance().showProgressDialog(MmEmailAccountBindMobileActivity.this);
                ProgressViewDialog.getInstance().setCannotDissmis();

                // Two steps: checkMobile must succeed before an SMS code is sent. The number is
                // read from the field again at each step, so an edit made during the first request
                // changes what the second step uses.
                modifyService.checkMobile(mobileEdit.getEditableText().toString()
                        .trim().replace(" ", ""), new ModifyMobileRequest.SendCodeCallback() {

                    @Override
                    public void onError(String msg) {
                        if (!CommonUtils2.isEmptyAfterDismiss(msg)) {
                            ToastUtil.showMessage(msg);
                        }
                    }

                    @Override
                    public void onSuccess() {
                        ProgressViewDialog.getInstance().dismissProgressDialog();
                        // The dialog from the click is dismissed before sendSmsCode, which uses
                        // the same uom as checkMobile.
                        modifyService.sendSmsCode("FTIS-M-002", mobileEdit.getEditableText()
                                .toString().trim().replace(" ", ""), new SendCodeResultCallback(
                                MmEmailAccountBindMobileActivity.this), uom);
                    }
                }, uom);
            } else if (id == R.id.mm_sdk_ok) {// 确定
                CustomStatisticsProxy.setCustomEventOnClick("clickno",
                        RechargeUtil.getStringRes(R.string.mm_sdk_statistics_email_bind_mobile_bind));
                submitBind();
            }
        }
    };

    private UomBean uom = new UomBean(
            "xgsj",
            "JR010505005100090070", MmEmailAccountBindMobileActivity.class.getName());

    /**
     * The SMS code is checked by submitSmsCode first. bindMobile is called only after that
     * succeeds, using the number as it reads at that moment.
     */
    private void submitBind() {
        ProgressViewDialog.getInstance().showProgressDialog(this);
        ProgressViewDialog.getInstance().setCannotDissmis();
        modifyService.submitSmsCode("FTIS-M-002", mobileEdit.getText()
                .toString().trim().replace(" ", ""), codeEdit.getText().toString(),
                new ModifyMobileRequest.BindCallback() {
                    @Override
                    public void onError(String msg) {
                        if (!CommonUtils2.isEmptyAfterDismiss(msg)) {
                            ToastUtil.showMessage(msg);
                        }
                    }

                    @Override
                    public void onSuccess() {
                        modifyService.bindMobile(mobileEdit.getText().toString().trim().replace(" ", ""), new BindResultCallback(MmEmailAccountBindMobileActivity.this), uom);
                    }
                }, uom);
    }

    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // OK is enabled only for exactly 13 characters (spaces included) and a code of at
            // least 4 characters. Both fields share this watcher, so editing either one rechecks
            // both.
            final String inputPhoneString = mobileEdit.getEditableText().toString().trim();
            final boolean mobileRight = (inputPhoneString.length() == 13);
            final String smscode = codeEdit.getEditableText().toString().trim();
            if (mobileRight && smscode.length() >= 4) {
                okButton.setEnabled(true);
            } else {
                okButton.setEnabled(false);
            }
            // Get-SMS is enabled only for a valid number while getSecondsLeft() reports 60.
            if (RechargeUtil.isValidPhoneNumber(mobileEdit.getEditableText().toString().trim().replaceAll(" ", ""))
                    && countDown.getSecondsLeft() == 60) {
                getSmsView.setEnabled(true);
            } else {
                getSmsView.setEnabled(false);
            }
        }
    };

    @Override
    public void onBackPressed() {
        // The event is recorded before super.onBackPressed() finishes the screen.
        CustomStatisticsProxy.setCustomEventOnClick("clickno",
                RechargeUtil.getStringRes(R.string.mm_sdk_statistics_email_bind_mobile_getSmsCode));
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        // countDown is null only if onCreate did not get as far as creating it.
        if (countDown != null) {
            countDown.stopCountdown();
        }
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        CustomStatisticsProxy.onResume(this, RechargeUtil.getStringRes(R.string.mm_sdk_account_logon_bind));
        super.onResume();
    }

    @Override
    protected void onStop() {
        // Pairs with CustomStatisticsProxy.onResume. The pause is reported in onStop here, not in
        // onPause.
        CustomStatisticsProxy.onPause(this);
        super.onStop();
    }
}
