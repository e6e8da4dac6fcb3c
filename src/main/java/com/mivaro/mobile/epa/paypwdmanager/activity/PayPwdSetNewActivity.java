package com.mivaro.mobile.epa.paypwdmanager.activity;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.mivaro.bankcardocr.ui.view.LoadingDialogHelper;
import com.mivaro.mobile.epa.exchangerandomnum.api.ExchangeRmdNumBean;
import com.mivaro.mobile.epa.exchangerandomnum.session.RandomPassManager;
import com.mivaro.mobile.epa.kits.utils.ScreenShotUtil;
import com.mivaro.mobile.epa.paypwdmanager.R;
import com.mivaro.mobile.epa.paypwdmanager.c.ToastHelper;
import com.mivaro.mobile.epa.paypwdmanager.request.PayPwdApi;
import com.mivaro.mobile.mpaas.safekeyboard.safeinput.SNSafeEditText;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Sets the pay password with the secure keyboard (the risk home pages open it when the secure
 * keyboard switch is on). A user who may use a simple password types six digits, sent as soon as
 * the sixth is in; anyone else types a password that must pass the server's rule, then types it
 * again, and that entry, passing the rule too, is sent encrypted. "sessionJson"
 * carries the verified session. RESULT_OK after the success dialog, 1024 when log-on is needed.
 */
public class PayPwdSetNewActivity extends Activity {

    SNSafeEditText payPwdEdit;
    SNSafeEditText confirmPwdEdit;
    private SNSafeEditText simplePwdEdit;
    ImageView checkedJot;
    ImageView[] pwdImages;
    private View jotLayout;
    private View[] suggestViews;

    /**
     * One mark for each digit of the simple password typed so far; the digits themselves stay
     * encrypted in the simple password field.
     */
    final StringBuilder pwdBuilder = new StringBuilder();

    /** The two password entries, as the rule callbacks name them. */
    final int firstEditorIndex = 0;
    final int secondEditorIndex = 1;

    /** Whether the quick (jot) payment is opened with the password; jotState sends it as "1"/"0". */
    boolean inputEnabled = true;
    String jotState = "1";

    private JSONObject sessionJson = new JSONObject();
    private PayPwdApi payPwdApi;
    final PwdRequest pwdRequest = new PwdRequest();
    final PayPwdApi.SetPayPwdCallback modifyListener = new PayPwdSetNewSuccessCallback(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ScreenShotUtil.forbidScreenShot(this, true);
        setContentView(R.layout.activity_pay_pwd_set_new);
        String session = getIntent().getStringExtra("sessionJson");
        if (!TextUtils.isEmpty(session)) {
            try {
                sessionJson = new JSONObject(session);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        findViewById(R.id.ppm_sdk_back_icon).setOnClickListener(new PayPwdSetNewBackListener(this));
        payPwdEdit = (SNSafeEditText) findViewById(R.id.mSNSafeEditText);
        confirmPwdEdit = (SNSafeEditText) findViewById(R.id.mSNSafeEditTextConfirmPwd);
        checkedJot = (ImageView) findViewById(R.id.checked_jot);
        jotLayout = findViewById(R.id.jot_layout);
        jotLayout.setOnClickListener(new PayPwdSetNewVisibilityToggleListener(this));
        suggestViews = new View[]{findViewById(R.id.suggest_info_1), findViewById(R.id.suggest_info_2)};
        pwdImages = new ImageView[]{(ImageView) findViewById(R.id.pwd_one_img), (ImageView) findViewById(R.id.pwd_two_img),
                (ImageView) findViewById(R.id.pwd_three_img), (ImageView) findViewById(R.id.pwd_four_img),
                (ImageView) findViewById(R.id.pwd_five_img), (ImageView) findViewById(R.id.pwd_six_img)};
        findViewById(R.id.next_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkEntry();
            }
        });
        simplePwdEdit = (SNSafeEditText) findViewById(R.id.pwd_edit_simple);
        simplePwdEdit.addTextChangedListener(new PayPwdSetNewInputWatcher(this));
        simplePwdEdit.setDeleteListener(new PayPwdSetNewDeleteListener(this));
        boolean simple = ((ExchangeRmdNumBean) RandomPassManager.getCurrentInfo()).isSimplePwdAvailable();
        findViewById(R.id.simple_pwd_edit).setVisibility(simple ? View.VISIBLE : View.GONE);
        findViewById(R.id.security_check_layout).setVisibility(simple ? View.GONE : View.VISIBLE);
        confirmPwdEdit.setVisibility(View.GONE);
        showSuggestStep(0);
        payPwdApi = new PayPwdApi();
        LoadingDialogHelper.getInstance().show(this);
        payPwdApi.queryJotPayStatus(new PayPwdSetNewConfigCallback(this));
    }

