package com.mivaro.mobile.epa.riskcheckmanager.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.mivaro.mobile.epa.NetworkKits.net.basic.UomBean;
import com.mivaro.mobile.epa.customsecuritykeyboard.safekeyboard.SafeKeyboardPopup;
import com.mivaro.mobile.epa.mobilerecharge.common.RechargeUtil;
import com.mivaro.mobile.epa.riskcheckmanager.R;
import com.mivaro.mobile.epa.riskcheckmanager.RiskCheckManager;
import com.mivaro.mobile.epa.riskcheckmanager.bankcard.BankCardValidator;
import com.mivaro.mobile.epa.riskcheckmanager.bankcard.CardCheckService;
import com.mivaro.mobile.epa.riskcheckmanager.bankcard.IdNoValidator;
import com.mivaro.mobile.epa.riskcheckmanager.clicktrack.OcrActivityResolver;
import com.mivaro.mobile.epa.riskcheckmanager.clicktrack.RiskClickTracker;
import com.mivaro.mobile.epa.riskcheckmanager.clicktrack.RiskInfoHelper;
import com.mivaro.mobile.epa.riskcheckmanager.model.BankCardInfo3;
import com.mivaro.mobile.epa.riskcheckmanager.model.UsableBanksResponse;
import com.mivaro.mobile.epa.riskcheckmanager.verify.CheckHandler;
import com.mivaro.mobile.epa.riskcheckmanager.verify.PayPwdHandler;
import com.mivaro.mobile.epa.riskcheckmanager.view.CommEdit;
import com.mivaro.mobile.epa.riskcheckmanager.view.ProgressDialogManager;
import com.mivaro.mobile.epa.riskcheckmanager.view.RiskAlertDialog;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

public class RcmBankCardIdNoActivity extends Activity implements View.OnClickListener {

    private String sessionId, cardNo, idNo, signValidateId;
    private ArrayList<BankCardInfo3> usableBanks;
    private ArrayList<BankCardInfo3> unusableBanks;
    private EditText idNoEdit, bankCardEdit;
    private Button submitButton;
    private TextView tipText;
    private BankCardValidator bankListRequest;
    private CardCheckService idNoVerifyRequest;
    private IdNoValidator bankSignRequest;
    private String signedCardNo;
    private boolean isIdCardMode = true;
    private SafeKeyboardPopup idNoKeyboard, bankCardKeyboard;

    private CardCheckService.CheckListener idNoVerifyCallback = new CardCheckService.CheckListener() {

        // The card-number check (sendCardCheck) runs first. Its id is kept in signValidateId, and
        // only then is the ID number sent. The progress dialog stays up across both requests and
        // is closed only in bankSignCallback.
        @Override
        public void success(String validateId) {
            if (RechargeUtil.isActivityNullOrFinishing(RcmBankCardIdNoActivity.this)) {
                return;
            }
            signValidateId = validateId;
            CheckHandler checkHanlder = RiskCheckManager.getInstance().getVerifier();
            UomBean uomBean = null;
            if (checkHanlder != null && checkHanlder instanceof PayPwdHandler) {
                // The "_3" tag marks the second request; the card check at submit uses "_2". A tag
                // is built only when the verifier is a PayPwdHandler; otherwise null is passed.
                uomBean = new UomBean("zfmm", "JR010505005100090058_3",
                        RcmBankCardIdNoActivity.class.getName());
            }
            // Re-read the field and strip spaces rather than reuse idNo, so the value sent is the
            // current text.
            bankSignRequest.validateIdNo(idNoEdit.getText().toString().replace(" ", "").trim(),
                    sessionId, RechargeUtil.getPwdUpdateAction(), bankSignCallback, uomBean);
        }

        @Override
        public void onFailure(String errorCode, String errorMsg) {
            if (RechargeUtil.isActivityNullOrFinishing(RcmBankCardIdNoActivity.this)) {
                return;
            }
            ProgressDialogManager.getInstance().dismiss();
            // Error handling shared by all three callbacks. With a listener, 5015 reports
            // NEED_LOGON and 5015 or RV01 close the screen. Any other code, or no listener at all,
            // only shows a toast and leaves the screen open.
            RiskCheckManager.CallBackListener listener = RiskCheckManager.getInstance().getCallBack();
            if (listener != null) {
                if ("5015".equals(errorCode)) {
                    listener.callBack(RiskCheckManager.ResultCode2.NEED_LOGON, errorMsg);
                    finish();
                    return;
                } else if ("RV01".equals(errorCode)) {
                    listener.callBack(RiskCheckManager.ResultCode2.FAIL, errorMsg);
                    RechargeUtil.showToast(errorMsg);
                    finish();
                    return;
                }
            }
            RechargeUtil.showToast(errorMsg);
        }
    };

