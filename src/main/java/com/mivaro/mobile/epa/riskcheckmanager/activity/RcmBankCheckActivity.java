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
import com.mivaro.mobile.epa.riskcheckmanager.RiskCheckManager.CallBackListener;
import com.mivaro.mobile.epa.riskcheckmanager.RiskCheckManager.ResultCode2;
import com.mivaro.mobile.epa.riskcheckmanager.bankcard.BankCardValidator;
import com.mivaro.mobile.epa.riskcheckmanager.clicktrack.OcrActivityResolver;
import com.mivaro.mobile.epa.riskcheckmanager.clicktrack.RiskClickTracker;
import com.mivaro.mobile.epa.riskcheckmanager.clicktrack.RiskInfoHelper;
import com.mivaro.mobile.epa.riskcheckmanager.model.BankCardInfo3;
import com.mivaro.mobile.epa.riskcheckmanager.model.UsableBanksResponse;
import com.mivaro.mobile.epa.riskcheckmanager.verify.CheckHandler;
import com.mivaro.mobile.epa.riskcheckmanager.verify.LoginPwdHandler;
import com.mivaro.mobile.epa.riskcheckmanager.verify.ModifyMobileHandler;
import com.mivaro.mobile.epa.riskcheckmanager.verify.PayPwdHandler;
import com.mivaro.mobile.epa.riskcheckmanager.view.CommEdit;
import com.mivaro.mobile.epa.riskcheckmanager.view.ProgressDialogManager;
import com.mivaro.mobile.epa.riskcheckmanager.view.RiskAlertDialog;
import text.CommonUtils2;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class RcmBankCheckActivity extends Activity {

    private BankCardValidator bankCheckRequest;

    EditText nameEdit;
    SafeKeyboardPopup idKeyboard;
    SafeKeyboardPopup bankCardKeyboard;
    SafeKeyboardPopup mobileKeyboard;
    TextView errorTip2;
    TextView errorTip1;
    private Button okButton;
    private TextView tipText;
    private EditText idNoEdit;
    private EditText bankCardNoEdit;
    private EditText bankMobileEdit;

    int errorFlags[] = new int[]{0, 0, 0, 0, 0};

    private String selectedBankCardNo;
    private ArrayList<BankCardInfo3> usableBanks;
    private ArrayList<BankCardInfo3> unusableBanks;

    private String sessionCheck;

    //OCR识别信息返回回调
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The request codes checked here must match those passed to startActivityForResult in
        // clickListener: 10032 for ID OCR, 10033 for card OCR and 300 for the bank list. A result
        // with null data is ignored, and the field keeps its text.
        if (resultCode == Activity.RESULT_OK && requestCode == 10032) {
            if (data != null) {
                String ido = data.getStringExtra("ocr_result");
                idNoEdit.setText(ido);
            }
            return;
        }

        if (resultCode == Activity.RESULT_OK && requestCode == 10033) {
            if (data != null) {
                String cardNo = data.getStringExtra("ocr_result");
                bankCardNoEdit.setText(cardNo);
            }
            return;
        }

        if (requestCode == 300 && resultCode == RESULT_OK) {
            if (data != null && data.getParcelableExtra("selectedBank") != null) {

                BankCardInfo3 selBank = data.getParcelableExtra("selectedBank");

                selectedBankCardNo = selBank.cardNo;
                String tipString = CommonUtils2.appendTwoReturn(
                        CommonUtils2.newBuilderString("已签约的银行卡"), selBank.cardDisplayName,
                        ",可进行验证");
                tipText.setText(tipString);
            }
        }

    }

    /**
     * Back is reported as CHANGE, the same result as cancelVerify.
     */
    @Override
    public void onBackPressed() {
        CallBackListener callBack = RiskCheckManager.getInstance().getCallBack();
        if (callBack != null) {
            callBack.callBack(ResultCode2.CHANGE, "");
        }
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rcm_bank_check);

        //标题栏返回
        findViewById(R.id.back_icon).setOnClickListener(new BankCheckBackListener(RcmBankCheckActivity.this));
        ((TextView) findViewById(R.id.title)).setText("验证身份");

        if (OcrActivityResolver.isIdOcrAvailable()) {
            findViewById(R.id.btnIDScan).setOnClickListener(clickListener);
        } else {
            findViewById(R.id.btnIDScan).setVisibility(View.GONE);
        }

        if (OcrActivityResolver.isOcrAvailable()) {
            findViewById(R.id.btnCardScan).setOnClickListener(clickListener);
        } else {
            findViewById(R.id.btnCardScan).setVisibility(View.GONE);
        }

        findViewById(R.id.bank_check_list).setOnClickListener(clickListener);

        // When isPpwdEnabled is true, switching to another check method is not offered at all.
        if (RiskCheckManager.getInstance().isPpwdEnabled()) {
            findViewById(R.id.change_check_method).setVisibility(View.GONE);
        } else {
            findViewById(R.id.change_check_method).setOnClickListener(clickListener);
        }
        idNoEdit = ((CommEdit) findViewById(R.id.id_No)).getInputEdit();
        bankCardNoEdit = ((CommEdit) findViewById(R.id.bankcardnum)).getInputEdit();
        nameEdit = ((CommEdit) findViewById(R.id.name_check)).getInputEdit();
        bankMobileEdit = ((CommEdit) findViewById(R.id.bank_mobile)).getInputEdit();
        tipText = (TextView) findViewById(R.id.tip2);


        okButton = (Button) findViewById(R.id.ok);
        okButton.setOnClickListener(clickListener);

        nameEdit.setOnTouchListener(new BankCheckTouchListener(this));

        // inputWatcher is attached before the format watchers and formatters, so the button state
        // follows every change to these fields.
        idNoEdit.addTextChangedListener(inputWatcher);
        bankCardNoEdit.addTextChangedListener(inputWatcher);
        nameEdit.addTextChangedListener(inputWatcher);
        bankMobileEdit.addTextChangedListener(inputWatcher);

        //输入格式监听限制
        idNoEdit.addTextChangedListener(new IdNoWatcher(this));
        bankCardNoEdit.addTextChangedListener(new BankCardWatcher(this));
        nameEdit.addTextChangedListener(new NameWatcher(this));
        bankMobileEdit.addTextChangedListener(new MobileWatcher(this));

        RiskInfoHelper.attachPhoneFormatter(bankMobileEdit);
        RiskInfoHelper.attachCardFormatter(idNoEdit);
        RiskInfoHelper.attachGroupedFormatter(bankCardNoEdit, null);

        // Each secure keyboard is bound to its own field. Only the card keyboard gets a listener.
        idKeyboard = new SafeKeyboardPopup(this, idNoEdit, 1);
        bankCardKeyboard = new SafeKeyboardPopup(this, bankCardNoEdit, 6);
        mobileKeyboard = new SafeKeyboardPopup(this, bankMobileEdit, 4);


        errorTip1 = (TextView) findViewById(R.id.rcm_error_tip1);
        errorTip2 = (TextView) findViewById(R.id.rcm_error_tip2);

        bankCardKeyboard.setInputListener(new BankCheckKeyboardListener(this));

        usableBanks = new ArrayList<>();
        unusableBanks = new ArrayList<>();
        bankCheckRequest = new BankCardValidator();
        //查询可进行银行卡验证的银行卡
        ProgressDialogManager.getInstance().show(this);

        bankCheckRequest.queryBankCardAvailable(this.checkCallback, RechargeUtil.getUomForBankCheck());

        // A missing extra and a missing key both leave sessionCheck empty, so success then builds
        // a new JSON object.
        Bundle params = this.getIntent().getExtras();
        if (params != null) {
            sessionCheck = params.getString("sessionCheck", "");
        } else {
            sessionCheck = "";
        }
    }

    @Override
    protected void onDestroy() {
        // The null checks cover onCreate ending before the popups were built. They are dismissed
        // before super.onDestroy.
        if (idKeyboard != null) {
            idKeyboard.dismiss(true);
        }
        if (mobileKeyboard != null) {
            mobileKeyboard.dismiss(true);
        }
        if (bankCardKeyboard != null) {
            bankCardKeyboard.dismiss(true);
        }
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // This runs on every resume, including the return from OCR or the bank list, so the card
        // field regains focus and its keyboard each time.
        bankCardNoEdit.requestFocus();
        bankCardKeyboard.show();
    }

    final void showErrorTip2(boolean isShow, String message) {
        if (isShow) {
            errorTip2.setText(message);
            errorTip2.setVisibility(View.VISIBLE);
        } else {
            errorTip2.setVisibility(View.GONE);
        }
    }

    /**
     * Index 0 shows a toast, 1 uses errorTip1, and 2 to 4 share errorTip2, so a later error among
     * 2 to 4 replaces the earlier message. The index must be 0 to 4, or errorFlags throws
     * ArrayIndexOutOfBoundsException.
     */
    private void handleError(int index, String message) {
        switch (index) {
            case 0:
                RechargeUtil.showToast(message);
                break;
            case 1:
                showErrorTip1(true, message);
                break;
            case 2:
            case 3:
                showErrorTip2(true, message);
                break;
            case 4:
                showErrorTip2(true, message);
                break;
            default:
                break;
        }
        errorFlags[index] = 1;

    }

    // 隐藏对应的错误提示并清除错误标记
    static void hideError(RcmBankCheckActivity activity, int index) {
        switch (index) {
            case 1:
                activity.showErrorTip1(false, "");
                break;
            case 2:
            case 3:
            case 4:
                activity.showErrorTip2(false, "");
                break;
            default:
                break;
        }
        activity.errorFlags[index] = 0;
    }

    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int id = v.getId();
            if (id == R.id.change_check_method) {
                RiskClickTracker.reportClickNo(RcmBankCheckActivity.this,
                        RiskClickTracker.ClickIndex.INDEX_ONE);
                cancelVerify();
            } else if (id == R.id.btnIDScan) {
                Intent intent2 = new Intent(RcmBankCheckActivity.this, OcrActivityResolver.getOcrActivityClass());
                intent2.putExtra("isCCR", false);
                startActivityForResult(intent2, 10032);

                RiskClickTracker.reportClickNo(RcmBankCheckActivity.this, RiskClickTracker.ClickIndex.INDEX_FOUR);
            } else if (id == R.id.btnCardScan) {
                Intent intent = new Intent(RcmBankCheckActivity.this, OcrActivityResolver.getOcrActivityClass());
                intent.putExtra("isCCR", true);
                startActivityForResult(intent, 10033);

                RiskClickTracker.reportClickNo(RcmBankCheckActivity.this, RiskClickTracker.ClickIndex.INDEX_FIVE);
            } else if (id == R.id.ok) {

                RiskClickTracker.reportClickNo(RcmBankCheckActivity.this, RiskClickTracker.ClickIndex.INDEX_TWO);
                // Spaces inserted by the grouped formatter are removed before comparing. For
                // example, "6222 0000 1111" becomes "622200001111".
                String bankCardNo = bankCardNoEdit.getText().toString().replace(" ", "").trim();
                boolean bindCardOfPrePayPwd = true;
                CheckHandler handler = RiskCheckManager.getInstance().getVerifier();

                // The match check is skipped only when the verifier is a LoginPwdHandler (and not
                // a PayPwdHandler) and the status is "0". In every other case, including a null
                // verifier, it applies.
                if (!(handler instanceof PayPwdHandler) && handler instanceof LoginPwdHandler
                        && "0".equals(RiskCheckManager.getInstance().getStatus())) {
                    bindCardOfPrePayPwd = false;
                } else {
                    bindCardOfPrePayPwd = true;
                }
                // When bindCardOfPrePayPwd is true, the entered card must equal the signed card
                // chosen from the list. If the bank query returned no usable card,
                // selectedBankCardNo stays null, so this check always fails.
                if (bindCardOfPrePayPwd && !bankCardNo.equals(selectedBankCardNo)) {
                    //显示错误信息
                    handleError(1, "身份信息验证不通过");

                } else {
                    ProgressDialogManager.getInstance().show(RcmBankCheckActivity.this);

                    String name = CommonUtils2.getTrimmedText(nameEdit);
                    String idNo = idNoEdit.getText().toString().replace(" ", "").trim();
                    String mobileNo = bankMobileEdit.getText().toString().replace(" ", "").trim();
                    CheckHandler verifier = RiskCheckManager.getInstance().getVerifier();

                    // The tracking bean depends on the verifier type. Any other type, or a null
                    // verifier, passes null.
                    bankCheckRequest.validateBankCard(bankCardNo, name, idNo,
                            mobileNo, verifyCallback,
                            verifier != null && verifier instanceof PayPwdHandler ?
                                    new UomBean("zfmm", "JR010505005100090059_2", RcmBankCheckActivity.class.getName()) :
                                    verifier != null && verifier instanceof LoginPwdHandler ?
                                            new UomBean("dlmm", "JR010505005100090054_2", RcmBankCheckActivity.class.getName()) :
                                            verifier != null && verifier instanceof ModifyMobileHandler ?
                                                    new UomBean("xgsj", "JR010505005100090033_2", RcmBankCheckActivity.class.getName()) : null);
                }

            } else if (id == R.id.bank_check_list) {
                RiskClickTracker.reportClickNo(RcmBankCheckActivity.this, RiskClickTracker.ClickIndex.INDEX_THREE);
                Intent i = new Intent(RcmBankCheckActivity.this, RcmBankCheckListActivity.class);
                i.putExtra("Usable", usableBanks);
                i.putExtra("UnUsable", unusableBanks);
                startActivityForResult(i, 300);
            }
        }
    };

    // 输入监听
    private TextWatcher inputWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before,
                                  int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {

            // This runs after every edit to any of the four fields. The button is enabled only
            // while all four conditions hold together, so clearing any one field disables it
            // again.
            if (!TextUtils.isEmpty(nameEdit.getText())
                    && CommonUtils2.getEditTextLength(bankCardNoEdit) >= 17
                    && CommonUtils2.getEditTextLength(idNoEdit) == 20
                    && CommonUtils2.getEditTextLength(bankMobileEdit) == 13) {
                okButton.setEnabled(true);
            } else {
                okButton.setEnabled(false);
            }

        }
    };


    // 验证银行卡成功
    // 若sessionCheck有内容
    // 将验证银行卡的eventId放入sessionCheck之中
    // 否则生成一个新的sessionCheck
    private BankCardValidator.ValidateCallback verifyCallback = new BankCardValidator.ValidateCallback() {
        @Override
        public void success(String eventId) {
            if (RechargeUtil.isActivityNullOrFinishing(RcmBankCheckActivity.this)) {
                return;
            }
            ProgressDialogManager.getInstance().dismiss();
            JSONObject sessionCheckObj = null;

            // The eventId is added to the incoming sessionCheck JSON and the keys already there
            // are kept. An empty sessionCheck starts a new object, for example {} becomes
            // {"bankCardValidateId":"<eventId>"}.
            try {
                if (TextUtils.isEmpty(sessionCheck)) {
                    sessionCheckObj = new JSONObject();
                } else {
                    sessionCheckObj = new JSONObject(sessionCheck);
                }
                sessionCheckObj.put("bankCardValidateId", eventId);
            } catch (JSONException e) {
                e.printStackTrace();
                CallBackListener callBack = RiskCheckManager.getInstance().getCallBack();
                if (callBack != null) {
                    callBack.callBack(ResultCode2.FAIL, "");
                    RcmBankCheckActivity.this.finish();
                    return;
                }
            }
            Bundle data1 = new Bundle();
            data1.putString("sessionCheck", sessionCheckObj.toString());
            // The card and mobile numbers are passed with formatter spaces removed, matching what
            // was sent for validation.
            data1.putString("cardNo", bankCardNoEdit.getText().toString().replace(" ", ""));
            data1.putString("mobileNo", bankMobileEdit.getText().toString().replace(" ", ""));
            data1.putBoolean("isBankCardSms", true);

            RiskCheckManager.getInstance().getVerifier().proceed(RcmBankCheckActivity.this, RiskCheckManager.getInstance().getMobile(), data1,
                    sessionCheckObj.toString());
            RcmBankCheckActivity.this.finish();
        }

        // 卡相关错误处理
        @Override
        public void onError(String errorCode, String message) {
            if (RechargeUtil.isActivityNullOrFinishing(RcmBankCheckActivity.this)) {
                return;
            }
            ProgressDialogManager.getInstance().dismiss();
            CallBackListener callBack = RiskCheckManager.getInstance().getCallBack();
            if (callBack != null) {
                // "5015" and "RV01" end the flow only when a callback is registered. Without one
                // they fall through to the field mapping below, where they reach the toast branch.
                if ("5015".equals(errorCode)) {
                    //需要预登录
                    callBack.callBack(ResultCode2.NEED_LOGON, message);
                    RcmBankCheckActivity.this.finish();
                    return;
                } else if ("RV01".equals(errorCode)) {
                    callBack.callBack(ResultCode2.FAIL, message);
                    RechargeUtil.showToast(message);
                    RcmBankCheckActivity.this.finish();
                    return;
                }
            }
            // Server codes are mapped to error slots: "0109"/"Q001" to 1, "Q002" to 2, "Q004" to
            // 3, "Q003" to 4, and anything else to a toast.
            if (errorCode.equals("0109") || errorCode.equals("Q001")) {
                handleError(1, message);
            } else if (errorCode.equals("Q002")) {
                handleError(2, message);
            } else if (errorCode.equals("Q004")) {
                handleError(3, message);
            } else if (errorCode.equals("Q003")) {
                handleError(4, message);
            } else {
                handleError(0, message);
            }
        }
    };


    //查询返回银行列表
    private BankCardValidator.SafeInfoCallback checkCallback = new BankCardValidator.SafeInfoCallback() {
        @Override
        public void onSuccess(UsableBanksResponse result) {
            if (RechargeUtil.isActivityNullOrFinishing(RcmBankCheckActivity.this)) {
                return;
            }
            ProgressDialogManager.getInstance().dismiss();
            // The first usable card becomes the default selection. The list entry is shown only
            // when there is more than one usable card to choose from. An empty list leaves the
            // previous tip and selection unchanged.
            if (result.usableBanks.size() > 0) {
                usableBanks.clear();
                usableBanks.addAll(result.usableBanks);
                String tipString = CommonUtils2.appendTwoReturn(
                        new StringBuilder().append("已签约的银行卡"),
                        result.usableBanks.get(0).cardDisplayName, ",可进行验证");
                tipText.setText(tipString);
                selectedBankCardNo = result.usableBanks.get(0).cardNo;
                if (result.usableBanks.size() > 1) {
                    findViewById(R.id.bank_check_list).setVisibility(View.VISIBLE);
                } else {
                    findViewById(R.id.bank_check_list).setVisibility(View.GONE);
                }
            }

            // Unusable cards are kept only so the list screen can show them. They never become
            // selectedBankCardNo.
            if (result.unusableBanks.size() > 0) {
                unusableBanks.clear();
                unusableBanks.addAll(result.unusableBanks);
            }
        }

        @Override
        public void onError(String errorCode, String message) {
            if (RechargeUtil.isActivityNullOrFinishing(RcmBankCheckActivity.this)) {
                return;
            }
            ProgressDialogManager.getInstance().dismiss();
            CallBackListener callBack = RiskCheckManager.getInstance().getCallBack();
            if (callBack != null) {
                if ("5015".equals(errorCode)) {
                    //需要预登录
                    callBack.callBack(ResultCode2.NEED_LOGON, message);
                    RcmBankCheckActivity.this.finish();
                    return;
                } else if ("RV01".equals(errorCode)) {
                    callBack.callBack(ResultCode2.FAIL, message);
                    RechargeUtil.showToast(message);
                    RcmBankCheckActivity.this.finish();
                    return;
                }
            }
            // The first button leaves this check the same way as choosing another method. The
            // second button re-runs the query with the same callback.
            RiskAlertDialog.show("请求银行卡列表数据失败",
                    "确定",
                    "重试", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            //确定返回上一级页面
                            RcmBankCheckActivity.this.cancelVerify();
                            RiskAlertDialog.dismiss();
                        }
                    }, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            RiskAlertDialog.dismiss();
                            bankCheckRequest.queryBankCardAvailable(checkCallback, RechargeUtil.getUomForBankCheck());
                        }
                    }, RcmBankCheckActivity.this.getFragmentManager(), false);
        }
    };


    /**
     * Reports CHANGE to the registered callback, if any, then always finishes. This is shared by
     * the change-method link and the failure dialog.
     */
    private void cancelVerify() {
        CallBackListener callBack = RiskCheckManager.getInstance().getCallBack();
        if (callBack != null) {
            callBack.callBack(ResultCode2.CHANGE, "");
        }
        RcmBankCheckActivity.this.finish();
    }

    private void showErrorTip1(boolean isShow, String message) {
        if (isShow) {
            errorTip1.setText(message);
            errorTip1.setVisibility(View.VISIBLE);
        } else {
            errorTip1.setVisibility(View.GONE);
        }
    }
}
