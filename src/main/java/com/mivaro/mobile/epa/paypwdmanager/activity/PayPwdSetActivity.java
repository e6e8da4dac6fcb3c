package com.mivaro.mobile.epa.paypwdmanager.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivaro.mobile.epa.NetworkKits.net.basic.UomBean;
import com.mivaro.mobile.epa.customsecuritykeyboard.safekeyboard.SafeKeyboardPopup;
import com.mivaro.mobile.epa.exchangerandomnum.session.RandomPassManager;
import com.mivaro.mobile.epa.kits.utils.ScreenShotUtil;
import com.mivaro.mobile.epa.paypwdmanager.R;
import com.mivaro.mobile.epa.paypwdmanager.request.PayPwdApi;
import com.mivaro.mobile.epa.paypwdmanager.c.FingerprintPayManager;
import com.mivaro.mobile.epa.paypwdmanager.c.ToastHelper;
import com.mivaro.bankcardocr.ui.view.LoadingDialogHelper;
import com.mivaro.mobile.epa.paypwdmanager.view.PpmSimplePasswordEditText;
import com.mivaro.mobile.epa.statistic.CustomStatisticsProxy;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 设置支付密码页面
 */
public class PayPwdSetActivity extends Activity {

    PpmSimplePasswordEditText passwordEditText;

    /**
     * onBackPressed returns RESULT_OK only when this equals "0000". Any other value makes the
     * caller report FAIL.
     */
    String resultCode = "-1";

    /**
     * 输入步骤
     * 0 第一次输入
     * 1 第二次输入
     */
    int inputStep = 0;

    ImageView backIcon;