    /** Next: the rule check of the entry shown; its callback moves on or resets it. */
    void checkEntry() {
        if (payPwdEdit.getVisibility() == View.VISIBLE) {
            if (TextUtils.isEmpty(payPwdEdit.getText())) {
                return;
            }
            LoadingDialogHelper.getInstance().show(this);
            payPwdApi.queryPayPwdVerifyRule(new PayPwdSetNewConfirmCallback(this));
        } else {
            LoadingDialogHelper.getInstance().show(this);
            payPwdApi.queryPayPwdVerifyRule(new PayPwdSetNewPwdCallback(this));
        }
    }

    private SNSafeEditText editor(int index) {
        return index == firstEditorIndex ? payPwdEdit : confirmPwdEdit;
    }

    /** True when the entry is part of the bound mobile number. */
    boolean isFirstPwdValid(int index) {
        String mobile = RandomPassManager.getCurrentInfo().getBindMobile();
        return !TextUtils.isEmpty(mobile) && editor(index).containsInput(mobile);
    }

    /** True when the entry is part of the id card number. */
    boolean isSecondPwdValid(int index) {
        String idNo = RandomPassManager.getCurrentInfo().getIdNo();
        return !TextUtils.isEmpty(idNo) && editor(index).containsInput(idNo);
    }

    /** True when the rule code "1" is on and the entry is six repeated or consecutive digits. */
    boolean matchesPattern(String code, int index) {
        return "1".equals(code) && editor(index).matchesPattern(WEAK_PASSWORD);
    }

    private static final String WEAK_PASSWORD =
            "(\\d)\\1{5}|012345|123456|234567|345678|456789|987654|876543|765432|654321|543210";

    /** Shows the message and empties the entry; a refused confirmation starts over. */
    void showErrorAndReset(String msg, int index) {
        ToastHelper.showToast(msg);
        editor(index).clearInput();
        if (index == secondEditorIndex) {
            confirmPwdEdit.setVisibility(View.GONE);
            payPwdEdit.clearInput();
            payPwdEdit.setVisibility(View.VISIBLE);
            payPwdEdit.requestFocus();
            showSuggestStep(0);
        }
    }

    void showSuggestStep(int step) {
        for (int i = 0; i < suggestViews.length; i++) {
            suggestViews[i].setVisibility(i == step ? View.VISIBLE : View.GONE);
        }
    }

    void setJotVisible(boolean visible) {
        jotLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    void setPayPwd(String password) {
        LoadingDialogHelper.getInstance().show(this);
        payPwdApi.updateApplyPwd(sessionJson, password, jotState, modifyListener, true);
    }

    void deleteLastDigit() {
        if (pwdBuilder.length() > 0) {
            pwdBuilder.deleteCharAt(pwdBuilder.length() - 1);
            pwdImages[pwdBuilder.length()].setVisibility(View.INVISIBLE);
        }
    }

    /** Shows a dot for each digit; the sixth sends the simple password. */
    void onPwdFull() {
        for (int i = 0; i < pwdImages.length; i++) {
            pwdImages[i].setVisibility(i < pwdBuilder.length() ? View.VISIBLE : View.INVISIBLE);
        }
        if (pwdBuilder.length() == 6) {
            LoadingDialogHelper.getInstance().show(this);
            pwdRequest.submit(modifyListener);
        }
    }

    /** Sends the six typed digits, encrypted, as the simple pay password. */
    final class PwdRequest {
        void submit(PayPwdApi.SetPayPwdCallback callback) {
            payPwdApi.updateApplyPwd(sessionJson, simplePwdEdit.buildEncryptedPayload(), jotState, callback, true);
        }
    }

    @Override
    public void onBackPressed() {
        setResult(RESULT_CANCELED);
        finish();
    }

    @Override
    protected void onDestroy() {
        LoadingDialogHelper.getInstance().dismiss();
        super.onDestroy();
    }
}