    private IdNoValidator.IdNoCallback bankSignCallback = new IdNoValidator.IdNoCallback() {

        @Override
        public void success(String validateId) {
            if (RechargeUtil.isActivityNullOrFinishing(RcmBankCardIdNoActivity.this)) {
                return;
            }
            ProgressDialogManager.getInstance().dismiss();
            // The hand-off needs both ids: signValidateId from the card check and validateId from
            // this ID-number check, packed as JSON under the bundle key sessionCheck.
            JSONObject jObject = new JSONObject();
            try {
                jObject.put("signbankCardValidateId", signValidateId);
                jObject.put("idNoValidateId", validateId);
                Bundle bundle = new Bundle();
                bundle.putString("sessionCheck", jObject.toString());
                RiskCheckManager.getInstance().getVerifier().proceed(
                        RcmBankCardIdNoActivity.this, sessionId, bundle, "");
                finish();
            } catch (JSONException e) {
                e.printStackTrace();
                RiskCheckManager.CallBackListener listener = RiskCheckManager.getInstance().getCallBack();
                if (listener != null) {
                    listener.callBack(RiskCheckManager.ResultCode2.FAIL, "");
                }
            }
        }

        @Override
        public void onFail(String errorCode, String errorMsg) {
            if (RechargeUtil.isActivityNullOrFinishing(RcmBankCardIdNoActivity.this)) {
                return;
            }
            ProgressDialogManager.getInstance().dismiss();
            RiskCheckManager.CallBackListener listener = RiskCheckManager.getInstance().getCallBack();
            if (listener != null) {
                if ("5015".equals(errorCode)) {
                    listener.callBack(RiskCheckManager.ResultCode2.NEED_LOGON, errorMsg);
                    finish();
                    return;
                } else if ("RV01".equals(errorCode)) {
                    listener.callBack(RiskCheckManager.ResultCode2.FAIL, errorMsg);
                    RechargeUtil.showToast(errorMsg);
                    finish();
                    return;
                }
            }
            RechargeUtil.showToast(errorMsg);
        }
    };