    /**
     * 是否人工审核
     */
    private boolean isManual = false;
    private SafeKeyboardPopup safeKeyboard;
    String currentPassword;
    private String firstPassword;
    String secondPassword;
    private EditText inputEdit;
    private View footerView;
    private View headerView;
    private TextView titleView;
    private LinearLayout keyboardLayout;
    boolean inputEnabled = true;
    private String pageName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Screenshots are blocked before any content is shown.
        ScreenShotUtil.forbidScreenShot(this, true);
        setContentView(R.layout.activity_pay_pwd_set);
        initViews();
        findViewById(R.id.back_icon).setOnClickListener(new SetBackListener());
        Bundle bundle = getIntent().getExtras();
        // sessionJson is assigned only when extras exist. It stays null if the string fails to
        // parse.
        if(bundle != null){
            if(bundle.getBoolean("isManual")){
                isManual = true;
            }
            if(!TextUtils.isEmpty(bundle.getString("sessionJson"))) {
                try {
                    sessionJson = new JSONObject(bundle.getString("sessionJson"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else{
                sessionJson = new JSONObject();
            }
        }
        payPwdHelper = new PayPwdApi();
        UomBean bean = new UomBean("zfmm", "JR010505005100090046", PayPwdSetActivity.class.getName());
        payPwdHelper.setUomBean(bean);
        // The keyboard status query runs behind the loading dialog. onDestroy dismisses that
        // dialog.
        payPwdHelper.queryJotPayStatus(keyboardCallback);
        LoadingDialogHelper.getInstance().show(this);

        pageName = CustomStatisticsProxy.getSANewPageName(getString(R.string.ppm_statics_page_setpwd_pageid), getString(R.string.ppm_statics_page_setpwd_pageTitle), null);

    }


    private JSONObject sessionJson;

    private void initViews(){
        headerView = findViewById(R.id.pp_linearlayout_top);
        titleView = (TextView) headerView.findViewById(R.id.title);
        footerView = findViewById(R.id.pp_linearlayout_center);
        passwordEditText = (PpmSimplePasswordEditText)findViewById(R.id.ppm_password_edit);
        keyboardLayout = (LinearLayout) findViewById(R.id.safe_keyboard_holder);
    }

    private native void initSafeKeyboard();


    PayPwdApi.PayPwdVerifyRuleCallback pwdSetCallback = new PayPwdSetCallback(this);

    PayPwdApi payPwdHelper;

    private PayPwdApi.SetPayPwdCallback resultCallback = new PayPwdSetSuccessCallback(this);

    private PayPwdApi.JotPayStatusCallback keyboardCallback = new PwdSetResultListener(this);

    final void showErrorMessage(String msg){
        ToastHelper.showToast(msg);
    }

    /**
     * Input is locked before the request is sent, so no further digits are accepted while it is
     * pending.
     */
    final void submitPassword(String password){
        setInputEnabled(false);
        payPwdHelper.updateApplyPwd(sessionJson, password, resultCode, resultCallback, true);
    }

    /**
     * No-op when the state is unchanged. Disabling hides the footer and keyboard and dims the
     * title. Enabling clears the field and shows the footer again, but keyboardLayout stays
     * hidden.
     */
    private void setInputEnabled(boolean isInputEnabled) {
        if(inputEnabled == isInputEnabled) {
            return;
        }
        inputEnabled = isInputEnabled;
        if(inputEnabled) {
            footerView.setVisibility(View.VISIBLE);
            passwordEditText.setText(null);
            passwordEditText.setInputEnabled(true);
            titleView.setTextColor(getResources().getColor(R.color.pp_txt_color_2));
        } else {
            footerView.setVisibility(View.GONE);
            keyboardLayout.setVisibility(View.GONE);
            passwordEditText.setInputEnabled(false);
            titleView.setTextColor(getResources().getColor(R.color.pp_bg_color_0));
            if(safeKeyboard != null) {
                safeKeyboard.dismiss();
            }
        }
    }

    /**
     * Accepts only 6 characters that neither start nor end with '0'. Passwords starting with a
     * digit are rejected if all six digits are equal or each digit is one more than the previous.
     * For example, "111111" and "345678" fail, while "135792" passes.
     */
    final static boolean isValidPassword(String password){
        if(TextUtils.isEmpty(password)){
            return false;
        } else {
            if(password.length() != 6){
                return false;
            }
            if(password.startsWith("0") || password.endsWith("0")){
                return false;
            }
            char[] table = {'0','1','2','3','4','5','6','7','8','9'};
            for (int i = 0; i < table.length; i++) {
                if(password.charAt(0) != table[i]){
                    continue;
                }
                boolean sameChar = true;
                boolean consecutive = true;
                boolean oddChar = true;
                // Compares positions 1..5 against position 0 and against their predecessor.
                for (int j = 0; j < password.length() - 1; j++) {
                    if(password.charAt(j + 1) - 1 != password.charAt(j)){
                        consecutive = false;
                    }
                    if(password.charAt(j + 1) != password.charAt(0)){
                        sameChar = false;
                    }
                    if(password.charAt(j) != table[j]){
                        oddChar = false;
                    }

                }
                if(sameChar){
                    return false;
                }
                if(consecutive){
                    return false;
                }
                if(oddChar){
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * 密码是身份证号中连续的六位
     */
    static boolean isIdCardSequence(String password) {
        String idNo = RandomPassManager.getCurrentInfo().getIdNo();
        return !TextUtils.isEmpty(password) && !TextUtils.isEmpty(idNo) && idNo.contains(password);
    }

    /**
     * 密码是绑定手机号中连续的六位
     */
    static boolean isPhoneSequence(String password) {
        String mobile = RandomPassManager.getCurrentInfo().getBindMobile();
        return !TextUtils.isEmpty(password) && !TextUtils.isEmpty(mobile) && mobile.contains(password);
    }

    /**
     * 服务端开启简单密码规则（code 为 "1"）时，连续或重复的数字不能做密码
     */
    static boolean isRepeatedOrSequential(String code, String password) {
        return "1".equals(code) && (!isValidPassword(password) || isWeakPassword(password));
    }

    /**
     * A null on either side, including both, counts as different.
     */
    final static boolean isSamePassword(String pw1, String pw2){
        if(pw1 != null && pw2 != null){
            return pw1.equals(pw2);
        } else {
            return false;
        }
    }

    /**
     * The password must not be null.
     */
    final static boolean isWeakPassword(String password){

        // Matches a single digit repeated an even number of times, e.g. "222222".
        if(password.matches("(([0-9])\\2*)\\1")){
           return true;
        }

        if(password.matches("((([0-9])(?!\\2)([0-9]))\\3)\\2")) {
           return true;
        }

        return false;
    }



    /**
     * Step 1 shows the confirm title and hides the hint. Any other value shows the first-entry
     * title. The field is cleared either way.
     */
    public void showStep(int step){
        // 设置标题
        if(titleView != null){
            if(step == 1){
                titleView.setText(R.string.pp_set_confirm_pwd);
                findViewById(R.id.hint).setVisibility(View.GONE);
            } else {
                titleView.setText(R.string.pp_set_enter_pwd);
                findViewById(R.id.hint).setVisibility(View.VISIBLE);
            }
        }
        // 重置输入框
        passwordEditText.setText(null);
    }

    /**
     * Pairs with onResume: the fingerprint manager stops and the statistics page is closed
     * whenever the page leaves the foreground.
     */
    @Override
    protected void onPause() {
        super.onPause();
        FingerprintPayManager.getInstance().stop();
        CustomStatisticsProxy.onPause(PayPwdSetActivity.this);
    }

    @Override
    public void onBackPressed() {
        // On "0000", the session JSON is handed back to the caller's request 1002 with RESULT_OK.
        if(resultCode.equals("0000")) {
            Intent intent = new Intent();
            intent.putExtra("sessionJson", sessionJson.toString());
            setResult(RESULT_OK, intent);
        } else {
            setResult(RESULT_CANCELED);
        }

        finish();
    }

    class SetBackListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            PayPwdSetActivity.this.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        // Dismisses the loading dialog shown in onCreate so it does not outlive this activity.
        LoadingDialogHelper.getInstance().dismiss();
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        FingerprintPayManager.getInstance().start();
        // An empty page name falls back to the statistics page without a name.
        CustomStatisticsProxy.onResume(PayPwdSetActivity.this, pageName);
    }
}
