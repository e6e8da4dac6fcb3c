package com.mivaro.mobile.epa.riskcheckmanager.fragment;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.mivaro.mobile.epa.customsecuritykeyboard.safekeyboard.SafeKeyboardPopup;
import com.mivaro.mobile.epa.kits.utils.ToastUtil;
import com.mivaro.mobile.epa.mobilerecharge.common.RechargeUtil;
import com.mivaro.mobile.epa.riskcheckmanager.R;
import com.mivaro.mobile.epa.riskcheckmanager.RiskCheckManager;
import com.mivaro.mobile.epa.riskcheckmanager.bankcard.IdNoValidator;
import com.mivaro.mobile.epa.riskcheckmanager.clicktrack.OcrActivityResolver;
import com.mivaro.mobile.epa.riskcheckmanager.clicktrack.RiskClickTracker;
import com.mivaro.mobile.epa.riskcheckmanager.clicktrack.RiskInfoHelper;
import com.mivaro.mobile.epa.riskcheckmanager.verify.CheckHandler;
import com.mivaro.mobile.epa.riskcheckmanager.verify.LoginPwdHandler;
import com.mivaro.mobile.epa.riskcheckmanager.verify.PayPwdHandler;
import com.mivaro.mobile.epa.riskcheckmanager.view.CommEdit;
import com.mivaro.mobile.epa.riskcheckmanager.view.ProgressDialogManager;
import text.CommonUtils2;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 身份证号码校验
 */
public class IdNoCheckFragment extends Fragment implements View.OnClickListener {
    private EditText idEditText;
    private TextView idTipView;
    private TextView userNameView;
    private View changeMethodView;
    private Button nextButton;
    private Button scanButton;
    private CommEdit idCommEdit;
    private SafeKeyboardPopup keyboard;