    private BankCardValidator.SafeInfoCallback bankListCallback = new BankCardValidator.SafeInfoCallback() {

        @Override
        public void onSuccess(UsableBanksResponse usableBanksResponse) {
            if (RechargeUtil.isActivityNullOrFinishing(RcmBankCardIdNoActivity.this)) {
                return;
            }
            ProgressDialogManager.getInstance().dismiss();
            // Only the first usable bank sets the tip text and signedCardNo. An empty list leaves
            // both lists and signedCardNo as they were.
            if (usableBanksResponse.usableBanks.size() > 0) {
                usableBanks.clear();
                usableBanks.addAll(usableBanksResponse.usableBanks);
                String cardType = "";
                // cardType "1" picks tip3; any other value picks tip4. The same rule is repeated
                // in onActivityResult, so keep the two in step.
                if (usableBanksResponse.usableBanks.get(0).cardType.equals("1")) {
                    cardType = RechargeUtil.getStringResource(R.string.rcm_sdk_bank_check_tip3);
                } else {
                    cardType = RechargeUtil.getStringResource(R.string.rcm_sdk_bank_check_tip4);
                }
                tipText.setText(RechargeUtil.getStringWithArgs(R.string.rcm_sdk_bank_check_tip,
                        usableBanksResponse.usableBanks.get(0).bankName)
                                + cardType
                                + RechargeUtil.getStringWithArgs(R.string.rcm_sdk_bank_check_tip2,
                                        usableBanksResponse.usableBanks.get(0).cardTail));
                signedCardNo = usableBanksResponse.usableBanks.get(0).signedCardNo;
            }
            if (usableBanksResponse.unusableBanks.size() > 0) {
                unusableBanks.clear();
                unusableBanks.addAll(usableBanksResponse.unusableBanks);
            }
        }

        @Override
        public void onError(String errorCode, String errorMsg) {
            if (RechargeUtil.isActivityNullOrFinishing(RcmBankCardIdNoActivity.this)) {
                return;
            }
            ProgressDialogManager.getInstance().dismiss();
            RiskCheckManager.CallBackListener listener = RiskCheckManager.getInstance().getCallBack();
            if (listener != null) {
                if ("5015".equals(errorCode)) {
                    listener.callBack(RiskCheckManager.ResultCode2.NEED_LOGON, errorMsg);
                    finish();
                    return;
                } else if ("RV01".equals(errorCode)) {
                    listener.callBack(RiskCheckManager.ResultCode2.FAIL, errorMsg);
                    RechargeUtil.showToast(errorMsg);
                    finish();
                    return;
                }
            }
            // Retry reissues the query with this same callback, so a repeated failure brings this
            // dialog back.
            View.OnClickListener retryListener = new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    RiskAlertDialog.dismissAlert();
                    ProgressDialogManager.getInstance().show(RcmBankCardIdNoActivity.this);
                    bankListRequest.queryBankCardAvailable(bankListCallback,
                            RechargeUtil.getUomForBankIdNo());
                }
            };
            View.OnClickListener exitListener = new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    returnToChangeMethod();
                    RiskAlertDialog.dismissAlert();
                }
            };
            // The first button exits to method selection; the second retries.
            RiskAlertDialog.showAlert("请求银行卡列表数据失败", "确定", "重试", exitListener,
                    retryListener, getFragmentManager(), false);
        }

    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rcm_bank_card_id_no);
        sessionId = RiskCheckManager.getInstance().getMobile();
        usableBanks = new ArrayList<>();
        unusableBanks = new ArrayList<>();
        idNoVerifyRequest = new CardCheckService();
        bankListRequest = new BankCardValidator();
        bankSignRequest = new IdNoValidator();
        // The bank list is requested before the views are looked up. Its callback writes tipText
        // and signedCardNo.
        ProgressDialogManager.getInstance().show(this);
        bankListRequest.queryBankCardAvailable(bankListCallback, RechargeUtil.getUomForBankIdNo());
        findViewById(R.id.back_icon).setOnClickListener(new BackClickListener(this));
        idNoEdit = ((CommEdit) this.findViewById(R.id.id_No)).getInputEdit();
        bankCardEdit = ((CommEdit) this.findViewById(R.id.bankcardnum)).getInputEdit();
        tipText = (TextView) this.findViewById(R.id.tip2);
        submitButton = (Button) this.findViewById(R.id.ok);
        // Starts disabled; inputWatcher drives the button state from then on.
        submitButton.setEnabled(false);
        RiskInfoHelper.attachGroupedFormatter(bankCardEdit, null);
        bankCardKeyboard = new SafeKeyboardPopup(this, bankCardEdit, 6);
        String userType = RiskInfoHelper.getUserName();
        // This user name selects ID-card mode, which brings the card formatter, keyboard type 1, a
        // 20-character limit and the 18-character rule in inputWatcher. Any other user name gets
        // keyboard type 0 and 32 characters.
        if ("131000000010".equals(userType)) {
            RiskInfoHelper.attachCardFormatter(idNoEdit);
            idNoKeyboard = new SafeKeyboardPopup(this, idNoEdit, 1);
            ((CommEdit) this.findViewById(R.id.id_No)).setMaxLength(20);
            ((CommEdit) this.findViewById(R.id.id_No)).getNotiText().setText("身份证号");
            isIdCardMode = true;
        } else {
            idNoKeyboard = new SafeKeyboardPopup(this, idNoEdit, 0);
            ((CommEdit) this.findViewById(R.id.id_No)).setMaxLength(32);
            ((CommEdit) this.findViewById(R.id.id_No)).getNotiText().setText("证件号");
            isIdCardMode = false;
        }
        // Attach the watcher only after isIdCardMode is fixed, because the watcher branches on it.
        idNoEdit.addTextChangedListener(inputWatcher);
        idNoEdit.setHint(RechargeUtil.getIdHintByType(userType));
        if (OcrActivityResolver.isOcrAvailableForApp()) {
            findViewById(R.id.btnIDScan).setOnClickListener(this);
        } else {
            findViewById(R.id.btnIDScan).setVisibility(View.GONE);
        }
        if (OcrActivityResolver.isOcrAvailable()) {
            findViewById(R.id.btnCardScan).setOnClickListener(this);
        } else {
            findViewById(R.id.btnCardScan).setVisibility(View.GONE);
        }
        findViewById(R.id.bank_check_list).setOnClickListener(this);
        // When this is enabled the change-method link is hidden and its click branch is never
        // reached. Back still reports CHANGE.
        if (RiskCheckManager.getInstance().isPpwdEnabled()) {
            findViewById(R.id.change_check_method).setVisibility(View.GONE);
        } else {
            findViewById(R.id.change_check_method).setOnClickListener(this);
        }
        submitButton.setOnClickListener(this);
        bankCardEdit.addTextChangedListener(inputWatcher);
        bankCardEdit.setOnFocusChangeListener(focusListener);
    }

    @Override
    protected void onDestroy() {
        // Dismiss both keyboard popups before the activity goes, so neither outlives it.
        if (idNoKeyboard != null) {
            idNoKeyboard.dismiss(true);
        }
        if (bankCardKeyboard != null) {
            bankCardKeyboard.dismiss(true);
        }
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including the return from OCR or the bank list, so the card field
        // regains focus and its keyboard.
        bankCardEdit.requestFocus();
        bankCardKeyboard.show();
    }

    private TextWatcher inputWatcher = new TextWatcher() {

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }


        @Override
        public void afterTextChanged(Editable s) {
            // One watcher serves both fields, so every edit re-checks both values. cardNo keeps
            // any spaces.
            idNo = idNoEdit.getText().toString().trim().replaceAll(" ", "");
            cardNo = bankCardEdit.getText().toString();
            if (isIdCardMode == true) {
                // ID-card mode requires exactly 18 characters. The card text must be at least 17
                // characters with spaces counted: 15 digits plus 3 spaces makes 18 and passes.
                if (!TextUtils.isEmpty(idNo) && idNo.replaceAll(" ", "").length() == 18
                        && !TextUtils.isEmpty(cardNo) && cardNo.length() >= 17) {
                    RechargeUtil.setButtonTextWhite(submitButton, true);
                } else {
                    RechargeUtil.setButtonTextWhite(submitButton, false);
                }
            } else {
                // Other ID types only need more than one character.
                if (!TextUtils.isEmpty(idNo) && idNo.replaceAll(" ", "").length() > 1
                        && !TextUtils.isEmpty(cardNo) && cardNo.length() >= 17) {
                    RechargeUtil.setButtonTextWhite(submitButton, true);
                } else {
                    RechargeUtil.setButtonTextWhite(submitButton, false);
                }
            }

        }
    };

    private View.OnFocusChangeListener focusListener = new View.OnFocusChangeListener() {
        @Override
        public void onFocusChange(View arg0, boolean arg1) {
            if (!arg1) {
                bankCardKeyboard.dismiss(true);
                // Losing focus only warns. The binding check against signedCardNo is repeated at
                // submit.
                if (!TextUtils.isEmpty(cardNo) && cardNo.length() >= 17) {
                    if (!TextUtils.isEmpty(signedCardNo)
                            && !signedCardNo.equals(cardNo.replaceAll(" ", ""))) {
                        RechargeUtil.showToast("该银行卡不是您选择的签约卡");
                    }
                } else {
                    RechargeUtil.showToast("请输入正确的银行卡号");
                }
            }
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request codes 10032 and 10033 must match those used in onClick. setText fires
        // inputWatcher, so the button state follows the OCR result.
        if (resultCode == Activity.RESULT_OK && requestCode == 10032) {
            if (data != null) {
                idNoEdit.setText(data.getStringExtra("ocr_result"));
            }
            return;
        }
        if (resultCode == Activity.RESULT_OK && requestCode == 10033) {
            if (data != null) {
                bankCardEdit.setText(data.getStringExtra("ocr_result"));
            }
            return;
        }
        // Code 8 comes from the bank list screen. The chosen bank replaces signedCardNo and the
        // tip exactly as a query success would.
        if (requestCode == 8 && resultCode == Activity.RESULT_OK &&
                data != null && data.getParcelableExtra("selectedBank") != null) {
            BankCardInfo3 bankCardInfo =
                    (BankCardInfo3) data.getParcelableExtra("selectedBank");
            signedCardNo = bankCardInfo.signedCardNo;
            String cardType = "";
            if (bankCardInfo.cardType.equals("1")) {
                cardType = RechargeUtil.getStringResource(R.string.rcm_sdk_bank_check_tip3);
            } else {
                cardType = RechargeUtil.getStringResource(R.string.rcm_sdk_bank_check_tip4);
            }
            tipText.setText(RechargeUtil.getStringWithArgs(R.string.rcm_sdk_bank_check_tip,
                    bankCardInfo.bankName) + cardType
                            + RechargeUtil.getStringWithArgs(R.string.rcm_sdk_bank_check_tip2,
                                    bankCardInfo.cardTail));
        }
    }

    @Override
    public void onBackPressed() {
        returnToChangeMethod();
    }

    @Override
    public void onClick(View arg0) {
        if (arg0.getId() == R.id.change_check_method) {
            RiskClickTracker.reportClickNo(RcmBankCardIdNoActivity.this,
                    RiskClickTracker.ClickIndex.INDEX_ONE);
            returnToChangeMethod();
        } else if (arg0.getId() == R.id.btnIDScan) {
            Intent intent = new Intent(this, OcrActivityResolver.getOcrActivityClass());
            // isCCR is false for the ID scan and true for the card scan; the two share one OCR
            // activity.
            intent.putExtra("isCCR", false);
            startActivityForResult(intent, 10032);
        } else if (arg0.getId() == R.id.btnCardScan) {
            Intent intent = new Intent(this, OcrActivityResolver.getOcrActivityClass());
            intent.putExtra("isCCR", true);
            startActivityForResult(intent, 10033);
        } else if (arg0.getId() == R.id.ok) {// 确定按键
            RiskClickTracker.reportClickNo(RcmBankCardIdNoActivity.this,
                    RiskClickTracker.ClickIndex.INDEX_TWO);
            String inputCardNo = bankCardEdit.getText().toString().replace(" ", "").trim();
            // Submit continues only when the spaced-stripped card number equals the signed card
            // chosen from the bank list or query. A mismatch shows the identity-failure toast and
            // sends no request.
            if (inputCardNo.equals(signedCardNo)) {
                if (!isIdCardMode) {
                    String username = RiskInfoHelper.getUserName();
                    // Uses idNo as last computed by inputWatcher: trimmed, with spaces removed.
                    String idNoString = idNo;
                    boolean checkPass = true;
                    // For this user name a non-ID-card number must mix digits and letters.
                    // "12345678" and "ABCDEF" are rejected, "AB123" passes. The 32-character bound
                    // matches the field's maximum length in this mode.
                    if ("131000000100".equals(username)) {
                        // 该渠道下证件号不能是全数字或全字母
                        Pattern numPattern = Pattern.compile("[0-9]{0,32}");
                        Matcher matcherNum = numPattern.matcher(idNoString);
                        Pattern namePattern = Pattern.compile("[a-zA-Z]{0,32}");
                        Matcher matcherName = namePattern.matcher(idNoString);
                        if (matcherNum.matches() || matcherName.matches()) {
                            checkPass = false;
                        }
                    }
                    if (checkPass == false) {
                        RechargeUtil.showToast("身份信息验证不通过");
                        return;
                    }
                }
                // Clear the id from any earlier round so a failed card check cannot pair a stale
                // card id with a new ID-number id.
                signValidateId = "";
                ProgressDialogManager.getInstance().show(this);
                CheckHandler checkHanlder = RiskCheckManager.getInstance().getVerifier();
                UomBean uomBean = null;
                if (checkHanlder != null && checkHanlder instanceof PayPwdHandler) {
                    uomBean = new UomBean("zfmm", "JR010505005100090058_2",
                            RcmBankCardIdNoActivity.class.getName());
                }
                idNoVerifyRequest.sendCardCheck(inputCardNo, sessionId, idNoVerifyCallback, uomBean);
            } else {
                RechargeUtil.showToast("身份信息验证不通过");
            }
        } else if (arg0.getId() == R.id.bank_check_list) {
            RiskClickTracker.reportClickNo(RcmBankCardIdNoActivity.this,
                    RiskClickTracker.ClickIndex.INDEX_THREE);
            // Passes the current lists. They are empty if the query failed or returned no banks.
            Intent intent = new Intent(this, RcmBankCheckListActivity.class);
            intent.putExtra("Usable", usableBanks);
            intent.putExtra("UnUsable", unusableBanks);
            startActivityForResult(intent, 8);
        }
    }

    /**
     * Shared by back, the change-method link and the dialog's exit button: report CHANGE, then
     * close.
     */
    private void returnToChangeMethod() {
        RiskCheckManager.CallBackListener listener = RiskCheckManager.getInstance().getCallBack();
        if (listener != null) {
            listener.callBack(RiskCheckManager.ResultCode2.CHANGE, "");
        }
        finish();
    }

}