    private String idNumber;
    private String sessionToken;
    private IdNoValidator idCheckService;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                // 10032 is the request code used when the scan button starts the OCR activity.
                // Setting the result text fires the active text watcher, which updates idNumber
                // and the next button.
                case 10032:
                    if (intent != null) {
                        idEditText.setText(intent.getStringExtra("ocr_result"));
                    }
                    break;
            }
        }
    }


    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.next_btn) {
            RiskClickTracker.reportClickNo(this, RiskClickTracker.ClickIndex.INDEX_ONE);

            keyboard.dismiss(true);
            String id_no = RiskInfoHelper.getUserName();
            boolean canGo = true;
            // The value from getUserName picks the check. For this value the input must be exactly
            // 18 characters once spaces are removed: 17 digits and then a digit, X or x. Any other
            // value goes to the looser check in the else branch.
            if ("131000000010".equals(id_no)) {

                /**判断输入的身份证号码是否合法*/
                boolean isLeagal = false;
                String trimmedIdNo = idNumber;
                if (trimmedIdNo != null)
                    trimmedIdNo = trimmedIdNo.replaceAll(" ", "");
                if (trimmedIdNo != null && trimmedIdNo.length() == 18) {
                    isLeagal = CommonUtils2.findPattern("^[0-9]{17}[0-9Xx]{1}$", trimmedIdNo);
                }
                /**如果判断结果为不合法的时候，直接弹出提示信息*/
                if (!isLeagal) {
                    RechargeUtil.showToastRes(R.string.rcm_sdk_error_input_id_card);
                } else {

                    /**判断----是否相同，如果不相同，校验状态*/
                    if (!idNumber.equalsIgnoreCase(RiskInfoHelper.getAccountNo().toLowerCase())) {
                        CheckHandler checkHandler = RiskCheckManager.getInstance().getVerifier();
                        if (!(checkHandler instanceof PayPwdHandler) && checkHandler instanceof LoginPwdHandler && "0".equals(RiskCheckManager.getInstance().getStatus())) {
                            canGo = false;
                        } else {
                            canGo = true;
                        }
                        if (canGo) {
                            RechargeUtil.showToast("身份证号码验证不通过");
                            idEditText.requestFocus();
                            return;
                        }
                    }

                    /**身份证验证*/
                    idCheckService.validateIdNo(idEditText.getText().toString().trim().replaceAll(" ", ""), sessionToken, RechargeUtil.getPwdUpdateAction(), idCheckCallback,RechargeUtil.getUomForIdCheck());

                }
            } else {
                String idNo = idNumber == null ? "" : idNumber;
                if ("131000000100".equals(id_no)) {
                    // For this value, input made only of digits or only of Latin letters is
                    // refused, up to 32 characters and including empty input. Other input is sent:
                    // "12345" is refused, "E12345" is sent.
                    Pattern pattern = Pattern.compile("[0-9]{0,32}");
                    Matcher matcher = pattern.matcher(idNo);
                    Pattern pattern2 = Pattern.compile("[a-zA-Z]{0,32}");
                    Matcher matcher2 = pattern2.matcher(idNo);
                    if (matcher.matches() || matcher2.matches()) {
                        canGo = false;
                    }
                }

                // canGo is still true for any value other than the two tested above, so no local
                // format check runs before the request.
                if (canGo) {
                    idCheckService.validateIdNo(idEditText.getText().toString().trim().replaceAll(" ", ""), sessionToken, RechargeUtil.getPwdUpdateAction(), idCheckCallback,RechargeUtil.getUomForIdCheck());
                } else {
                    ToastUtil.showMessage(getActivity(), "请输入正确的证件号");
                    return;
                }
            }

        } else if (id == R.id.change_check_method) {
            RiskClickTracker.reportClickNo(this, RiskClickTracker.ClickIndex.INDEX_TWO);
            RiskCheckManager.CallBackListener cb = RiskCheckManager.getInstance().getCallBack();
            {
                if (cb != null) {
                    cb.callBack(RiskCheckManager.ResultCode2.CHANGE, "");
                }
                // The activity finishes even when no callback is registered.
                getActivity().finish();
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_rcm_idno_check, container, false);
        idCheckService = new IdNoValidator();
        RiskCheckManager mRiskCheckManager = RiskCheckManager.getInstance();
        // sessionToken holds the manager's getMobile value and is passed to both validateIdNo and
        // proceed.
        sessionToken = mRiskCheckManager.getMobile();
        bindViews(rootView);
        bindListeners();
        return rootView;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Hides the secure keyboard popup whenever the fragment pauses.
        keyboard.dismiss(true);
    }

    protected void bindViews(View rootView) {
        userNameView = (TextView) rootView.findViewById(R.id.user_name);
        StringBuffer stringBuffer = new StringBuffer();
        String curUserName = RiskInfoHelper.getPhoneNumber();
        if (TextUtils.isEmpty(curUserName)) {
            curUserName = "";
        } else {
            Pattern pattern = Pattern.compile("[a-zA-Z]{0,32}");
            Matcher matcher = pattern.matcher(curUserName.replace(" ", ""));
            if (matcher.matches()) {
                // A letters-only name keeps its first character plus "**" when it is three
                // characters or shorter. Otherwise it keeps the first three and adds one star per
                // remaining character: "ab" gives "a**", "abcdef" gives "abc***".
                if (curUserName.length() <= 3) {
                    stringBuffer.append(curUserName.substring(0, 1));
                    stringBuffer.append("**");
                } else {
                    stringBuffer.append(curUserName.substring(0, 3));
                    for (int i = 3; i < curUserName.length(); i++) {
                        stringBuffer.append("*");
                    }
                }
                String user = stringBuffer.toString();
                curUserName = user;
            } else {
                int len = curUserName.length();
                //登录密码验证
                CheckHandler mCall = RiskCheckManager.getInstance().getVerifier();
                // A value that already starts with "*" is shown unchanged. A one-character value
                // passes through both branches below unchanged.
                if (!TextUtils.isEmpty(curUserName) && curUserName.substring(0, 1).equals("*")) {
                } else if (mCall != null && mCall instanceof LoginPwdHandler) {
                    // With a LoginPwdHandler, one leading character (length 2 to 3) or two (length
                    // above 3) is dropped and a single star is prefixed: "138" gives "*38",
                    // "13812345678" gives "*812345678".
                    if (len < 4 && len > 1) {
                        curUserName = curUserName.substring(1, len);
                        curUserName = CommonUtils2.concatTwo("*", curUserName);
                    } else if (len > 3) {
                        curUserName = curUserName.substring(2, len);
                        curUserName = CommonUtils2.concatTwo("*", curUserName);
                    }
                } else {
                    // Otherwise the first one or two characters are kept and the rest are starred,
                    // so the length is kept: "138" gives "1**", "13812345678" gives "13*********".
                    if (len < 4 && len > 1) {
                        curUserName = curUserName.substring(0, 1);
                        for (int i = 0; i < len - 1; i++) {
                            curUserName = CommonUtils2.concatTwo(curUserName, "*");
                        }
                    } else if (len > 3) {
                        curUserName = curUserName.substring(0, 2);
                        for (int i = 0; i < len - 2; i++) {
                            curUserName = CommonUtils2.concatTwo(curUserName, "*");
                        }
                    }
                }
            }
        }
        userNameView.setText(curUserName);

        idTipView = (TextView) rootView.findViewById(R.id.textview_id_tip);
        idCommEdit = (CommEdit) rootView.findViewById(R.id.find_IDCard_no);
        idEditText = idCommEdit.getInputEdit();
        nextButton = (Button) rootView.findViewById(R.id.next_btn);
        scanButton = (Button) rootView.findViewById(R.id.btnIDScan);
        if (!OcrActivityResolver.isOcrAvailableForApp()) {
            scanButton.setVisibility(View.GONE);
        }
        RechargeUtil.setButtonTextWhite(nextButton, false);

        changeMethodView = rootView.findViewById(R.id.change_check_method);
        String id_no = RiskInfoHelper.getUserName();
        if ("131000000010".equals(id_no)) {
            // The keyboard mode, formatter, length limit and watcher all depend on the same value
            // as the branch in onClick. The watcher strips spaces before counting, so the
            // 20-character limit covers the 18 counted characters plus any spaces.
            keyboard = new SafeKeyboardPopup(getActivity(), idEditText, 1);
            RiskInfoHelper.attachCardFormatter(idEditText);
            idEditText.addTextChangedListener(idNoWatcher);
            idCommEdit.setMaxLength(20);
            idTipView.setText(getActivity().getResources().getString(R.string.rcm_sdk_idno_number));
        } else {
            keyboard = new SafeKeyboardPopup(getActivity(), idEditText, 0);
            idEditText.addTextChangedListener(otherTypeWatcher);
            idCommEdit.setMaxLength(32);
            idTipView.setText(getActivity().getResources().getString(R.string.rcm_sdk_idno_othertype));
        }

        idEditText.setHint(RechargeUtil.getIdHintByType(id_no));
    }

    private TextWatcher idNoWatcher = new TextWatcher() {
        @Override
        public void afterTextChanged(Editable arg0) {
            // idNumber is stored without spaces. The next button is highlighted only at exactly 18
            // characters.
            idNumber = idEditText.getText().toString().trim().replaceAll(" ", "");
            if (idNumber != null && idNumber.length() == 18) {
                RechargeUtil.setButtonTextWhite(nextButton, true);
            } else {
                RechargeUtil.setButtonTextWhite(nextButton, false);
            }
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

    };

    private TextWatcher otherTypeWatcher = new TextWatcher() {
        @Override
        public void afterTextChanged(Editable arg0) {
            // Here idNumber keeps the raw text, untrimmed. The button is highlighted from 2
            // characters on.
            idNumber = idEditText.getText().toString();
            if (idNumber.length() > 1) {
                RechargeUtil.setButtonTextWhite(nextButton, true);
            } else {
                RechargeUtil.setButtonTextWhite(nextButton, false);
            }
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

    };

    protected void bindListeners() {
        nextButton.setOnClickListener(this);
        // When isPpwdEnabled is true, the switch-method view is hidden and never gets a click
        // listener.
        if (RiskCheckManager.getInstance().isPpwdEnabled()) {
            changeMethodView.setVisibility(View.GONE);
        } else {
            changeMethodView.setOnClickListener(this);
        }
        if (OcrActivityResolver.isOcrAvailableForApp()) {
            scanButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getActivity(), OcrActivityResolver.getOcrActivityClass());
                    intent.putExtra("isCCR", false);
                    startActivityForResult(intent, 10032);
                }
            });
        }

    }


    /**
     * 身份证号验证的回调函数
     */
    private IdNoValidator.IdNoCallback idCheckCallback = new IdNoValidator.IdNoCallback() {

        @Override
        public void onFail(String status, String errorMessage) {
            // The result can arrive after the screen has closed; it is then ignored.
            if (RechargeUtil.isActivityNullOrFinishing(getActivity()))
                return;
            ProgressDialogManager.getInstance().dismiss();
            RiskCheckManager mRiskCheckManager = RiskCheckManager.getInstance();
            RiskCheckManager.CallBackListener cb = mRiskCheckManager.getCallBack();
            // 如果用户信息失效，结束当前界面，重新登录
            if (cb != null) {
                // "5015" asks the caller to log in again and "RV01" reports FAIL; both close the
                // activity. Any other status, or no registered callback, only shows the message
                // and keeps the user on this screen.
                if ("5015".equals(status)) {
                    cb.callBack(RiskCheckManager.ResultCode2.NEED_LOGON, errorMessage);
                    getActivity().finish();
                    return;
                } else if ("RV01".equals(status)) {
                    cb.callBack(RiskCheckManager.ResultCode2.FAIL, errorMessage);
                    RechargeUtil.showToast(errorMessage);
                    getActivity().finish();
                    return;
                }
            }

            RechargeUtil.showToast(errorMessage);
        }

        @Override
        public void success(String id) {

            if (RechargeUtil.isActivityNullOrFinishing(getActivity()))
                return;
            ProgressDialogManager.getInstance().dismiss();
            JSONObject bankCheckJson = new JSONObject();
            try {
                // The returned id reaches the verifier as {"idNoValidateId": id} under the bundle
                // key "sessionCheck". proceed runs before this activity finishes.
                bankCheckJson.put("idNoValidateId", id);
                Bundle data = new Bundle();
                data.putString("sessionCheck", bankCheckJson.toString());
                RiskCheckManager mRiskCheckManager = RiskCheckManager.getInstance();
                CheckHandler mcall = mRiskCheckManager.getVerifier();
                mcall.proceed(getActivity(), sessionToken, data, "");
                getActivity().finish();
            } catch (JSONException e) {
                RiskCheckManager mRiskCheckManager = RiskCheckManager.getInstance();
                RiskCheckManager.CallBackListener cb = mRiskCheckManager.getCallBack();

                // On a JSON error the activity finishes only when a callback is registered.
                if (cb != null) {
                    cb.callBack(RiskCheckManager.ResultCode2.FAIL, "");
                    getActivity().finish();
                }
            }
        }
    };

}
